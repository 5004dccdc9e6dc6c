/*
 * Moves the sensor's isZombified check out of its if-condition and into the Optional.of call that
 * branch makes. That way a morphed entity can be reported as well as a mob whose type really
 * passes the check. removeIsZombified forces the branch to run for every entity. isZombifiedMorph
 * then decides whether the entity is kept or turned into an empty Optional. The two redirects work
 * only as a pair, because either one alone would change which entities come through.
 */
package com.lorsara.moviemaker.core.mixin;

import com.lorsara.moviemaker.api.morph.MorphHolder;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.api.morph.type.BlockMorph;
import com.lorsara.moviemaker.api.morph.type.ItemMorph;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.core.init.nodefreg.MMMorphTypes;

import java.util.Optional;

import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.sensing.PiglinSpecificSensor;
import net.minecraft.world.entity.monster.piglin.PiglinAi;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(PiglinSpecificSensor.class)
public abstract class PiglinSpecificSensorMixin {

    /**
     * The ordinal 5 setting picks the sixth Optional.of call in doTick. If that method's calls are
     * reordered, the redirect lands on a different call.
     */
    @Redirect(method = "doTick", at = @At(value = "INVOKE", target = "Ljava/util/Optional;of(Ljava/lang/Object;)Ljava/util/Optional;", ordinal = 5))
    public Optional<Object> isZombifiedMorph(Object instance) {

        // The cast assumes the value passed to that Optional.of is always a LivingEntity.
        LivingEntity livingEntity = (LivingEntity) instance;
        // This keeps the original behaviour for mobs whose own type passes the isZombified check.
        if (PiglinAi.m_34806_(livingEntity.m_6095_())) {
            return Optional.of(instance);
        }

        if (MovieMaker.CONFIG.fullMorphCamouflage.get()) {
            if (livingEntity.m_6095_() == EntityType.f_20532_) {
                MorphHolder morphHolder = (MorphHolder) livingEntity;
                // Both the instanced morph and the current morph must be non-null, because the
                // branches below read one or the other.
                if (morphHolder.getInstancedMorph() != null && morphHolder.getCurrentMorph() != null) {
                    if (morphHolder.getInstancedMorph().m_6095_() == EntityType.f_20531_
                            || morphHolder.getInstancedMorph().m_6095_() == EntityType.f_20500_) {
                        return Optional.of(instance);
                    } else {
                        // An item morph counts only if its item is in ItemTags.f_13150_, while a
                        // block morph counts only if its block state is in BlockTags.f_13042_.
                        if (morphHolder.getCurrentMorph().getType() == MMMorphTypes.ITEM) {
                            ItemMorph morph = (ItemMorph) morphHolder.getCurrentMorph();
                            if (morph.getInstance(livingEntity.m_9236_()).getItem().m_204117_(ItemTags.f_13150_)) {
                                return Optional.of(instance);
                            }

                        } else if (MorphUtils.isBlock(morphHolder.getCurrentMorph())) {

                            BlockMorph morph = (BlockMorph) morphHolder.getCurrentMorph();
                            if (morph.getInstance(livingEntity.m_9236_()).getCurrentState().m_204336_(BlockTags.f_13042_)) {
                                return Optional.of(instance);
                            }
                        }
                    }
                }
            }
        }

        // This also covers the case where camouflage is off. The branch that removeIsZombified
        // forced open then gives an empty value for any entity whose type fails the check.
        return Optional.empty();
    }

    // The zombified check is moved into isZombifiedMorph, so the original branch is always taken
    @Redirect(method = "doTick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/monster/piglin/PiglinAi;isZombified(Lnet/minecraft/world/entity/EntityType;)Z"))
    public boolean removeIsZombified(EntityType<?> entityType) {
        return true;
    }
}
