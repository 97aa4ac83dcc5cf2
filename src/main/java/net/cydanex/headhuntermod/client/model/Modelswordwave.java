/*
 * Builds and draws a fixed entity model of ten flat slabs, all hung from a root part named bone
 * through an empty pivot part named frontswordwave. createBodyLayer describes the part tree, the
 * poses and a 64 by 64 texture layout. The constructor takes the baked root and keeps only bone,
 * and rendering that one part draws its whole subtree. The animation override is empty, so every
 * frame shows the pose set at build time.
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

public class Modelswordwave<T extends Entity> extends EntityModel<T> {
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(new ResourceLocation("headhunter_mod", "modelswordwave"), "main");
	/**
	 * The only handle kept into the baked tree; any part not placed under bone in createBodyLayer
	 * is never drawn.
	 */
	public final ModelPart bone;

	public Modelswordwave(ModelPart root) {
		this.bone = root.m_171324_("bone");
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		PartDefinition partdefinition = meshdefinition.m_171576_();

		// Empty root pivot with offset (1, 24.75, -12), followed by rotations in radians about x,
		// y and z that tilt the whole wave.
		PartDefinition bone = partdefinition.m_171599_("bone", CubeListBuilder.m_171558_(), PartPose.m_171423_(1.0F, 24.75F, -12.0F, 1.1615F, 0.745F, -0.5534F));

		// Its pose is applied inside bone's, so each slab is moved by its own pose, then by this
		// one, then by bone's.
		PartDefinition frontswordwave = bone.m_171599_("frontswordwave", CubeListBuilder.m_171558_(), PartPose.m_171423_(-1.1248F, 1.8531F, 1.7544F, 2.695F, -0.1149F, -2.4821F));

		// Slabs r1 to r5 share one pivot and step their z rotation through -0.8963, -0.775,
		// -0.7344, -0.6119 and -0.404, which fans them into a curve. Each is 6 wide and 1.5 thick,
		// and r1's 10.5 length tapers this end.
		frontswordwave.m_171599_("cube_r1", CubeListBuilder.m_171558_().m_171514_(37, 4).m_171488_(-23.3073F, -0.6859F, -15.2056F, 6.0F, 1.5F, 10.5F, new CubeDeformation(0.0F)),
						PartPose.m_171423_(0.2552F, -0.0723F, -0.2196F, -1.1808F, -0.0194F, -0.8963F));

		frontswordwave.m_171599_("cube_r2", CubeListBuilder.m_171558_().m_171514_(34, 1).m_171488_(-19.1361F, -0.6859F, -12.7245F, 6.0F, 1.5F, 15.0F, new CubeDeformation(0.0F)),
						PartPose.m_171423_(0.2552F, -0.0723F, -0.2196F, -1.1861F, -0.0689F, -0.775F));

		frontswordwave.m_171599_("cube_r3", CubeListBuilder.m_171558_().m_171514_(32, -1).m_171488_(-13.9757F, -0.6859F, -12.2018F, 6.0F, 1.5F, 18.0F, new CubeDeformation(0.0F)),
						PartPose.m_171423_(0.2552F, -0.0723F, -0.2196F, -1.1893F, -0.0852F, -0.7344F));

		frontswordwave.m_171599_("cube_r4", CubeListBuilder.m_171558_().m_171514_(-9, 27).m_171488_(-9.7965F, -0.6859F, -11.1277F, 6.375F, 1.5F, 16.5F, new CubeDeformation(0.0F)),
						PartPose.m_171423_(0.2552F, -0.0723F, -0.2196F, -1.2026F, -0.1332F, -0.6119F));

		frontswordwave.m_171599_("cube_r5", CubeListBuilder.m_171558_().m_171514_(-8, 28).m_171488_(-5.8816F, -0.6859F, -10.1607F, 6.0F, 1.5F, 15.0F, new CubeDeformation(0.0F)),
						PartPose.m_171423_(0.2552F, -0.0723F, -0.2196F, -1.2381F, -0.2084F, -0.404F));

		// Slabs r6 to r10 use a second shared pivot. Their z rotation goes from 3.1374 to -3.1001
		// between r8 and r9, which is a step of only 2π - 6.2375 ≈ 0.0457 rad across the half
		// turn. Their lengths fall from 18 to 7.5 to taper the far end.
		frontswordwave.m_171599_("cube_r6", CubeListBuilder.m_171558_().m_171514_(-8, 28).m_171488_(7.2164F, -0.75F, -8.9467F, 6.0F, 1.5F, 15.0F, new CubeDeformation(0.0F)),
						PartPose.m_171423_(11.2003F, -5.4681F, 2.7957F, 1.2452F, 0.2625F, 2.7843F));

		frontswordwave.m_171599_("cube_r7", CubeListBuilder.m_171558_().m_171514_(-9, 27).m_171488_(3.1032F, -0.75F, -7.1076F, 6.0F, 1.5F, 16.5F, new CubeDeformation(0.0F)),
						PartPose.m_171423_(11.2003F, -5.4681F, 2.7957F, 1.3087F, 0.3259F, 3.0025F));

		frontswordwave.m_171599_("cube_r8", CubeListBuilder.m_171558_().m_171514_(32, -1).m_171488_(-2.0828F, -0.75F, -6.5813F, 6.0F, 1.5F, 18.0F, new CubeDeformation(0.0F)),
						PartPose.m_171423_(11.2003F, -5.4681F, 2.7957F, 1.354F, 0.357F, 3.1374F));

		frontswordwave.m_171599_("cube_r9", CubeListBuilder.m_171558_().m_171514_(35, 2).m_171488_(-7.4997F, -0.75F, -6.5906F, 6.0F, 1.5F, 13.5F, new CubeDeformation(0.0F)),
						PartPose.m_171423_(11.2003F, -5.4681F, 2.7957F, 1.3701F, 0.366F, -3.1001F));

		frontswordwave.m_171599_("cube_r10", CubeListBuilder.m_171558_().m_171514_(39, 6).m_171488_(-12.571F, -0.75F, -7.6053F, 6.0F, 1.5F, 7.5F, new CubeDeformation(0.0F)),
						PartPose.m_171423_(11.2003F, -5.4681F, 2.7957F, 1.4213F, 0.3889F, -2.9615F));

		return LayerDefinition.m_171565_(meshdefinition, 64, 64);
	}

	@Override
	public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
	}

	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer vertexConsumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
		// Light, overlay, colour and alpha pass through bone to every slab below it.
		bone.m_104306_(poseStack, vertexConsumer, packedLight, packedOverlay, red, green, blue, alpha);
	}
}
