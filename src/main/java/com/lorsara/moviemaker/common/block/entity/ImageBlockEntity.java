/*
 * A block entity holding a location string and a Transform. Both are saved to NBT under "Location"
 * and "Transform" and read back from the same keys. The client update tag reuses the save output,
 * and the update packet is built from this entity, so clients receive the same two fields that are
 * stored.
 */
package com.lorsara.moviemaker.common.block.entity;

import com.lorsara.moviemaker.api.utils.math.Transform;
import com.lorsara.moviemaker.core.init.MMBlockEntityTypes;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

@MethodsReturnNonnullByDefault
public class ImageBlockEntity extends BlockEntity {

    /**
     * Empty until setLocation or a load supplies a value.
     */
    private String dataLoc = "";
    /**
     * Final, and load copies values into it with set instead of replacing it, so a Transform
     * obtained from getTransform stays linked to this entity.
     */
    private final Transform transform = new Transform();

    public ImageBlockEntity(BlockPos blockPos, BlockState state) {
        super(MMBlockEntityTypes.IMAGE.get(), blockPos, state);
    }

    @Override
    protected void m_183515_(CompoundTag nbt) {
        nbt.m_128359_("Location", this.dataLoc);
        nbt.m_128365_("Transform", Transform.save(this.transform));
    }

    public void m_142466_(CompoundTag nbt) {
        this.dataLoc = nbt.m_128461_("Location");
        this.transform.set(Transform.load(nbt.m_128469_("Transform")));
    }

    public CompoundTag m_5995_() {
        // Reuses the entity's saved data, so the client gets both location and transform.
        return this.m_187482_();
    }

    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    public void setLocation(String dataLoc) {
        this.dataLoc = dataLoc;
    }

    public String getDataLoc() {
        return this.dataLoc;
    }

    public Transform getTransform() {
        return this.transform;
    }
}
