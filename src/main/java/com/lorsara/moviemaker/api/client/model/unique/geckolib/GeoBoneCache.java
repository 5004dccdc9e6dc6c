/*
 * Collects the names of every bone registered in a GeckoLib entity renderer's model as
 * customization keys for a player data container, and creates empty customizations for keys it
 * doesn't have yet. The needsUpdate flag starts true and update clears it, so callers check
 * isNeedsUpdate before calling update and set the flag back to true to force another rebuild.
 */
package com.lorsara.moviemaker.api.client.model.unique.geckolib;

import com.google.common.collect.ImmutableList;
import com.lorsara.moviemaker.api.utils.StringList;
import com.lorsara.moviemaker.common.user.ModelPartCustomization;
import com.lorsara.moviemaker.common.user.PlayerDataContainer;
import com.lorsara.moviemaker.core.messages.MMSender;

import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.util.Map;

import net.minecraft.client.renderer.entity.EntityRenderer;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class GeoBoneCache {
    
    private boolean needsUpdate = true;
    
    public void update(PlayerDataContainer animatable, EntityRenderer<?> renderer){
        
        if (renderer instanceof GeoEntityRenderer<?> entityRenderer) {
            // Works on a copy so new entries can be added freely; the copy is written back only
            // when at least one key was added.
            Map<String, ModelPartCustomization> customizations = new Object2ObjectOpenHashMap<>(animatable.getCustomizations());
            boolean added = false;
            var builder = new ImmutableList.Builder<String>();
            
            for (CoreGeoBone bone : entityRenderer.getGeoModel().getAnimationProcessor().getRegisteredBones()){
                // Example: renderer class FooRenderer and bone "head" give the key
                // "geo|FooRenderer$head", so the same bone name under different renderers gets
                // separate keys.
                String formattedName = "geo|" + entityRenderer.getClass().getSimpleName() + '$' + bone.getName();
    
                if (!customizations.containsKey(formattedName)) {
    
                    // The empty customization is both announced through MMSender and put into the
                    // local map, so a later pass finds the key and doesn't send it again.
                    MMSender.sendCreateEmptyCustomization(formattedName);
                    customizations.put(formattedName, ModelPartCustomization.createEmpty());
                    added = true;
                }
                builder.add(formattedName);
            }
            
            // The current list is replaced on every update, even when nothing new was added, and
            // holds every bone of this renderer in registration order.
            animatable.setCurrentCustomizations(new StringList(",", builder.build()));
            if (added) {
                animatable.setCustomizations(customizations);
            }
        }
        
        // Cleared even when the renderer isn't a GeoEntityRenderer, so such renderers are not
        // rechecked on every call until the flag is set again.
        this.needsUpdate = false;
        
    }
    
    public boolean isNeedsUpdate() {
        return needsUpdate;
    }
    
    public void setNeedsUpdate(boolean needsUpdate) {
        this.needsUpdate = needsUpdate;
    }
}
