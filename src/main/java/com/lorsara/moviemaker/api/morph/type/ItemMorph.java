/*
 * Lets a living owner take the form of an item, keyed by the item's registry ID. When the TACZ
 * integration is loaded and the stack is a gun, the morph also stores its gun ID and the
 * attachment tags. CODEC writes the gun fields as optional and fills in the shared empty defaults
 * when they are absent. The update method shrinks the owner's f_19815_ and f_19816_ values on
 * every call, and equality compares the gun fields only when this morph holds values other than
 * those defaults.
 */
package com.lorsara.moviemaker.api.morph.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.morph.Morph;
import com.lorsara.moviemaker.api.morph.MorphType;
import com.lorsara.moviemaker.api.morph.entity.MorphedItem;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;
import com.lorsara.moviemaker.core.init.MMEntityTypes;
import com.lorsara.moviemaker.core.init.nodefreg.MMMorphTypes;
import com.lorsara.moviemaker.integration.MMIntegrations;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.attachment.AttachmentType;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemMorph extends Morph<MorphedItem> {

    /**
     * A shared instance, so that equals can tell "no attachment data" apart by reference from a
     * new empty tag.
     */
    private static final CompoundTag EMPTY = new CompoundTag();

    public static final Codec<ItemMorph> CODEC = RecordCodecBuilder.create((instance) ->
            instance.group(
                            ResourceLocation.f_135803_.fieldOf("ID").forGetter(Morph::getID),
                            ResourceLocation.f_135803_.optionalFieldOf("GunID", ResourceIO.EMPTY).forGetter(ItemMorph::getGunID),
                            CompoundTag.f_128325_.optionalFieldOf("AttachmentNBT", EMPTY).forGetter(ItemMorph::getAttachmentNbt)
                    )
                    .apply(instance, ItemMorph::new));

    private final ResourceLocation gunID;
    private final CompoundTag attachmentNbt;


    public ItemMorph(Level level, ItemStack itemStack) {
        super(ForgeRegistries.ITEMS.getKey(itemStack.m_41720_()));

        MorphedItem item = this.getInstance(level);
        item.setItem(itemStack);

        // Both final fields are assigned on every branch below: gun data only for a TACZ gun, and
        // the shared defaults otherwise.
        if(MMIntegrations.TACZ.isLoaded()) {

            IGun gun = IGun.getIGunOrNull(itemStack);

            if(gun != null) {

                this.gunID = gun.getGunId(itemStack);

                CompoundTag nbt = new CompoundTag();

                ListTag data = new ListTag();

                // Only attachment types that return a non-null tag are collected, so the list
                // order follows AttachmentType.values() and skips empty slots.
                for(AttachmentType type : AttachmentType.values()) {

                    Tag tag = gun.getAttachmentTag(itemStack, type);

                    if(tag != null) {
                        data.add(tag);

                    }
                }

                // A gun with no attachments keeps a new empty tag with no "Data" key; that tag is
                // not the EMPTY instance, so equals still compares it.
                if(!data.isEmpty()) {
                    nbt.m_128365_("Data", data);
                }

                this.attachmentNbt = nbt;

            } else {

                this.gunID = ResourceIO.EMPTY;
                this.attachmentNbt = EMPTY;
            }

        } else {

            this.gunID = ResourceIO.EMPTY;
            this.attachmentNbt = EMPTY;
        }
    }

    public ItemMorph(ResourceLocation rl, ResourceLocation gunID, CompoundTag attachmentNbt) {
        super(rl);

        this.gunID = gunID;
        this.attachmentNbt = attachmentNbt;
    }

    @Override
    public MorphedItem create(Level level) {
        MorphedItem item = MMEntityTypes.MORPHED_ITEM.get().m_20615_(level);
        // The instance is built from the item ID alone; gunID and attachmentNbt are not applied
        // here.
        item.setItem(ForgeRegistries.ITEMS.getValue(this.getID()));
        return item;
    }

    @Override
    public void update(LivingEntity owner) {

        if(owner.m_20159_()) {

            owner.m_8127_();
        }

        // These two fields are overwritten on every update with fixed values, whatever the item
        // is.
        owner.f_19815_ = EntityDimensions.m_20395_(0.2F, 0.3F);
        owner.f_19816_ = 0.255F;
    }

    @Override
    public void tick(LivingEntity owner) {

        // A burning owner whose item is not fire-resistant takes Float.MAX_VALUE damage in a
        // single tick.
        if(owner.m_6060_() && !this.isFireImmune(owner)) {

            owner.m_6469_(owner.m_269291_().m_269387_(), Float.MAX_VALUE);
        }
    }

    @Override
    public void hurtTarget(float damage, LivingEntity owner, Entity target) {

    }

    @Override
    public boolean isFireImmune(LivingEntity owner) {
        return this.getInstance(owner.m_9236_()).getItem().m_41720_().m_41475_();
    }

    @Override
    public Component getTooltip(LivingEntity owner) {
        return this.getInstance(owner.m_9236_()).getItem().m_41611_();
    }

    @Override
    public MorphType<ItemMorph> getType() {
        return MMMorphTypes.ITEM;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj == this) return true;

        if(obj instanceof ItemMorph other) {

            boolean same = this.getID().equals(other.getID());

            if(MMIntegrations.TACZ.isLoaded()) {

                // The checks are by reference, so the gun fields count only when this morph's
                // values are not the shared defaults; a plain item morph compared to a gun morph
                // of the same ID comes out equal from this side but not from the other.
                if (this.getGunID() != ResourceIO.EMPTY) same &= this.getGunID().equals(other.getGunID());
                if (this.getAttachmentNbt() != EMPTY) same &= this.getAttachmentNbt().equals(other.getAttachmentNbt());
            }

            return same;
        }

        return false;
    }

    public ResourceLocation getGunID() {
        return gunID;
    }

    public CompoundTag getAttachmentNbt() {
        return attachmentNbt;
    }

    //Player only
    public void switchDisplayContext(Player player, boolean prev) {

        // The index is the current context's m_269462_() plus 1, or minus 1 when prev is set, and
        // it goes through Mth.m_14100_ with the count of ItemDisplayContext values before being
        // mapped back to a context.
        MorphedItem morphedItem = this.getInstance(player);

        morphedItem.setItemDisplayContext(ItemDisplayContext.f_268648_.apply(
                Mth.m_14100_(morphedItem.getItemDisplayContext().m_269462_() + (prev ? -1 : 1), ItemDisplayContext.values().length)
        ));
    }
}
