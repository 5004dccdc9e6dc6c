/*
 * Registers one block entity type, "image", in the "moviemaker" namespace through a deferred
 * register whose supplier runs only when Forge fires that register.
 */
package com.lorsara.moviemaker.core.init;

import com.lorsara.moviemaker.common.block.entity.ImageBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MMBlockEntityTypes {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "moviemaker");

    /**
     * The supplier reads MMBlocks.IMAGE_BLOCK.get(), so the image block must already be registered
     * when it runs; ImageBlockEntity::new is passed as the factory, not called here.
     */
    public static final RegistryObject<BlockEntityType<ImageBlockEntity>> IMAGE = BLOCK_ENTITIES.register("image",
            () -> BlockEntityType.Builder.m_155273_(ImageBlockEntity::new, MMBlocks.IMAGE_BLOCK.get()).m_58966_(null));

}
