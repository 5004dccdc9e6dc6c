// Stand-in for the AzureLib API (not the library): plain API stand-in with the members MovieMaker calls; AzureLib is not loaded.
package mod.azure.azurelib.rewrite.render;

import mod.azure.azurelib.cache.object.GeoCube;
import mod.azure.azurelib.rewrite.model.AzBone;

public class AzModelRenderer<T> {
    protected void renderCubesOfBone(AzRendererPipelineContext<T> context, AzBone bone) {
        if (!bone.isHidden()) bone.getCubes().forEach(cube -> renderCube(context, cube));
    }

    protected void renderCube(AzRendererPipelineContext<T> context, GeoCube cube) {
    }
}
