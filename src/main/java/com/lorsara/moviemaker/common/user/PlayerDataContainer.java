/*
 * Declares synced entity-data entries bound to Player.class: a quest, a baby flag, a render-update
 * flag, a body transform, per-part customizations and a current-customization list. Default
 * methods read and write them through getData(). defineData must register every entry before any
 * getter or setter runs. loadData and saveData map the quest, baby flag, transform and
 * customizations to NBT, and codec failures are logged rather than thrown. The render-update flag
 * and current customizations are never saved, so they keep whatever value defineData or a setter
 * gave them.
 */
package com.lorsara.moviemaker.common.user;

import com.mojang.serialization.DataResult;
import com.lorsara.lib.api.entity.entitydata.EntityDataContainer;
import com.lorsara.moviemaker.api.client.model.unique.ModelPartCache;
import com.lorsara.moviemaker.api.utils.StringList;
import com.lorsara.moviemaker.api.utils.math.ImmutableTransform;
import com.lorsara.moviemaker.api.utils.math.Transform;
import com.lorsara.moviemaker.common.user.quest.Quest;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.core.init.nodefreg.MMEntityDataSerializers;

import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMap;

import java.util.Map;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.Nullable;

public interface PlayerDataContainer extends EntityDataContainer {
    /**
     * Every accessor is static on the interface, so all implementers share the same entries; the
     * serializer argument sets how each value is encoded.
     */
    EntityDataAccessor<Optional<Quest>> QUEST = SynchedEntityData.m_135353_(Player.class, MMEntityDataSerializers.QUEST);
    EntityDataAccessor<Boolean> IS_BABY = SynchedEntityData.m_135353_(Player.class, EntityDataSerializers.f_135035_);
    EntityDataAccessor<Boolean> NEEDS_RENDER_UPDATE = SynchedEntityData.m_135353_(Player.class, EntityDataSerializers.f_135035_);
    EntityDataAccessor<Transform> TRANSFORM = SynchedEntityData.m_135353_(Player.class, MMEntityDataSerializers.TRANSFORM);
    EntityDataAccessor<Map<String, ModelPartCustomization>> CUSTOMIZATIONS = SynchedEntityData.m_135353_(Player.class, MMEntityDataSerializers.CUSTOMIZATIONS);
    EntityDataAccessor<StringList> CURRENT_CUSTOMIZATIONS = SynchedEntityData.m_135353_(Player.class, MMEntityDataSerializers.STRING_LIST);
    ModelPartCache getCache();

    /**
     * The defaults are ZERO for the transform, no quest, not a baby, render update needed, and an
     * empty linked map of customizations.
     */
    default void defineData() {
        this.getData().m_135372_(QUEST, Optional.empty());
        this.getData().m_135372_(IS_BABY, false);
        this.getData().m_135372_(NEEDS_RENDER_UPDATE, true);
        this.getData().m_135372_(TRANSFORM, ImmutableTransform.ZERO);
        this.getData().m_135372_(CUSTOMIZATIONS, new Object2ObjectLinkedOpenHashMap<>());
        this.getData().m_135372_(CURRENT_CUSTOMIZATIONS, new StringList(",", ""));
    }

    default void loadData(CompoundTag nbt) {
        // Only a successful codec result reaches setCurrentQuest. On error the message is logged
        // and the current quest stays unchanged.
        DataResult<Quest> result = Quest.CODEC.parse(NbtOps.f_128958_, nbt.m_128423_("CurrentQuest"));
        result.error().ifPresent(partialResult -> MovieMaker.LOGGER.error(MovieMaker.USER, "Failed to load current quest! '{}'", partialResult.message()));
        result.result().ifPresent(this::setCurrentQuest);
        this.setIsBaby(nbt.m_128471_("IsBaby"));
        // Entries go into a fresh linked map that keeps the list order. The whole map is then
        // swapped in through setCustomizations, so the synced value is replaced rather than
        // changed in place. A repeated PartId keeps its last entry.
        Object2ObjectMap<String, ModelPartCustomization> map = new Object2ObjectLinkedOpenHashMap<>();
        // 10 is the compound tag type id
        nbt.m_128437_("Customizations", 10).stream().map(CompoundTag.class::cast).forEach(customizationNBT -> map.put(customizationNBT.m_128461_("PartId"), ModelPartCustomization.load(customizationNBT.m_128469_("Customization"))));

        this.setTransform(Transform.load(nbt.m_128469_("Transform")));
        this.setCustomizations(map);
    }

    default void saveData(CompoundTag nbt) {
        // The "CurrentQuest" tag is written only when a quest is present and encodes successfully.
        this.getCurrentQuest().ifPresent(quest -> {
            DataResult<Tag> result = Quest.CODEC.encodeStart(NbtOps.f_128958_, quest);
            result.error().ifPresent(partialResult -> MovieMaker.LOGGER.error(MovieMaker.USER, "Failed to save current quest! '{}'", partialResult.message()));
            result.result().ifPresent(questNbt -> nbt.m_128365_("CurrentQuest", questNbt));
        });

        nbt.m_128379_("IsBaby", this.isIBaby());
        nbt.m_128365_("Transform", Transform.save(this.getTransform()));

        // Each map entry becomes a compound holding "PartId" and the saved "Customization", the
        // shape loadData reads back; list order follows the map's iteration order.
        ListTag listTag = new ListTag();
        this.getCustomizations().forEach((s, customization) -> {
            CompoundTag customizationNbt = new CompoundTag();
            customizationNbt.m_128359_("PartId", s);
            customizationNbt.m_128365_("Customization", customization.save());
            listTag.add(customizationNbt);
        });

        nbt.m_128365_("Customizations", listTag);
    }

    default Optional<Quest> getCurrentQuest() {
        return this.getData().m_135370_(QUEST);
    }

    /**
     * Passing null clears the quest by storing an empty Optional.
     */
    default void setCurrentQuest(@Nullable Quest quest) {
        this.getData().m_135381_(QUEST, Optional.ofNullable(quest));
    }

    default boolean isIBaby() {
        return this.getData().m_135370_(IS_BABY);
    }

    default void setIsBaby(boolean isBaby) {
        this.getData().m_135381_(IS_BABY, isBaby);
    }

    default boolean isRenderNeedsUpdate() {
        return this.getData().m_135370_(NEEDS_RENDER_UPDATE);
    }

    default void setRenderNeedsUpdate(boolean needUpdate) {
        this.getData().m_135381_(NEEDS_RENDER_UPDATE, needUpdate);
    }

    default Transform getTransform() {
        return this.getData().m_135370_(TRANSFORM);
    }

    default void setTransform(Transform transform) {
        this.getData().m_135381_(TRANSFORM, transform);
    }

    default Map<String, ModelPartCustomization> getCustomizations() {
        return this.getData().m_135370_(CUSTOMIZATIONS);
    }

    default Optional<ModelPartCustomization> getCustomization(String partName) {
        // The empty check is a shortcut; a part with no entry also gives an empty Optional through
        // ofNullable.
        if (this.getCustomizations().isEmpty()) return Optional.empty();

        return Optional.ofNullable(this.getCustomizations().get(partName));
    }

    default void setCustomizations(Map<String, ModelPartCustomization> map) {
        this.getData().m_135381_(CUSTOMIZATIONS, map);
    }

    default StringList getCurrentCustomizations() {
        return this.getData().m_135370_(CURRENT_CUSTOMIZATIONS);
    }

    default void setCurrentCustomizations(StringList list) {
        this.getData().m_135381_(CURRENT_CUSTOMIZATIONS, list);
    }
}
