/*
 * Maps a block state to one of four acoustic materials, each carrying a fixed density and
 * diffusion that EFXEnvironment averages into reverb settings.
 */
package com.lorsara.moviemaker.api.client.audio.source.efx;

import com.lorsara.lib.core.data.ToadlyTags;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.Tags;

public enum EFXMaterial {
    DEFAULT(0.5f, 0.5f),
    LEAVES(0.1f, 0.9f),
    STONE(0.8f, 0.2f),
    WOOL(0.2f, 0.8f);

    private final float density;
    private final float diffusion;

    EFXMaterial(float density, float diffusion) {
        this.density = density;
        this.diffusion = diffusion;
    }

    /**
     * Checks run in a fixed order and the first match wins: WOOL's tags come before the leaves
     * check, which comes before the ore and cobblestone tags. A state matching several groups
     * takes the earliest, and any state matching none is DEFAULT.
     */
    public static EFXMaterial byState(BlockState material) {

        if(material.m_204336_(BlockTags.f_13089_)
            || material.m_204336_(BlockTags.f_215838_)) {

            return WOOL;
        }

        if(material.m_60734_() instanceof LeavesBlock ) {
            return LEAVES;
        }

        if(material.m_204336_(ToadlyTags.ToadlyBlockTags.ORES)
            || material.m_204336_(Tags.Blocks.COBBLESTONE)) {

            return STONE;
        }

        return DEFAULT;
    }

    public float getDensity() {
        return density;
    }

    public float getDiffusion() {
        return diffusion;
    }
}
