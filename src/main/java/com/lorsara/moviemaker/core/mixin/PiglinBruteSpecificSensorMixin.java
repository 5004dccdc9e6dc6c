/*
 * Replaces the closest-entity lookup in the piglin brute sensor's doTick so that, when the
 * fullMorphCamouflage option is on, a mob of type EntityType.f_20532_ that has an instanced morph
 * is judged only by its morph's type. All other mobs, and every mob when the option is off, go
 * through the sensor's own predicate unchanged.
 */
package com.lorsara.moviemaker.core.mixin;

import com.lorsara.moviemaker.api.morph.MorphHolder;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities;
import net.minecraft.world.entity.ai.sensing.PiglinBruteSpecificSensor;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(PiglinBruteSpecificSensor.class)
public abstract class PiglinBruteSpecificSensorMixin {

    /**
     * Takes the place of the findClosest call in doTick and receives both the entity list and the
     * predicate that call would have used.
     */
    @Redirect(method = "doTick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/ai/memory/NearestVisibleLivingEntities;findClosest(Ljava/util/function/Predicate;)Ljava/util/Optional;"))
    private Optional<LivingEntity> findPlayerNemesis(NearestVisibleLivingEntities instance, Predicate<LivingEntity> original) {

        // The option is read on each call, so a change takes effect from the next sensor tick.
        if (MovieMaker.CONFIG.fullMorphCamouflage.get()) {
            return instance.m_186116_(mob -> {

                if (mob.m_6095_() == EntityType.f_20532_) {
                    Entity entity = ((MorphHolder)mob).getInstancedMorph();
                    if (entity != null) {
                        // A morph settles the result by itself: it is true only for f_20497_ or
                        // f_20496_, and false for any other morph even where the original
                        // predicate would accept the mob.
                        return entity.m_6095_() == EntityType.f_20497_ || entity.m_6095_() == EntityType.f_20496_;
                    }
                }

                // A mob of another type, or an f_20532_ mob with no instanced morph, falls back to
                // the sensor's own test.
                return original.test(mob);
            });
        }

        return instance.m_186116_(original);
    }
}
