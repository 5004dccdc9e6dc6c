/*
 * Holds a model's resource path together with texture and animation paths, both of which start as
 * ResourceIO.EMPTY; BakedPart.transform overwrites the texture path while rendering a textured
 * material.
 */
package com.lorsara.moviemaker.api.client.model.format.baked;

import com.google.common.collect.ImmutableList;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;

import net.minecraft.resources.ResourceLocation;

/**Baked Model*/
public class BakedModel
{
    private final ObjectList<BakedPart> parts = new ObjectArrayList<>();

    /**
     * Replaced during rendering by any part whose material is textured with a texture other than
     * the EMPTY instance.
     */
    private ResourceLocation texture = ResourceIO.EMPTY;
    private ResourceLocation animation = ResourceIO.EMPTY;

    private final ResourceLocation model;

    public BakedModel(ResourceLocation model)
    {
        this.model = model;
    }

    public void setAnimation(ResourceLocation animation)
    {
        this.animation = animation;
    }

    public void setTexture(ResourceLocation texture)
    {
        this.texture = texture;
    }

    /**
     * Builds a new immutable snapshot on every call, so later changes to parts do not show up in a
     * list that was already returned.
     */
    public ImmutableList<BakedPart> getParts() {return ImmutableList.copyOf(parts);}

    public ResourceLocation getModelPath() {return model;}

    public ResourceLocation getTexturePath() {return texture;}

    public ResourceLocation getAnimationPath() {return animation;}
}
