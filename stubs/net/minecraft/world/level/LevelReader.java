// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;

public interface LevelReader extends BlockAndTintGetter {
    boolean m_5776_();
    boolean m_45527_(BlockPos pos);
    Holder<Biome> m_204166_(BlockPos pos);
    default boolean m_46859_(BlockPos pos) { return m_8055_(pos).m_60795_(); }
}
