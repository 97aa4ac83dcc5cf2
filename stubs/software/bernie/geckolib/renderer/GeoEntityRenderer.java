// Stand-in for GeckoLib 4: holds only what this mod calls.
package software.bernie.geckolib.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.AnimationProcessor;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

/**
 * Writes what each pass finds into the buffer's notes and draws only a cube count, where GeckoLib
 * renders every bone of the model.
 */
public class GeoEntityRenderer<T extends Entity & GeoAnimatable> extends EntityRenderer<T> implements GeoRenderer<T> {
	protected final GeoModel<T> model;

	public GeoEntityRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
		super(renderManager);
		this.model = model;
	}

	@Override
	public ResourceLocation m_5478_(T animatable) {
		return model.getTextureResource(animatable);
	}

	/** How far (degrees) a dying entity tips over. */
	protected float getDeathMaxRotation(T animatable) {
		return 90.0F;
	}

	/**
	 * The GeckoLib pass: bones from the geo file, each controller's predicate, the model's custom
	 * animations, then the draw with the render type; what it found goes into the frame report.
	 */
	@Override
	public void m_7392_(T entity, float entityYaw, float partialTick, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
		ResourceLocation geo = model.getModelResource(entity);
		ResourceLocation animations = model.getAnimationResource(entity);
		bufferSource.note("model " + Minecraft.describeAsset(geo));
		bufferSource.note("animations " + Minecraft.describeAsset(animations));
		AnimationProcessor<T> processor = model.getAnimationProcessor();
		int cubes = processor.setActiveModel(Minecraft.readAsset(geo));
		// GeckoLib counts a limb swing amount of 0.15 or more either way as moving, so the
		// threshold below is lower.
		float swingAmount = limbSwingAmount(entity);
		// moving: at least 0.015 blocks a tick sideways
		AnimationState<T> state = new AnimationState<>(swingAmount, swingAmount >= 0.06F);
		// Sitting and child are fixed false here, while GeckoLib reads both from the entity.
		state.setData(DataTickets.ENTITY_MODEL_DATA, new EntityModelData(false, false, netHeadYaw(entity), entity.m_146909_()));
		AnimatableManager<T> manager = entity.getAnimatableInstanceCache().getManagerForId(entity.m_19879_());
		Map<String, Double> lengths = animationLengths(Minecraft.readAsset(animations));
		for (AnimationController<T> controller : manager.getAnimationControllers().values())
			bufferSource.note("controller " + controller.getName() + ": " + controller.process(state, entity.f_19797_ + partialTick, lengths));
		try {
			model.setCustomAnimations(entity, entity.m_19879_(), state);
		} finally {
			for (String bone : processor.missingBones())
				bufferSource.note("bone " + bone + " MISSING from the model");
		}
		for (CoreGeoBone bone : processor.getRegisteredBones())
			if (Math.abs(bone.getRotX()) >= 0.005F || Math.abs(bone.getRotY()) >= 0.005F)
				bufferSource.note(String.format("bone %s turned %.2f %.2f", bone.getName(), bone.getRotX(), bone.getRotY()));
		bufferSource.m_6299_(getRenderType(entity, m_5478_(entity), bufferSource, partialTick)).cubes(cubes, poseStack);
		// The tilt fraction grows linearly here, while vanilla and GeckoLib scale it by 1.6 and
		// take its square root before capping it at 1.
		if (entity instanceof LivingEntity living && living.f_20919_ > 0)
			bufferSource.note(String.format("death tilt %.1f degrees", Math.min(1.0F, (living.f_20919_ + partialTick - 1.0F) / 20.0F) * getDeathMaxRotation(entity)));
		super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
	}

	/** Each animation's length in ticks (animation_length seconds x 20); none when the file is missing. */
	private static Map<String, Double> animationLengths(JsonObject file) {
		Map<String, Double> lengths = new HashMap<>();
		if (file != null && file.has("animations"))
			for (Map.Entry<String, JsonElement> animation : file.getAsJsonObject("animations").entrySet()) {
				JsonObject body = animation.getValue().getAsJsonObject();
				lengths.put(animation.getKey(), body.has("animation_length") ? body.get("animation_length").getAsDouble() * 20.0 : 0.0);
			}
		return lengths;
	}
}
