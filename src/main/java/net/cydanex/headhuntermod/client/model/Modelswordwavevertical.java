/*
 * Builds and draws a fixed entity model of ten flat slabs under a root part named bone and an
 * empty pivot named frontswordwave, using a 64 by 64 texture layout. The constructor keeps only
 * bone from the root baked from createBodyLayer, and rendering bone draws its whole subtree. The
 * animation override leaves the built pose untouched. Everything below bone matches
 * Modelswordwaveopposite value for value, and only bone's pose differs.
 */
package net.cydanex.headhuntermod.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class Modelswordwavevertical<T extends Entity> extends EntityModel<T> {
	/**
	 * The path differs from those of the other two wave models, so the three layer keys are
	 * distinct.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("headhunter_mod", "modelswordwavevertical"), "main");
	public final ModelPart bone;

	public Modelswordwavevertical(ModelPart root) {
		this.bone = root.m_171324_("bone");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Compared with Modelswordwaveopposite's bone, the offset moves from (10, 24, 24) to (4,
		// 32, 27) and the z rotation from -1.6581 to -0.48, a change of 1.1781 rad (67.5°). The
		// quarter turn about y (1.5708) is kept.
		PartDefinition bone = partdefinition.m_171599_("bone", CubeListBuilder.m_171558_(), PartPose.m_171423_(4.0F, 32.0F, 27.0F, 0.0F, 1.5708F, -0.48F));

		// This pivot is rotated π/3 (1.0472) about z inside bone's pose, and every slab below it
		// inherits both rotations.
		PartDefinition frontswordwave = bone.m_171599_("frontswordwave", CubeListBuilder.m_171558_(), PartPose.m_171423_(9.7453F, 4.8614F, 2.3179F, 0.0F, 0.0F, 1.0472F));

		// r1 to r5 share the pivot (-4.1346, -26.487, 0.4338). Their z rotation steps through
		// -2.0605, -2.2026, -2.2513, -2.4014 and -2.6605 while box lengths run 10.5, 15, 18, 16.5
		// and 15, fanning the slabs along a curve.
		frontswordwave.m_171599_("cube_r1", CubeListBuilder.m_171558_()
				.m_171514_(37, 4).m_171488_(-23.3073F, -0.6859F, -15.2056F, 6.0F, 1.5F, 10.5F, new CubeDeformation(0.0F)), PartPose.m_171423_(-4.1346F, -26.487F, 0.4338F, 1.2183F, -0.4846F, -2.0605F));

		frontswordwave.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(34, 1).m_171488_(-19.1361F, -0.6859F, -12.7245F, 6.0F, 1.5F, 15.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.1346F, -26.487F, 0.4338F, 1.2871F, -0.5256F, -2.2026F));

		frontswordwave.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(32, -1).m_171488_(-13.9757F, -0.6859F, -12.2018F, 6.0F, 1.5F, 18.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.1346F, -26.487F, 0.4338F, 1.3119F, -0.5373F, -2.2513F));

		frontswordwave.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(-9, 27).m_171488_(-9.7965F, -0.6859F, -11.1277F, 6.375F, 1.5F, 16.5F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.1346F, -26.487F, 0.4338F, 1.3906F, -0.5658F, -2.4014F));

		frontswordwave.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(-8, 28).m_171488_(-5.8816F, -0.6859F, -10.1607F, 6.0F, 1.5F, 15.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.1346F, -26.487F, 0.4338F, 1.5327F, -0.5898F, -2.6605F));

		// r6 to r10 sit 0.375 further along z and mirror r1 to r5. Reused texture offsets pair r5
		// with r6, r4 with r7 and r3 with r8, so each pair samples the same texture region.
		frontswordwave.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(-8, 28).m_171488_(-5.3237F, -0.4688F, -10.1465F, 6.0F, 1.5F, 15.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.1346F, -26.487F, 0.8088F, -1.5758F, 0.5542F, 0.4085F));

		frontswordwave.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(-9, 27).m_171488_(-8.8799F, -0.4688F, -10.9931F, 6.0F, 1.5F, 16.5F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.1346F, -26.487F, 0.8088F, -1.7088F, 0.5386F, 0.1537F));

		frontswordwave.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(32, -1).m_171488_(-13.4563F, -0.4688F, -11.9976F, 6.0F, 1.5F, 18.0F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.1346F, -26.487F, 0.8088F, -1.7839F, 0.5157F, 0.0045F));

		frontswordwave.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(35, 2).m_171488_(-18.6261F, -0.4688F, -12.4978F, 6.0F, 1.5F, 13.5F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.1346F, -26.487F, 0.8088F, -1.8078F, 0.5059F, -0.0443F));

		frontswordwave.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(39, 6).m_171488_(-22.8312F, -0.4688F, -14.9143F, 6.0F, 1.5F, 7.5F, new CubeDeformation(0.0F)),
				PartPose.m_171423_(-4.1346F, -26.487F, 0.8088F, -1.8749F, 0.4709F, -0.1871F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Light, overlay and the caller's colour and alpha apply to all ten slabs alike, since
		// they are drawn only through bone.
		bone.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
