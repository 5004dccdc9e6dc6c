/*
 * Keeps named snapshots of a model's parts, rebuilt on each update from ModelUtils.collectParts. A
 * snapshot is a new ModelPart filled in by copy, and create turns a cached part into a
 * ModelPartCustomization. EMPTY never fills its cache.
 */
package com.lorsara.moviemaker.api.client.model;

import com.google.common.collect.ImmutableMap;
import com.lorsara.moviemaker.common.user.ModelPartCustomization;

import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Collections;
import java.util.Map;

import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ModelPartCache {

    /**
     * create is not overridden, but this instance's cache is never filled, so create always yields
     * an empty customization.
     */
    public static final ModelPartCache EMPTY = new ModelPartCache() {

        @Override
        public void update(Model model) { }

        @Override
        public Map<String, ModelPart> getCurrentParts() {
            return Collections.emptyMap();
        }

        @Override
        public void clear() { }
    };

    private final Object2ObjectMap<String, ModelPart> partCache = new Object2ObjectOpenHashMap<>();

    public void update(Model model) {
        // Clearing first ensures parts that are no longer in the model do not linger from an
        // earlier update.
        this.clear();
        ModelUtils.collectParts(model).forEach((n, p) -> {
            // The new part is built from the source's own f_104212_ and f_104213_ objects, not
            // copies of them.
            ModelPart part = new ModelPart(p.f_104212_, p.f_104213_);
            this.copy(part, p);
            this.partCache.put(n, part);
        });
    }

    public Map<String, ModelPart> getCurrentParts() {
        // Returns an immutable copy, so later update or clear calls do not change a map already
        // handed out.
        return ImmutableMap.copyOf(partCache);
    }

    public void clear() {
        this.partCache.clear();
    }

    public ModelPartCustomization create(String name) {
        ModelPart part = this.partCache.get(name);
        // An unknown name yields an empty customization rather than null.
        return part == null ? ModelPartCustomization.createEmpty() : ModelPartCustomization.fromPart(part);
    }

    /**
     * Changes part in place by applying m_104315_ from source and then copying f_233556_ and
     * f_104207_ directly.
     */
    public void copy(ModelPart part, ModelPart source) {
        part.m_104315_(source);
        part.f_233556_ = source.f_233556_;
        part.f_104207_ = source.f_104207_;
    }

}
