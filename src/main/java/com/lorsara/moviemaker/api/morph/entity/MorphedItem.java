/*
 * Entity that stands in for an item stack. It keeps the stack, a vanilla-animation flag, a bob
 * offset and an item display context in synced data and in its saved tag. Getters and setters read
 * and write those synced values directly. Saving leaves out an empty stack and an unused offset.
 * Loading restores the item and the offset only when their keys are present, while the flag and
 * the display context are always read.
 */
package com.lorsara.moviemaker.api.morph.entity;

import com.lorsara.moviemaker.core.init.nodefreg.MMEntityDataSerializers;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

@ParametersAreNonnullByDefault
public class MorphedItem extends Entity {

    private static final EntityDataAccessor<ItemStack> ITEM = SynchedEntityData.m_135353_(MorphedItem.class, EntityDataSerializers.f_135033_);
    private static final EntityDataAccessor<Boolean> VANILLA_ANIMATION = SynchedEntityData.m_135353_(MorphedItem.class, EntityDataSerializers.f_135035_);
    private static final EntityDataAccessor<Float> BOB_OFFSET = SynchedEntityData.m_135353_(MorphedItem.class, EntityDataSerializers.f_135029_);
    private static final EntityDataAccessor<ItemDisplayContext> ITEM_DISPLAY_CONTEXT = SynchedEntityData.m_135353_(MorphedItem.class, MMEntityDataSerializers.ITEM_DISPLAY_CONTEXT);

    public MorphedItem(EntityType<?> et, Level level){
        super(et, level);
        this.f_19816_ = 0.25F;
        // Sets a fixed value for f_19816_ and a fixed 0.4 by 0.4 size, whatever item is held.
        this.f_19815_ = EntityDimensions.m_20398_(0.4F, 0.4F);
    }

    @Override
    protected void m_8097_() {
        // Defaults are the empty stack, no vanilla animation, zero bob offset and the ground
        // display context.
        this.f_19804_.m_135372_(ITEM, ItemStack.f_41583_);
        this.f_19804_.m_135372_(VANILLA_ANIMATION, false);
        this.f_19804_.m_135372_(BOB_OFFSET, 0F);
        this.f_19804_.m_135372_(ITEM_DISPLAY_CONTEXT, ItemDisplayContext.GROUND);
    }

    @Override
    public void m_7380_(CompoundTag nbt) {
        // An empty stack is not written, so loading such a tag keeps whatever item was already
        // set.
        if(!this.getItem().m_41619_())
            nbt.m_128365_("Item", this.getItem().m_41739_(new CompoundTag()));
        nbt.m_128379_("VanillaAnimation", this.hasVanillaAnimation());
        // The bob offset is written only while vanilla animation is on; when it is off, the offset
        // is not kept in the tag.
        if (this.hasVanillaAnimation()) {
            nbt.m_128350_("BobOffset", this.getBobOffset());
        }
        // The display context is stored as its integer id and mapped back through f_268648_ when
        // loading.
        nbt.m_128405_("IDC", this.getItemDisplayContext().m_269462_());
    }

    @Override
    public void m_7378_(CompoundTag nbt) {
        if (nbt.m_128441_("Item")) {
            CompoundTag itemNBT = nbt.m_128469_("Item");
            this.setItem(ItemStack.m_41712_(itemNBT));
            // An Item tag that reads back as an empty stack triggers m_146870_; a missing Item tag
            // leaves the current item as it is.
            if (this.getItem().m_41619_())
                this.m_146870_();
        }
        // A missing VanillaAnimation key reads as false; a missing BobOffset key leaves the
        // current offset, which is zero by default.
        this.setVanillaAnimation(nbt.m_128471_("VanillaAnimation"));
        if (nbt.m_128441_("BobOffset"))
            this.setBobOffset(nbt.m_128457_("BobOffset"));
        // A missing IDC key reads as 0 and goes through f_268648_ like any saved id.
        this.setItemDisplayContext(ItemDisplayContext.f_268648_.apply(nbt.m_128451_("IDC")));
    }

    @Override
    protected float m_6380_(Pose pose, EntityDimensions dimensions) {
        // Returns the same value for every pose and size; both arguments are ignored.
        return 0.25500003F;
    }

    public float getBobOffset(){
        return this.f_19804_.m_135370_(BOB_OFFSET);
    }

    public ItemDisplayContext getItemDisplayContext(){
        return this.f_19804_.m_135370_(ITEM_DISPLAY_CONTEXT);
    }

    public ItemStack getItem() {
        return this.f_19804_.m_135370_(ITEM);
    }

    public boolean hasVanillaAnimation() {
        return this.f_19804_.m_135370_(VANILLA_ANIMATION);
    }

    public void setItem(Item item) {
        // Wraps the item in a new stack of one.
        this.setItem(new ItemStack(item));
    }

    public void setItem(ItemStack item) {
        this.f_19804_.m_135381_(ITEM, item);
    }

    public void setBobOffset(float bobOffset) {
        this.f_19804_.m_135381_(BOB_OFFSET, bobOffset);
    }

    public void setItemDisplayContext(ItemDisplayContext context) {
        this.f_19804_.m_135381_(ITEM_DISPLAY_CONTEXT, context);
    }

    public void setVanillaAnimation(boolean vanillaAnimation) {
        this.f_19804_.m_135381_(VANILLA_ANIMATION, vanillaAnimation);
    }
}
