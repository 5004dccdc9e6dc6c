/*
 * Registers the mod's entity types, all through of(), which applies builder settings at once but
 * leaves the final build to the register's supplier. The three morph entities share morph() and
 * differ only in size and factory. The snowstorm emitter is set up inline. Each builder is
 * configured when its static field initializes, in declaration order.
 */
package com.lorsara.moviemaker.core.init;

import com.lorsara.moviemaker.api.morph.entity.MorphedBlock;
import com.lorsara.moviemaker.api.morph.entity.MorphedItem;
import com.lorsara.moviemaker.api.morph.entity.MorphedSParticle;
import com.lorsara.moviemaker.common.entity.particle.SnowstormEmitterEntity;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.function.Consumer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class MMEntityTypes {

    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "moviemaker");

    /**
     * Gets two 1.0F values and 16, where morph types get their size twice and 8.
     */
    public static final RegistryObject<EntityType<SnowstormEmitterEntity>> SNOWSTORM_EMITTER = of("snowstorm_emitter",
            EntityType.Builder.m_20704_(SnowstormEmitterEntity::new, MobCategory.MISC),
            builder -> builder.m_20699_(1.0F, 1.0F).m_20702_(16)
    );

    public static final RegistryObject<EntityType<MorphedBlock>> MORPHED_BLOCK = morph("morphed_block", 1.0f, MorphedBlock::new);

    public static final RegistryObject<EntityType<MorphedItem>> MORPHED_ITEM = morph("morphed_item", 0.3f, MorphedItem::new);

    public static final RegistryObject<EntityType<MorphedSParticle>> MORPHED_PARTICLE = morph("morphed_particle", 0.2f, MorphedSParticle::new);

    /**
     * Applies the same three calls to every morph builder and passes size as both arguments of
     * m_20699_, so morphed_item gets 0.3f and 0.3f.
     */
    public static <T extends Entity> RegistryObject<EntityType<T>> morph(String name, float size, EntityType.EntityFactory<T> factory){
        return of(name, EntityType.Builder.m_20704_(factory, MobCategory.MISC),
                builder -> builder.m_20716_()
                        .m_20698_()
                        .m_20699_(size, size)
                        .m_20702_(8));
    }

    /**
     * action changes the builder right away, at field initialization, but m_20712_ runs only
     * inside the supplier, with MovieMaker.sID(name) as its argument. DeferredRegister rejects a
     * second registration of the same name.
     */
    public static <T extends Entity> RegistryObject<EntityType<T>> of(String name, EntityType.Builder<T> builder, Consumer<EntityType.Builder<T>> action){
        action.accept(builder);
       return ENTITIES.register(name, () -> builder.m_20712_(MovieMaker.sID(name)));
    }
}
