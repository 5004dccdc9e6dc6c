/*
 * Defines the four built-in morph types and keeps them in a byte-keyed table, so getMorphType can
 * find a MorphType from its id. Each type pairs a byte id, the morph's Codec, an acquire predicate
 * over the owning entity and the morph, and a living flag. Static initializers run top to bottom,
 * so REGISTRY must stay declared above the constants that call register, or register would find it
 * null.
 */
package com.lorsara.moviemaker.core.init.nodefreg;

import com.mojang.serialization.Codec;
import com.lorsara.lib.mtjava.util.BiPredicates;
import com.lorsara.moviemaker.api.morph.Morph;
import com.lorsara.moviemaker.api.morph.MorphType;
import com.lorsara.moviemaker.api.morph.type.BlockMorph;
import com.lorsara.moviemaker.api.morph.type.EntityMorph;
import com.lorsara.moviemaker.api.morph.type.ItemMorph;
import com.lorsara.moviemaker.api.morph.type.SParticleMorph;
import com.lorsara.moviemaker.common.data.tags.MMBlockTags;
import com.lorsara.moviemaker.common.data.tags.MMEntityTypeTags;

import it.unimi.dsi.fastutil.bytes.Byte2ObjectArrayMap;
import it.unimi.dsi.fastutil.bytes.Byte2ObjectMap;

import java.util.Optional;
import java.util.function.BiPredicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class MMMorphTypes {

    /**
     * Duplicate ids are not refused: put replaces the earlier type, so each id passed to register
     * must be unique.
     */
    private static final Byte2ObjectMap<MorphType<?>> REGISTRY = new Byte2ObjectArrayMap<>();

    /**
     * Accepts any entity type except one for which the m_204039_ check against
     * MMEntityTypeTags.MORPH_EXCEPTIONS is true; this is the only type registered with living set
     * to true.
     */
    public static final MorphType<EntityMorph<?>> ENTITY = register((byte) 0, EntityMorph.CODEC, (owner, morphData) -> !morphData.type.m_204039_(MMEntityTypeTags.MORPH_EXCEPTIONS), true);
    /**
     * A non-player owner always passes. A player passes if m_7500_() is true, or if the block
     * state's m_204336_ check against BLOCK_MORPH_EXCEPTIONS is false.
     */
    public static final MorphType<BlockMorph> BLOCK = register((byte) 1, BlockMorph.CODEC, (owner, morphData) -> !(owner instanceof Player player) || (player.m_7500_() || !morphData.getBlockState().m_204336_(MMBlockTags.BLOCK_MORPH_EXCEPTIONS)));
    /**
     * Item and particle morphs accept any owner and use the three-argument overload, so living is
     * false.
     */
    public static final MorphType<ItemMorph> ITEM = register((byte) 2, ItemMorph.CODEC, BiPredicates.alwaysTrue());
    public static final MorphType<SParticleMorph> SNOWSTORM_PARTICLE = register((byte) 3, SParticleMorph.CODEC, BiPredicates.alwaysTrue());

    public static <M extends Morph<?>> MorphType<M> register(byte id, Codec<M> codec, BiPredicate<LivingEntity, M> acquire) {
        return register(id, codec, acquire, false);
    }

    public static <M extends Morph<?>> MorphType<M> register(byte id, Codec<M> codec, BiPredicate<LivingEntity, M> acquire, boolean living) {
        // The id is captured in a supplier for the MorphType and is also used as the table key.
        MorphType<M> morphType = new MorphType<>(() -> id, codec, acquire, living);
        REGISTRY.put(id, morphType);
        return morphType;
    }

    public static Optional<MorphType<?>> getMorphType(byte id) {
        // Empty for any id with no registered type, such as 4 when only 0 to 3 are registered.
        return Optional.ofNullable(REGISTRY.get(id));
    }

}
