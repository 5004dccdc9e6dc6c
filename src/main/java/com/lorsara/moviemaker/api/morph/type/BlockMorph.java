/*
 * Lets a living owner take the form of a single block state, which is stored in savedState and
 * written through CODEC under the "ID" and "Blockstate" fields. The update method sets the owner's
 * max-health base value from the block's tags and may dismount the owner. The tick method deals
 * tag- and fluid-dependent damage to the owner and places a block at its position after the
 * fluid-related damage. The block's tags also decide fire immunity, whether attacks set targets
 * alight, and the tooltip text.
 */
package com.lorsara.moviemaker.api.morph.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.morph.Morph;
import com.lorsara.moviemaker.api.morph.MorphType;
import com.lorsara.moviemaker.api.morph.entity.MorphedBlock;
import com.lorsara.moviemaker.common.data.tags.MMBlockTags;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.core.init.MMEntityTypes;
import com.lorsara.moviemaker.core.init.nodefreg.MMMorphTypes;

import java.util.Arrays;
import java.util.function.Consumer;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockMorph extends Morph<MorphedBlock> {

    /**
     * Decoding goes through the (ResourceLocation, BlockState) constructor, so a decoded morph
     * never receives the Level-based setState call on its instance.
     */
    public static final Codec<BlockMorph> CODEC = RecordCodecBuilder.create((instance) ->
            instance.group(
                            ResourceLocation.f_135803_.fieldOf("ID").forGetter(Morph::getID),
                            BlockState.f_61039_.fieldOf("Blockstate").forGetter(BlockMorph::getBlockState)
                    )
                    .apply(instance, BlockMorph::new));

    private final BlockState savedState;

    /**
     * The ID is the ForgeRegistries.BLOCKS key of state.m_60734_(), so every state of the same
     * block shares one ID and only savedState tells them apart.
     */
    public BlockMorph(Level level, BlockState state) {
        this(ForgeRegistries.BLOCKS.getKey(state.m_60734_()), state);

        this.getInstance(level).setState(state);
    }

    public BlockMorph(ResourceLocation rl, BlockState state) {
        super(rl);

        this.savedState = state;
    }

    @Override
    public void update(LivingEntity owner) {

        Arrays.stream(Direction.values()).forEach((direction) -> getBlockState().m_60728_(direction, getBlockState(), owner.m_9236_(), owner.m_20183_(), owner.m_20183_()));

        // Health is rescaled only when the hpScaling config is on and the owner has the attribute,
        // otherwise the base value is left unchanged.
        if(MovieMaker.CONFIG.hpScaling.get()) {

            var maxHealth = owner.m_21051_(Attributes.f_22276_);

            if (maxHealth != null) {

                // The tag checks run in order: LOW_HP_BLOCKS gives 7, else HIGH_HP_BLOCKS gives
                // 30, else 20, so a state carrying both tags gets 7.
                float newHP = 20f;

                if (getBlockState().m_204336_(MMBlockTags.LOW_HP_BLOCKS)) {

                    newHP = 7f;

                } else if (getBlockState().m_204336_(MMBlockTags.HIGH_HP_BLOCKS)) {

                    newHP = 30f;

                }

                maxHealth.m_22100_(newHP);
            }
        }

        if(owner.m_6060_()) {
            owner.m_252836_();
        }

        if(owner.m_20159_()) {
            owner.m_8127_();
        }
    }

    @Override
    public void tick(LivingEntity owner) {

        // Places the given block at the owner's position if that spot is air
        Consumer<Block> placer = block -> {
            // Because of this check, a second placer call in the same tick does nothing if the
            // first one already filled the spot.
            if(owner.m_9236_().m_8055_(owner.m_20183_()).m_60795_()) {
                owner.m_9236_().m_46597_(owner.m_20183_(), block.m_49966_());
                owner.m_9236_().m_220407_(GameEvent.f_157797_, owner.m_20183_(), GameEvent.Context.m_223719_(owner, block.m_49966_()));
            }
        };

        // This deals 1.0 damage on every tick while both conditions hold, independent of the fluid
        // checks below.
        if(owner.m_6060_() && getBlockState().m_204336_(BlockTags.f_13076_)) {

            owner.m_6469_(owner.m_269291_().m_269063_(), 1.0F);
        }

        // The three damage checks below are skipped entirely when the saved state's fluid state
        // passes m_76178_().
        if(!getBlockState().m_60819_().m_76178_()) {

            if(owner.m_6060_() && getBlockState().m_60819_().m_205070_(FluidTags.f_13131_)) {

                // Damage comes first so that the m_21224_() check sees its result, and a block is
                // placed only when that check passes afterwards.
                owner.m_6469_(owner.m_269291_().m_269387_(), Float.MAX_VALUE);

                if(owner.m_21224_()) {

                    placer.accept(Blocks.f_50080_);
                }
            }

            if(owner.m_20072_()) {
                owner.m_6469_(owner.m_269291_().m_269063_(), Float.MAX_VALUE);

                if(owner.m_21224_()) {

                    placer.accept(Blocks.f_50652_);
                }
            }

            // If both this branch and the one above it hit a dying owner, they place the same
            // block and the placer's check keeps the second placement from going through.
            if(owner.m_20285_()) {

                owner.m_6469_(owner.m_269291_().m_269063_(), 1.0F);

                if(owner.m_21224_()) {

                    placer.accept(Blocks.f_50652_);
                }
            }
        }
    }

    @Override
    public MorphedBlock create(Level level) {
        MorphedBlock block = MMEntityTypes.MORPHED_BLOCK.get().m_20615_(level);
        block.setState(this.savedState);
        return block;
    }

    @Override
    public void hurtTarget(float damage, LivingEntity owner, Entity target) {

        // The damage argument is not used; the target only gets m_20254_(3) when the state is in
        // HOT_BLOCKS or passes the CampfireBlock check.
        if(getBlockState().m_204336_(MMBlockTags.HOT_BLOCKS) || CampfireBlock.m_51319_(getBlockState())) {
            target.m_20254_(3);
        }
    }

    @Override
    public boolean isFireImmune(LivingEntity owner) {
        // Fire immunity is the default, and only states tagged BURNING_BLOCKS can be harmed by
        // fire.
        return !getBlockState().m_204336_(MMBlockTags.BURNING_BLOCKS);
    }

    @Override
    public Component getTooltip(LivingEntity owner) {

        MutableComponent c = this.getBlockState().m_60734_().m_49954_();

        // The separator is appended only when the block's component differs from
        // Component.m_237119_().
        if (!c.equals(Component.m_237119_())) {
            c.m_7220_(CommonComponents.f_178388_);
        }

        // Each property is appended as name, ":" and value with nothing between entries, so two
        // properties come out as "a:xb:y".
        this.getBlockState().m_61147_().forEach((property) -> c.m_130946_(property.m_61708_()).m_130946_(":").m_130946_(this.getBlockState().m_61143_(property).toString()));

        return c;
    }

    @Override
    public MorphType<?> getType() {
        return MMMorphTypes.BLOCK;
    }

    public BlockState getBlockState() {
        return savedState;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) return true;

        if(obj instanceof BlockMorph morph) {

            // A match needs equal IDs and this state's property collection containing every
            // property of the other's; property values are not compared.
            return this.getID().equals(morph.getID()) && this.savedState.m_61147_().containsAll(morph.savedState.m_61147_());
        }

        return false;
    }
}
