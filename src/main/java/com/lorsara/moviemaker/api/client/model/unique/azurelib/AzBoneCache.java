/*
 * Registers the top-level bones of an entity's renderer as customizable parts when that renderer
 * is an AzEntityRenderer, following the same steps as ModelPartCache but keeping no part map. The
 * needsUpdate flag starts true, is cleared by update and is set again only through setNeedsUpdate.
 */
package com.lorsara.moviemaker.api.client.model.unique.azurelib;

import com.google.common.collect.ImmutableList;
import com.lorsara.moviemaker.api.utils.StringList;
import com.lorsara.moviemaker.common.user.ModelPartCustomization;
import com.lorsara.moviemaker.common.user.PlayerDataContainer;
import com.lorsara.moviemaker.core.messages.MMSender;
import com.lorsara.moviemaker.core.mixin.azure.access.AzEntityRendererAccessor;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Map;

import mod.azure.azurelib.rewrite.model.AzBone;
import mod.azure.azurelib.rewrite.render.entity.AzEntityRenderer;

import net.minecraft.client.renderer.entity.EntityRenderer;

public class AzBoneCache {

    private boolean needsUpdate = true;

    public AzBoneCache() {
    }

    public void update(PlayerDataContainer container, EntityRenderer<?> renderer) {
        if (renderer instanceof AzEntityRenderer<?> az) {

            Map<String, ModelPartCustomization> customizations = new Object2ObjectOpenHashMap<>(container.getCustomizations());
            ImmutableList.Builder<String> strings = ImmutableList.builder();

            boolean added = false;
            Iterable<AzBone> bones = ((AzEntityRendererAccessor) az).getPipeline().context().bakedModel().getTopLevelBones();
            for (AzBone bone : bones) {
                // Names are scoped by the renderer's simple class name, e.g. renderer class
                // FooRenderer with bone head gives az|FooRenderer$head, so equal bone names on
                // different renderers stay apart.
                String formattedName = "az|" + az.getClass().getSimpleName() + "$" + bone.getName();

                if (!customizations.containsKey(formattedName)) {
                    MMSender.sendCreateEmptyCustomization(formattedName);
                    customizations.put(formattedName, ModelPartCustomization.createEmpty());
                    added = true;
                }
                strings.add(formattedName);
            }
            container.setCurrentCustomizations(new StringList(",", strings.build()));

            if (added) container.setCustomizations(customizations);
        }

        // Cleared even when the renderer is not an AzEntityRenderer and nothing was done, so such
        // a renderer is not retried until setNeedsUpdate(true).
        this.needsUpdate = false;
    }

    public boolean isNeedsUpdate() {
        return needsUpdate;
    }

    public void setNeedsUpdate(boolean needsUpdate) {
        this.needsUpdate = needsUpdate;
    }
}
