/*
 * Exposes the model's protected body and head part lists, so callers can cast an AgeableListModel
 * to this interface and walk its parts.
 */
package com.lorsara.moviemaker.core.mixin.accessor;

import net.minecraft.client.model.AgeableListModel;
import net.minecraft.client.model.geom.ModelPart;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(AgeableListModel.class)
public interface AgeableListModelAccessor {

    @Invoker("bodyParts")
    Iterable<ModelPart> getBodyParts();

    @Invoker("headParts")
    Iterable<ModelPart> getHeadParts();

}
