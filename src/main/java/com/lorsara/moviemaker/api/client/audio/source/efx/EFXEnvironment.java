/*
 * Derives a reverb density and diffusion pair from the blocks around a position and writes it into
 * an OpenAL EFX reverb effect. calculateEnvironment gathers the block states in a box built from
 * pos, dropping positions whose m_123342_ is more than one below that of pos.
 * getSurroundingMaterials classifies those states into materials and keeps up to three of them.
 * Their averaged values come back as a FloatPair, which applyEnvironment turns into decay time and
 * gains before setting them on the effect.
 */
package com.lorsara.moviemaker.api.client.audio.source.efx;

import com.lorsara.lib.mtjava.collections.ImmutableArrayList;
import com.lorsara.lib.mtjava.floats.FloatPair;

import it.unimi.dsi.fastutil.objects.Object2IntLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.lwjgl.openal.EXTEfx;

public class EFXEnvironment {

    public static void applyEnvironment(EFXType effect, int id, FloatPair pair) {
        float density = pair.getFirst();
        float diffusion = pair.getSecond();
        // Decay time rises linearly with density, and the gains are set by diffusion, so STONE
        // values (0.8, 0.2) give decay 0.82, reflections gain 0.6 and late reverb gain 0.3 + 0.8 *
        // 0.7 = 0.86.
        float decayTime = 0.1f + (density * 0.9f);
        float reflectionsVal = 0.5f + (diffusion * 0.5f);
        float lateReverbVal = 0.3f + (1 - diffusion) * 0.7f;

        // Only the two reverb types are written; any other effect type passed in leaves the effect
        // untouched.
        if(effect == EFXType.REVERB) {
            EXTEfx.alEffectf(id, EXTEfx.AL_REVERB_DENSITY, density);
            EXTEfx.alEffectf(id, EXTEfx.AL_REVERB_DIFFUSION, diffusion);
            EXTEfx.alEffectf(id, EXTEfx.AL_REVERB_DECAY_TIME, decayTime);
            EXTEfx.alEffectf(id, EXTEfx.AL_REVERB_REFLECTIONS_GAIN, reflectionsVal);
            EXTEfx.alEffectf(id, EXTEfx.AL_REVERB_LATE_REVERB_GAIN, lateReverbVal);
        }else if(effect == EFXType.REVERB_EAX) {
            EXTEfx.alEffectf(id, EXTEfx.AL_EAXREVERB_DENSITY, density);
            EXTEfx.alEffectf(id, EXTEfx.AL_EAXREVERB_DIFFUSION, diffusion);
            EXTEfx.alEffectf(id, EXTEfx.AL_EAXREVERB_DECAY_TIME, decayTime);
            EXTEfx.alEffectf(id, EXTEfx.AL_EAXREVERB_REFLECTIONS_GAIN, reflectionsVal);
            EXTEfx.alEffectf(id, EXTEfx.AL_EAXREVERB_LATE_REVERB_GAIN, lateReverbVal);
        }
    }

    public static FloatPair calculateEnvironment(LevelAccessor level, BlockPos pos) {
        List<BlockState> surroundingBlocks = new ImmutableArrayList<>(
                BlockPos.m_121921_(new AABB(pos)
                .m_82400_(7.0))
                .filter(blockPos -> blockPos.m_123342_() >= pos.m_123342_() - 1)
                .map(level::m_8055_)
                .toList());

        EFXMaterial[] materials = getSurroundingMaterials(surroundingBlocks);

        float density, diffusion;

        // With two or three materials the values are summed, and the division on the return line
        // turns them into averages: STONE and WOOL give density (0.8 + 0.2) / 2 = 0.5. A single
        // material passes through unchanged, because it is divided by one.
        if(materials.length >= 2) {
            density = 0f;
            diffusion = 0f;
            for(EFXMaterial material : materials) {
                density += material.getDensity();
                diffusion += material.getDiffusion();
            }
        }else {
            density = materials[0].getDensity();
            diffusion = materials[0].getDiffusion();
        }

        return FloatPair.of(Mth.m_14036_(density / materials.length, -1.0f, 1.0f), Mth.m_14036_(diffusion / materials.length, -1.0f, 1.0f));
    }

    /**
     * Counts each material in first-seen order, keeps only those seen more than once, and sorts
     * them by ascending count. The sort is stable, so ties keep first-seen order, and the first
     * three are returned. For example, STONE 200, DEFAULT 50 and WOOL 1 give [DEFAULT, STONE].
     */
    public static EFXMaterial[] getSurroundingMaterials(List<BlockState> surroundingBlocks) {
        Object2IntMap<EFXMaterial> result = new Object2IntLinkedOpenHashMap<>();

        for(BlockState state : surroundingBlocks) {
            EFXMaterial mat = EFXMaterial.byState(state);
            // Increments the running count, starting from zero the first time a material is seen.
            result.put(mat, result.getOrDefault(mat, 0) + 1);
        }

        return result.object2IntEntrySet().stream()
                .filter(entry -> entry.getIntValue() > 1)
                .sorted(Comparator.comparingInt(Object2IntMap.Entry::getIntValue))
                .limit(3)
                .map(Map.Entry::getKey)
                .toArray(EFXMaterial[]::new);
    }


}
