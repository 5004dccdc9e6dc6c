// Stand-in for the AzureLib API (not the library): plain API stand-in with the members MovieMaker calls; AzureLib is not loaded.
package mod.azure.azurelib.rewrite.render.entity;

import mod.azure.azurelib.rewrite.render.AzRendererPipelineContext;
import net.minecraft.world.entity.Entity;

public abstract class AzEntityRendererPipeline<T extends Entity> {
    public abstract AzRendererPipelineContext<T> context();
}
