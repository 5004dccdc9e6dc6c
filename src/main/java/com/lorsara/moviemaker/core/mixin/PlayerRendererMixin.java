/*
 * Hooks the player renderer so that a player with a morph is drawn through the morph entity's
 * renderer instead of the player model. It also makes name tags, the render offset and
 * first-person hands follow the morph state. renderMorphed runs right after the player's model
 * properties are set. It opens a pose entry, applies the player's stored transform and per-part
 * customizations, then either renders the morph (possibly as several illusion copies) and cancels
 * the vanilla render, or lets the vanilla render continue. On that second path renderUnmorphedEnd
 * closes the pose entry and clears the customizations, so each path undoes its own setup exactly
 * once.
 */
package com.lorsara.moviemaker.core.mixin;

import com.mojang.blaze3d.vertex.PoseStack;
import com.lorsara.lib.api.entity.entitydata.EntityDataContainer;
import com.lorsara.moviemaker.api.client.model.unique.ModelPartCustomizationHolder;
import com.lorsara.moviemaker.api.client.morph.MorphRenderer;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.common.user.PlayerDataContainer;
import com.lorsara.moviemaker.common.user.morph.IllusionHolder;
import com.lorsara.moviemaker.common.user.morph.PlayerMorphHolder;
import com.lorsara.moviemaker.core.MovieMaker;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Extending LivingEntityRenderer lets the injected methods use inherited members such as
 * this.f_114477_ and this.m_6930_ directly.
 */
@Mixin(PlayerRenderer.class)
public abstract class PlayerRendererMixin extends LivingEntityRenderer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> implements EntityDataContainer {

    public PlayerRendererMixin(EntityRendererProvider.Context ctx, PlayerModel<AbstractClientPlayer> model, float shadowRadius) {
        super(ctx, model, shadowRadius);
    }

    /**
     * Runs after setModelProperties and before the rest of render; cancelling here skips the
     * vanilla player-model draw and also the TAIL injection below.
     */
    @Inject(
            method = "render(Lnet/minecraft/client/player/AbstractClientPlayer;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/entity/player/PlayerRenderer;setModelProperties(Lnet/minecraft/client/player/AbstractClientPlayer;)V", shift = At.Shift.AFTER),
            cancellable = true)
    public void renderMorphed(AbstractClientPlayer player, float yaw, float partialTick, PoseStack pose, MultiBufferSource bufferSource, int light, CallbackInfo ci) {

        PlayerMorphHolder holder = (PlayerMorphHolder) player;
        PlayerDataContainer container = (PlayerDataContainer) player;
        // renderUnmorphedEnd uses the same two checks, so the pose entry opened next is closed in
        // only one place: at the end of this method when the render is cancelled, otherwise at
        // TAIL.
        if(!player.m_5833_() && !player.m_20145_()) {
            pose.m_85836_();

            container.getTransform().apply(pose);

            if(MovieMaker.CONFIG.partTransformations.get()) {
                var model = container.getCache().get();

                // Customizations are written onto the cached model parts here and must be cleared
                // with set(null) after drawing; parts with no customization for their name are
                // left untouched.
                model.forEach((s, modelPart) -> container.getCustomization(s).ifPresent(modelPartCustomization -> ((ModelPartCustomizationHolder) modelPart).set(modelPartCustomization)));
            }

            Entity entity = holder.getInstancedMorph();

            // Both a current morph and its instanced entity are needed; a morph whose entity is
            // still null falls to the else branch, and the vanilla player model is drawn.
            if (holder.getCurrentMorph() != null && entity != null) {
                EntityRenderer<? super Entity> entityRenderer = Minecraft.m_91087_().m_91290_().m_114382_(entity);

                // f_114477_ is reassigned only when the container flags an update, and the flag is
                // then cleared, so the value persists across frames: an entity morph copies the
                // morph renderer's value, and any other morph sets 0.
                if (container.isRenderNeedsUpdate()) {
                    if (MorphUtils.isEntity(holder.getCurrentMorph())) {
                        this.f_114477_ = entityRenderer.f_114477_;
                    } else
                        this.f_114477_ = 0f;

                    container.setRenderNeedsUpdate(false);
                }

                // Copy the player's hat visibility, sneaking and arm poses onto a humanoid morph model
               if(entityRenderer instanceof LivingEntityRenderer lr && lr.m_7200_() instanceof HumanoidModel<?> humanoidModel) {

                   humanoidModel.f_102809_.f_104207_ = player.m_36170_(PlayerModelPart.HAT);

                   humanoidModel.f_102817_ = player.m_6047_();

                   HumanoidModel.ArmPose mainHandPose = PlayerRenderer.m_117794_(player, InteractionHand.MAIN_HAND);
                   HumanoidModel.ArmPose offHandPose = PlayerRenderer.m_117794_(player, InteractionHand.OFF_HAND);

                   // Poses are mapped by the player's main arm: with m_5737_ RIGHT the main-hand
                   // pose goes to f_102816_ and the off-hand pose to f_102815_, while a left main
                   // arm swaps them.
                   if (player.m_5737_() == HumanoidArm.RIGHT) {
                       humanoidModel.f_102816_ = mainHandPose;
                       humanoidModel.f_102815_ = offHandPose;
                   } else {
                       humanoidModel.f_102816_ = offHandPose;
                       humanoidModel.f_102815_ = mainHandPose;
                   }

               }

                IllusionHolder illusionHolder = (IllusionHolder) player;

                if (illusionHolder.isUsing()) {

                    // One offset per copy; an empty array draws nothing at all for this frame.
                    Vec3[] offset = illusionHolder.getIllusionOffset(partialTick);

                    float bob = this.m_6930_(player, partialTick);

                    for (int i = 0; i < offset.length; ++i) {
                        // Each copy gets its own nested pose entry, so its translation does not
                        // add onto the next copy's.
                        pose.m_85836_();

                        // Each axis adds m_14089_(i + bob * k) to the copy's offset, with k of
                        // 0.5, 0.75 and 0.7 and scales of 0.025, 0.0125 and 0.025; because i is in
                        // the argument, copies get different values for the same bob.
                        pose.m_85837_(offset[i].m_7096_() + Mth.m_14089_(i + bob * 0.5f) * 0.025, offset[i].m_7098_() + Mth.m_14089_(i + bob * 0.75f) * 0.0125, offset[i].m_7094_() + Mth.m_14089_(i + bob * 0.7f) * 0.025);

                        MorphRenderer.renderMorph(entityRenderer, player, pose, bufferSource, yaw, partialTick, light);

                        pose.m_85849_();
                    }
                } else {
                    MorphRenderer.renderMorph(entityRenderer, player, pose, bufferSource, yaw, partialTick, light);
                }

                // f_102817_ is reset after drawing, so the sneaking state copied from this player
                // is not left on the morph renderer's model.
                if(entityRenderer instanceof LivingEntityRenderer lr && lr.m_7200_() instanceof HumanoidModel<?> humanoidModel) {

                    humanoidModel.f_102817_ = false;

                }

                // Cancelling skips both the vanilla draw and renderUnmorphedEnd, so the cleanup
                // below has to run here.
                ci.cancel();
            } else if(container.isRenderNeedsUpdate()){
                // Without a usable morph, a pending update restores 0.5 and clears the flag.
                this.f_114477_ = 0.5f;

                container.setRenderNeedsUpdate(false);
            }

            // a player rendered as itself keeps the transform and customizations until renderUnmorphedEnd
            if(!ci.isCancelled()) return;

            if(MovieMaker.CONFIG.partTransformations.get()) {
                var model = container.getCache().get();

                // Clearing every cached part removes this frame's customizations before the model
                // is used again.
                model.forEach((s, modelPart) -> ((ModelPartCustomizationHolder) modelPart).set(null));
            }

            pose.m_85849_();

        }
    }


    /**
     * Reached only when renderMorphed did not cancel; it repeats the same guard, so it closes the
     * pose entry only if one was opened.
     */
    @Inject(method = "render(Lnet/minecraft/client/player/AbstractClientPlayer;FFLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At("TAIL"))
    public void renderUnmorphedEnd(AbstractClientPlayer player, float yaw, float partialTick, PoseStack pose, MultiBufferSource bufferSource, int light, CallbackInfo ci) {
        if(!player.m_5833_() && !player.m_20145_()) {
            if(MovieMaker.CONFIG.partTransformations.get()) {
                ((PlayerDataContainer) player).getCache().get().forEach((s, modelPart) -> ((ModelPartCustomizationHolder) modelPart).set(null));
            }
            pose.m_85849_();
        }
    }

    @Inject(method = "renderNameTag(Lnet/minecraft/client/player/AbstractClientPlayer;Lnet/minecraft/network/chat/Component;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", at = @At("HEAD"), cancellable = true)
    public void checkRenderName(AbstractClientPlayer player, Component name, PoseStack pose, MultiBufferSource bufferSource, int light, CallbackInfo ci) {
        // Name tags are hidden for a morphed player unless renderNameInMorph is enabled.
        if (MorphUtils.hasMorph(player) && !MovieMaker.CONFIG.renderNameInMorph.get())
            ci.cancel();

    }

    @Inject(method = "getRenderOffset(Lnet/minecraft/client/player/AbstractClientPlayer;F)Lnet/minecraft/world/phys/Vec3;", at = @At("HEAD"), cancellable = true)
    public void getMorphOffset(AbstractClientPlayer player, float partialTick, CallbackInfoReturnable<Vec3> cir) {
        PlayerMorphHolder holder = (PlayerMorphHolder) player;

        // Only the instanced entity is checked, so a morph that has no instance keeps the vanilla
        // offset.
        if (holder.getInstancedMorph() != null)
            cir.setReturnValue(Vec3.f_82478_);
    }

    @Inject(method = "renderRightHand", at = @At("HEAD"), cancellable = true)
    public void renderRightMorphHand(PoseStack pose, MultiBufferSource bufferSource, int light, AbstractClientPlayer player, CallbackInfo ci) {
        PlayerMorphHolder holder = (PlayerMorphHolder) player;

        // This tests the current morph rather than the instance, so the first-person hand is
        // hidden as soon as a morph is set.
        if (holder.getCurrentMorph() != null) ci.cancel();
    }

    @Inject(method = "renderLeftHand", at = @At("HEAD"), cancellable = true)
    public void renderLeftMorphHand(PoseStack pose, MultiBufferSource bufferSource, int light, AbstractClientPlayer player, CallbackInfo ci) {
        PlayerMorphHolder holder = (PlayerMorphHolder) player;

        // Same rule as the right hand.
        if (holder.getCurrentMorph() != null) ci.cancel();
    }

    /**
     * Injects before the second read of ModelPart.xRot in renderHand (ordinal counts from zero)
     * and drops the rest of the hand draw when no sleeve part is passed.
     */
    @Inject(method = "renderHand",
            at = @At(value = "FIELD", target = "Lnet/minecraft/client/model/geom/ModelPart;xRot:F", ordinal = 1),
            cancellable = true)
    public void morphHand(PoseStack pose, MultiBufferSource bufferSource, int light, AbstractClientPlayer player, ModelPart arm, @Nullable ModelPart sleeve, CallbackInfo ci) {
        if (sleeve == null)
            ci.cancel();

    }
}
