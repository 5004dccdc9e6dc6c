// Stand-in for the AzureLib API (not the library): plain API stand-in with the members MovieMaker calls; AzureLib is not loaded.
package mod.azure.azurelib.rewrite.render;

import com.mojang.blaze3d.vertex.PoseStack;
import mod.azure.azurelib.rewrite.model.AzBakedModel;

public abstract class AzRendererPipelineContext<T> {
    public abstract PoseStack poseStack();

    public abstract T animatable();

    public abstract AzBakedModel bakedModel();
}
