// Stand-in for GeckoLib 4: holds only what this mod calls.
package software.bernie.geckolib.core.animatable.model;

public interface CoreGeoBone {
	String getName();

	float getRotX();

	float getRotY();

	void setRotX(float rotation);

	void setRotY(float rotation);
}
