/*
 * Makes Iris's held-item uniforms describe the local player's item or block morph. At the head of
 * each update it builds an ItemStack from the morph, fills the shadowed intID, lightValue and
 * lightColor fields through mm$buildByMorph, and cancels the original update. In every other case
 * Iris's own update runs unchanged.
 */
package com.lorsara.moviemaker.core.mixin.iris;

import com.lorsara.moviemaker.api.morph.MorphHolder;
import com.lorsara.moviemaker.api.morph.entity.MorphedBlock;
import com.lorsara.moviemaker.api.morph.entity.MorphedItem;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.core.init.MMEntityTypes;

import it.unimi.dsi.fastutil.objects.Object2IntFunction;

import net.irisshaders.iris.api.v0.item.IrisItemLightProvider;
import net.irisshaders.iris.shaderpack.materialmap.NamespacedId;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.irisshaders.iris.uniforms.IdMapUniforms$HeldItemSupplier", remap = false)
public abstract class HeldItemSupplierMixin {

    @Shadow
    private Vector3f lightColor;

    @Shadow
    private int lightValue;

    @Shadow
    private int intID;

    @Shadow
    @Final
    private Object2IntFunction<NamespacedId> itemIdMap;

    @Inject(method = "update", at = @At("HEAD"), cancellable = true)
    public void getFromMorph(CallbackInfo ci) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;

        // Returns without cancelling, so Iris computes the uniforms itself when there is no local
        // player or emissive shader texture support is off.
        if (player == null || !MovieMaker.CONFIG.emissiveShaderTextureSupport.get()) {
            return;
        }

        // Assumes the local player implements MorphHolder. A null morph means the player is
        // unmorphed and the normal held-item values apply.
        Entity instancedMorph = ((MorphHolder) player).getInstancedMorph();

        if (instancedMorph == null) {
            return;
        }

        EntityType<?> type = instancedMorph.m_6095_();

        if (type == MMEntityTypes.MORPHED_ITEM.get()) {

            MorphedItem morphedItem = (MorphedItem) instancedMorph;
            ItemStack stack = morphedItem.getItem();
            // Cancels only when a registry id was found. Otherwise the original update still runs.
            if (mm$buildByMorph(stack)) ci.cancel();

        } else if (type == MMEntityTypes.MORPHED_BLOCK.get()) {

            MorphedBlock morphedBlock = (MorphedBlock) instancedMorph;
            // A block morph uses the item form of its current state's block, so both morph kinds
            // go through the same item-registry lookup.
            ItemStack stack = new ItemStack(morphedBlock.getCurrentState().m_60734_());
            if (mm$buildByMorph(stack)) ci.cancel();
        }

    }

    @Unique
    private boolean mm$buildByMorph(ItemStack stack) {

        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());

        // A null key returns false before any field is written, leaving Iris to fill the uniforms.
        if (id == null) return false;

        // The item's namespace and path form the NamespacedId that Iris's item id map turns into
        // the integer id the shader receives.
        intID = this.itemIdMap.applyAsInt(new NamespacedId(id.m_135827_(), id.m_135815_()));

        // Light emission and colour come from the item's IrisItemLightProvider methods, called
        // with the local player and the morph's stack.
        IrisItemLightProvider lightItem = ((IrisItemLightProvider) (stack.m_41720_()));
        lightValue = lightItem.getLightEmission(Minecraft.m_91087_().f_91074_, stack);
        lightColor = lightItem.getLightColor(Minecraft.m_91087_().f_91074_, stack);

        return true;
    }
}
