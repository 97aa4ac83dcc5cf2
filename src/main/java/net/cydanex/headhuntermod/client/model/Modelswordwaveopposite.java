/*
 * Builds and draws a fixed entity model of ten flat slabs under a root part named bone and an
 * empty pivot named frontswordwave. createBodyLayer sets the tree, the poses and a 64 by 64
 * texture layout, the constructor keeps only bone from the baked root, and rendering bone draws
 * everything below it. Its frontswordwave and slabs are defined exactly as in
 * Modelswordwavevertical, so the two models differ only in the pose of bone.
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

public class Modelswordwaveopposite<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("headhunter_mod", "modelswordwaveopposite"), "main");
	public final ModelPart bone;

	public Modelswordwaveopposite(ModelPart root) {
		// The string must equal the top-level part name given in createBodyLayer.
		this.bone = root.m_171324_("bone");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Offset (10, 24, 24). The y rotation of 1.5708 ≈ π/2 is a quarter turn, and the z
		// rotation of -1.6581 rad is about -95°.
		PartDefinition bone = partdefinition.m_171599_("bone", CubeListBuilder.m_171558_(), PartPose.m_171423_(10.0F, 24.0F, 24.0F, 0.0F, 1.5708F, -1.6581F));

		// The z rotation of 1.0472 ≈ π/3 (60°) is applied inside bone's pose.
		PartDefinition frontswordwave = bone.m_171599_("frontswordwave", CubeListBuilder.m_171558_(), PartPose.m_171423_(9.7453F, 4.8614F, 2.3179F, 0.0F, 0.0F, 1.0472F));

		// r1 to r5 reuse the box sizes and texture offsets of Modelswordwave's r1 to r5, but they
		// sit on a pivot at (-4.1346, -26.487, 0.4338) with different rotations, so the same slabs
		// curve another way.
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

		// r6 to r10 move their pivot 0.375 further along z (0.8088 - 0.4338) and shift their boxes
		// to y -0.4688. Their x rotations run from about -1.58 to -1.87, against r1 to r5's 1.22
		// to 1.53, so this half mirrors the first, and r10's 7.5 length tapers its far end.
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
		bone.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
