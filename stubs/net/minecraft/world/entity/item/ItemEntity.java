// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.item;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ItemEntity extends Entity {
    private static final EntityDataAccessor<ItemStack> DATA_ITEM = SynchedEntityData.m_135353_(ItemEntity.class, EntityDataSerializers.f_135033_);
    private int pickupDelay;
    @Nullable private UUID target;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.f_20461_, level);
        m_6034_(x, y, z);
        m_32045_(stack);
    }

    @Override protected void m_8097_() { f_19804_.m_135372_(DATA_ITEM, ItemStack.f_41583_); }
    public ItemStack m_32055_() { return f_19804_.m_135370_(DATA_ITEM); }
    public void m_32045_(ItemStack stack) { f_19804_.m_135381_(DATA_ITEM, stack); }

    @Override public void m_8119_() {
        super.m_8119_();
        if (pickupDelay > 0 && pickupDelay != 32767) --pickupDelay;
    }

    // A player touching the item takes as much of it as fits into the inventory.
    public void m_6123_(Player player) {
        // The game also posts Forge's cancellable pickup event first, and after a pickup plays the
        // take animation, awards stats and restores the discarded stack's count; this stub does
        // none of these.
        if (m_9236_().m_5776_() || pickupDelay > 0 || target != null && !target.equals(player.m_20148_())) return;
        ItemStack stack = m_32055_();
        ItemStack copy = stack.m_41777_();
        int count = stack.m_41613_();
        if (player.m_150109_().m_36054_(stack)) {
            copy.m_41764_(count - stack.m_41613_());
            MinecraftForge.EVENT_BUS.post(new PlayerEvent.ItemPickupEvent(player, this, copy));
            if (stack.m_41619_()) m_146870_();
        }
    }

    /**
     * The game also saves health, age, owner and thrower here.
     */
    @Override protected void m_7380_(CompoundTag tag) {
        tag.m_128376_("PickupDelay", (short) pickupDelay);
        if (!m_32055_().m_41619_()) tag.m_128365_("Item", m_32055_().m_41739_(new CompoundTag()));
    }
    @Override protected void m_7378_(CompoundTag tag) {
        this.pickupDelay = tag.m_128448_("PickupDelay");
        m_32045_(ItemStack.m_41712_(tag.m_128469_("Item")));
        if (m_32055_().m_41619_()) m_146870_();
    }
}
