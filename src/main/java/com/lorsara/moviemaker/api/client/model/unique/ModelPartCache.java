/*
 * Caches the named parts of an entity's model and makes sure each part name has a customization
 * entry in the entity's player data. update rebuilds the cache from scratch: it collects the
 * model's parts, creates and announces empty customizations for new names, records all part names
 * as the current customizations, then fills the cache.
 */
package com.lorsara.moviemaker.api.client.model.unique;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.lorsara.moviemaker.api.client.model.EmptyModel;
import com.lorsara.moviemaker.api.client.model.ModelUtils;
import com.lorsara.moviemaker.api.utils.StringList;
import com.lorsara.moviemaker.common.user.ModelPartCustomization;
import com.lorsara.moviemaker.common.user.PlayerDataContainer;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.core.messages.MMSender;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Map;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ModelPartCache {
    public final Object2ObjectMap<String, ModelPart> cache = new Object2ObjectOpenHashMap<>();

    /**
     * The entity must itself implement PlayerDataContainer, or the cast throws ClassCastException.
     */
    public void update(Entity entity) {
        this.update(entity, (PlayerDataContainer) entity);
    }

    public void update(Entity entity, PlayerDataContainer container) {
        // With part transformations off in the config this returns before clear, so the cache
        // keeps its previous contents.
        if (!MovieMaker.CONFIG.partTransformations.get()) return;
        Model model = ModelUtils.getModel(entity);
        this.clear();
        if (model == EmptyModel.INSTANCE) return;

        // Works on a copy so the container's map is replaced only through setCustomizations, and
        // only when a part was missing.
        Map<String, ModelPartCustomization> customizations = new Object2ObjectOpenHashMap<>(container.getCustomizations());
        Map<String, ModelPart> partMap = ModelUtils.collectParts(model);
        // No parts means the current customizations list is left as it was.
        if (partMap.isEmpty()) return;

        boolean added = false;

        ImmutableList.Builder<String> strings = ImmutableList.builder();
        for (Map.Entry<String, ModelPart> entry : partMap.entrySet()) {
            if (!customizations.containsKey(entry.getKey())) {
                MMSender.sendCreateEmptyCustomization(entry.getKey());
                customizations.put(entry.getKey(), ModelPartCustomization.createEmpty());
                added = true;
            }
            strings.add(entry.getKey());
        }
        container.setCurrentCustomizations(new StringList(",", strings.build()));

        if (added) container.setCustomizations(customizations);
        cache.putAll(partMap);
    }

    public ImmutableMap<String, ModelPart> get() {
        return ImmutableMap.copyOf(this.cache);
    }

    public void clear() {
        this.cache.clear();
    }
}
