// Replacement for ToadLib (not the library): the shared tags the library defines.
package com.lorsara.lib.core.data;

import com.lorsara.lib.api.util.ToadTagUtils;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public final class ToadlyTags {
    private ToadlyTags() {}

    public static final class ToadlyBlockTags {
        public static final TagKey<Block> ORES = ToadTagUtils.createBlock("forge", "ores");

        private ToadlyBlockTags() {}
    }
}
