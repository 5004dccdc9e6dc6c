/*
 * Holds block tag keys in the "moviemaker" namespace, each made by ToadTagUtils.createBlock from
 * its path. These keys only name the tags; which blocks belong to them is decided outside this
 * class.
 */
package com.lorsara.moviemaker.common.data.tags;

import com.lorsara.lib.api.util.ToadTagUtils;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class MMBlockTags {

    public static final TagKey<Block> LOW_HP_BLOCKS = create("low_hp_blocks");
    public static final TagKey<Block> HIGH_HP_BLOCKS = create("high_hp_blocks");
    public static final TagKey<Block> BURNING_BLOCKS = create("burning_blocks");
    public static final TagKey<Block> HOT_BLOCKS = create("hot_blocks");
    public static final TagKey<Block> BLOCK_MORPH_EXCEPTIONS = create("block_morph_exceptions");

    private static TagKey<Block> create(String path) {
        return ToadTagUtils.createBlock("moviemaker", path);
    }
}
