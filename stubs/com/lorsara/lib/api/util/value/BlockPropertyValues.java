// Replacement for ToadLib (not the library): ready-made block properties.
package com.lorsara.lib.api.util.value;

import net.minecraft.world.level.block.state.BlockBehaviour;

public final class BlockPropertyValues {
    private BlockPropertyValues() {}

    /** Like a flower pot: breaks instantly and does not hide its neighbours' faces. */
    public static BlockBehaviour.Properties pot() { return BlockBehaviour.Properties.m_284310_().m_60966_().m_60955_(); }
}
