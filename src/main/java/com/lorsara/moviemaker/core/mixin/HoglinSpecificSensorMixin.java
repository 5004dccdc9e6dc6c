/*
 * When fullMorphCamouflage is on, an entity of type EntityType.f_20532_ that is morphed into a
 * block can act as a repellent for a hoglin. The hook runs at the end of findNearestRepellent and
 * starts from the position vanilla found. It then scans the hoglin's remembered visible living
 * entities. If one of them carries a qualifying block morph, its position replaces the vanilla
 * result.
 */
package com.lorsara.moviemaker.core.mixin;

import com.lorsara.moviemaker.api.morph.Morph;
import com.lorsara.moviemaker.api.morph.MorphHolder;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.api.morph.entity.MorphedBlock;
import com.lorsara.moviemaker.api.morph.type.BlockMorph;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.memory.NearestVisibleLivingEntities;
import net.minecraft.world.entity.ai.sensing.HoglinSpecificSensor;
import net.minecraft.world.entity.monster.hoglin.Hoglin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(HoglinSpecificSensor.class)
public abstract class HoglinSpecificSensorMixin {

    @Inject(method = "findNearestRepellent", at = @At(value = "TAIL"), cancellable = true)
    public void nearestRepellentMorph(ServerLevel pLevel, Hoglin pHoglin, CallbackInfoReturnable<Optional<BlockPos>> cir) {
        if(!MovieMaker.CONFIG.fullMorphCamouflage.get()) return;
        // The AtomicReference gives the forEach lambda a slot it can change, because a captured
        // local must be effectively final. It starts at the vanilla return value, so nothing
        // changes when no entity matches.
        AtomicReference<Optional<BlockPos>> blockPos = new AtomicReference<>(cir.getReturnValue());
        // If the memory is missing, it falls back to the empty instance from m_186106_(), and the
        // scan finds nothing.
        NearestVisibleLivingEntities nearestlivingEntities = pHoglin.m_6274_().m_21952_(MemoryModuleType.f_148205_).
                orElse(NearestVisibleLivingEntities.m_186106_());
        nearestlivingEntities
                .m_186123_(entity -> entity.m_6095_() == EntityType.f_20532_).forEach((entity) -> {
                        MorphHolder holder = (MorphHolder)entity;
                        Morph<?> currentMorph = holder.getCurrentMorph();

                        // The null check runs first, so entities without a current morph are
                        // skipped before isBlock sees them. The cast to BlockMorph relies on
                        // isBlock having returned true.
                        if (currentMorph != null && MorphUtils.isBlock(currentMorph)) {

                            MorphedBlock block = ((BlockMorph) currentMorph).getInstance(pLevel);

                            // Only block states in BlockTags.f_13084_ count, and the morphed
                            // entity's own m_20183_() position becomes the repellent position.
                            if (block.getCurrentState().m_204336_(BlockTags.f_13084_)) {
                                blockPos.set(Optional.of(entity.m_20183_()));
                            }
                        }
                    });

        // The value is set every time; when nothing matched, this returns the vanilla value.
        cir.setReturnValue(blockPos.get());
    }

}
