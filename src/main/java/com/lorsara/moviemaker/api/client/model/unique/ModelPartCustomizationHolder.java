/*
 * Lets an object hold a single ModelPartCustomization that can be read with get and replaced with
 * set.
 */
package com.lorsara.moviemaker.api.client.model.unique;

import com.lorsara.moviemaker.common.user.ModelPartCustomization;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public interface ModelPartCustomizationHolder {

    ModelPartCustomization get();

    void set(ModelPartCustomization customization);

}
