/*
 * Entity that stands in for a block state. It keeps that state, and the name of one selected
 * property of its block, in synced entity data, and writes both to its saved tag. Setting a state
 * resets the selected property to the first property of the new block. getProperty turns the
 * stored name back into a Property object by scanning the current block's properties.
 */
package com.lorsara.moviemaker.api.morph.entity;

import com.google.common.collect.ImmutableSet;
import com.mojang.serialization.DataResult;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.Optional;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

@ParametersAreNonnullByDefault
@MethodsReturnNonnullByDefault
public class MorphedBlock extends Entity {

    /**
     * Block state shown by this entity; replacing it through setState also moves the selected
     * property.
     */
    private static final EntityDataAccessor<BlockState> STATE = SynchedEntityData.m_135353_(MorphedBlock.class, EntityDataSerializers.f_135034_);
    /**
     * The selected property is kept by name rather than as a Property, so it can be synced and
     * saved; the name may match no property of the current block.
     */
    private static final EntityDataAccessor<String> CURRENT_PROPERTY = SynchedEntityData.m_135353_(MorphedBlock.class, EntityDataSerializers.f_135030_);

    public MorphedBlock(EntityType<?> et, Level level) {
        super(et, level);
    }

    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(STATE, Blocks.f_50652_.m_49966_());
        // The starting name comes from the default state registered on the line above, so STATE
        // must be registered first; a block with no properties gives an empty name.
        this.f_19804_.m_135372_(CURRENT_PROPERTY, chooseFirst(getCurrentState()).map(Property::m_61708_).orElse(""));
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        // The state is written only when the codec manages to encode it; on failure the tag simply
        // has no CurrentState entry.
        BlockState.f_61039_.encodeStart(NbtOps.f_128958_, getCurrentState()).result().ifPresent(currentStateNBT -> nbt.m_128365_("CurrentState", currentStateNBT)); 
        nbt.m_128359_("CurrentProperty", this.getPropertyPath());
    }

    /**
     * Loads current block-state and property
     */
    @Override
    public void m_7378_(CompoundTag nbt) {
        if(nbt.m_128441_("CurrentState")) {
            DataResult<BlockState> result = BlockState.f_61039_.parse(NbtOps.f_128958_, nbt.m_128469_("CurrentState"));
            // A parse error is only logged; the state is set just when the parse gives a result.
            result.error()
                    .ifPresent(partial -> MovieMaker.LOGGER.error(MovieMaker.MORPHING,
                        "Failed to load current state for block morph. '{}'", partial.message()));
           result.result().ifPresent(this::setState);
        }
        // This runs after setState, which has just reset the selected property to the loaded
        // block's first one, so the saved name wins; if the state failed to load or was absent,
        // the previous state stays.
        this.setCurrentProperty(nbt.m_128461_("CurrentProperty"));
    }

    public void setBlock(Block block) {
        setState(block.m_49966_());
    }

    public void setState(BlockState state) {
        this.f_19804_.m_135381_(STATE, state);
        // If the new block has no properties, the old property name is kept, and getProperty then
        // finds a property only if the new block has one with that name.
        chooseFirst(state).ifPresent(this::setCurrentProperty);
    }

    public void setCurrentProperty(Property<?> path){
        setCurrentProperty(path.m_61708_());
    }

    public void setCurrentProperty(String path){
        this.f_19804_.m_135381_(CURRENT_PROPERTY, path);
    }

    /**
     * Scans the current block's properties one by one for a name equal to the stored path, and
     * returns empty when none matches.
     */
    public Optional<Property<?>> getProperty(){
        String path = getPropertyPath();
        for (Property<?> property : getAllProperties()) {
            if(path.equals(property.m_61708_()))
                return Optional.of(property);
        }
        return Optional.empty();
    }

    public String getPropertyPath(){
        return this.f_19804_.m_135370_(CURRENT_PROPERTY);
    }

    public BlockState getCurrentState(){
        return this.f_19804_.m_135370_(STATE);
    }

    /**
     * First property in the state's block's property collection, or empty when that block defines
     * none.
     */
    public Optional<Property<?>> chooseFirst(BlockState state){
        return state.m_60734_().m_49965_().m_61092_().stream().findFirst();
    }

    /**
     * Builds a new immutable copy of the current block's properties on each call.
     */
    public ImmutableSet<Property<?>> getAllProperties(){
        return ImmutableSet.copyOf(getCurrentState().m_60734_().m_49965_().m_61092_());
    }
}
