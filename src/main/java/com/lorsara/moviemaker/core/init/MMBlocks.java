/*
 * Declares the mod's blocks in a deferred block register, both built from the same
 * BlockPropertyValues.pot() base properties, with each Block created only when the supplier runs.
 */
package com.lorsara.moviemaker.core.init;

import com.lorsara.lib.api.util.value.BlockPropertyValues;
import com.lorsara.moviemaker.common.block.ImageBlock;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MMBlocks {

    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "moviemaker");

    /**
     * Differs from IMAGE_BLOCK in two ways: it is a plain Block, and it adds the m_60996_() call
     * on top of the shared base.
     */
    public static final RegistryObject<Block> DUMMY_BLOCK = BLOCKS.register("dummy",
            () -> new Block(BlockPropertyValues.pot()
                    .m_60910_()
                    .m_60996_()));

    /**
     * MMBlockEntityTypes and MMItems.TEXTURE_PLACER both read this entry through get() inside
     * their own suppliers.
     */
    public static final RegistryObject<Block> IMAGE_BLOCK = BLOCKS.register("image",
            () -> new ImageBlock(
                    BlockPropertyValues.pot()
                            .m_60910_()
            ));

}
