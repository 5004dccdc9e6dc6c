/*
 * Decides whether a particle expires because the block state it is in matches none of a configured
 * list of block ids. Each call re-resolves the ids through the Forge block registry before testing
 * the state, like the in-blocks rule but with the result inverted.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.lifetime.expire;

import com.google.common.base.Predicates;
import com.mojang.serialization.Codec;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;

import java.util.List;
import java.util.Objects;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public record ParticleExpireIfNotInBlocks(List<String> blocks) implements ParticleComponent {
    /**
     * Serialized as a bare list of id strings, the same shape as the in-blocks component.
     */
    public static final Codec<ParticleExpireIfNotInBlocks> CODEC = Codec.STRING.listOf().xmap(ParticleExpireIfNotInBlocks::new, ParticleExpireIfNotInBlocks::blocks);

    public boolean expires(BlockState state) {

        // Resolved blocks are collected because the list is read twice below. Unparsable ids and
        // unregistered ids are dropped. The isEmpty guard matters: noneMatch on an empty list is
        // true, so without it ["nope:x"], which resolves to nothing, would make the particle
        // expire in every block instead of returning false.
        final List<Block> validBlocks = blocks().stream().map(ResourceIO::parseId)
                .filter(Predicates.not((rl) -> rl == ResourceIO.EMPTY))
                .map(ForgeRegistries.BLOCKS::getValue)
                .filter(Objects::nonNull)
                .toList();

        // Expire only when the particle is in none of the listed blocks
        return !validBlocks.isEmpty() && validBlocks.stream().noneMatch(block -> state.m_60713_(block));
    }

    @Override
    public ParticleComponentType<?> getType() {
        return ParticleComponentTypes.EXPIRE_IF_NOT_IN_BLOCKS;
    }
}
