// Stand-in for GeckoLib 4: holds only what this mod calls.
package software.bernie.geckolib.model.data;

/** The entity's pose for the model: head yaw relative to the body and pitch, in degrees. */
public record EntityModelData(boolean isSitting, boolean isChild, float netHeadYaw, float headPitch) {
}
