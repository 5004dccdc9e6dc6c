// Stand-in for Minecraft 1.20.1 (not the game): the player renderer; it sets the model's visibility, crouching and arm poses from the player before rendering, and renders the first-person arms.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.phys.Vec3;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        super(context, new PlayerModel<>(PlayerModel.createRoot(), slim), 0.5F);
    }

    /** render */
    @Override
    public void m_7392_(AbstractClientPlayer player, float yaw, float partialTick, PoseStack pose, MultiBufferSource buffers, int light) {
        this.m_117818_(player);
        super.m_7392_(player, yaw, partialTick, pose, buffers, light);
    }

    /** getRenderOffset: crouching players sit lower */
    @Override
    public Vec3 m_7860_(AbstractClientPlayer player, float partialTick) {
        return player.m_6047_() ? new Vec3(0D, -0.125D, 0D) : super.m_7860_(player, partialTick);
    }

    /** setModelProperties */
    private void m_117818_(AbstractClientPlayer player) {
        PlayerModel<AbstractClientPlayer> model = this.m_7200_();
        if (player.m_5833_()) {
            model.m_8009_(false);
            model.f_102808_.f_104207_ = true;
            model.f_102809_.f_104207_ = true;
            return;
        }
        model.m_8009_(true);
        // Only the hat follows the player's settings here; the game also sets jacket, sleeve and
        // trouser visibility.
        model.f_102809_.f_104207_ = player.m_36170_(PlayerModelPart.HAT);
        model.f_102817_ = player.m_6047_();
        HumanoidModel.ArmPose main = m_117794_(player, InteractionHand.MAIN_HAND);
        HumanoidModel.ArmPose off = m_117794_(player, InteractionHand.OFF_HAND);
        boolean right = player.m_5737_() == HumanoidArm.RIGHT;
        model.f_102816_ = right ? main : off;
        model.f_102815_ = right ? off : main;
    }

    /** getArmPose */
    public static HumanoidModel.ArmPose m_117794_(AbstractClientPlayer player, InteractionHand hand) {
        // The game chooses among more poses (bow, crossbow, block, spyglass and others); this stub
        // has only empty and item.
        return player.m_21120_(hand).m_41619_() ? HumanoidModel.ArmPose.EMPTY : HumanoidModel.ArmPose.ITEM;
    }

    /** getTextureLocation */
    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) { return player.m_108560_(); }

    /** renderNameTag */
    @Override
    protected void m_7649_(AbstractClientPlayer player, Component name, PoseStack pose, MultiBufferSource buffers, int light) {
        // The game draws the below-name score first for players within ten blocks; this stub only
        // draws the name.
        pose.m_85836_();
        super.m_7649_(player, name, pose, buffers, light);
        pose.m_85849_();
    }

    /** renderRightHand */
    public void m_117770_(PoseStack pose, MultiBufferSource buffers, int light, AbstractClientPlayer player) {
        this.m_117775_(pose, buffers, light, player, this.m_7200_().f_102811_, this.m_7200_().rightSleeve);
    }

    /** renderLeftHand */
    public void m_117813_(PoseStack pose, MultiBufferSource buffers, int light, AbstractClientPlayer player) {
        this.m_117775_(pose, buffers, light, player, this.m_7200_().f_102812_, this.m_7200_().leftSleeve);
    }

    /** renderHand: the arm's xRot is written first (ordinal 0), then the sleeve's (ordinal 1) */
    private void m_117775_(PoseStack pose, MultiBufferSource buffers, int light, AbstractClientPlayer player, ModelPart arm, ModelPart sleeve) {
        PlayerModel<AbstractClientPlayer> model = this.m_7200_();
        this.m_117818_(player);
        model.f_102608_ = 0F;
        model.f_102817_ = false;
        model.f_102818_ = 0F;
        model.m_6973_(player, 0F, 0F, 0F, 0F, 0F);
        RenderType type = RenderType.m_110446_(player.m_108560_());
        arm.f_104203_ = 0F;
        arm.m_104301_(pose, buffers.m_6299_(type), light, OverlayTexture.f_118083_);
        sleeve.f_104203_ = 0F;
        // The sleeve uses the same solid type as the arm here, whereas the game draws the sleeve
        // translucent.
        sleeve.m_104301_(pose, buffers.m_6299_(type), light, OverlayTexture.f_118083_);
    }
}
