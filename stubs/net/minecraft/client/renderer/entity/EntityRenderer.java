// Stand-in for Minecraft 1.20.1: holds only what this mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public abstract class EntityRenderer<T extends Entity> {
	protected float f_114477_;

	protected EntityRenderer(EntityRendererProvider.Context context) {
	}

	public abstract ResourceLocation m_5478_(T entity);

	/** Draws nothing for a plain entity (the game draws the name tag here). */
	public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
	}

	/** Host: for the frame report. */
	public float shadowRadius() {
		return f_114477_;
	}

	/** Host: how far the walk animation swings, from the entity's horizontal motion (1 at a quarter block a tick). */
	protected static float limbSwingAmount(Entity entity) {
		Vec3 motion = entity.m_20184_();
		return (float) Math.min(1.0, Math.sqrt(motion.m_7096_() * motion.m_7096_() + motion.m_7094_() * motion.m_7094_()) * 4.0);
	}

	/** Host: the head's yaw relative to the body, in degrees within -180..180. */
	protected static float netHeadYaw(Entity entity) {
		if (!(entity instanceof LivingEntity living))
			return 0;
		float yaw = (living.f_20885_ - living.f_20883_) % 360F;
		if (yaw >= 180F)
			yaw -= 360F;
		if (yaw < -180F)
			yaw += 360F;
		return yaw;
	}
}
