// Stand-in for the AzureLib API (not the library): plain API stand-in with the members MovieMaker calls; AzureLib is not loaded.
package mod.azure.azurelib.rewrite.render.entity;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;

public abstract class AzEntityRenderer<T extends Entity> extends EntityRenderer<T> {
    private final AzEntityRendererPipeline<T> rendererPipeline;

    protected AzEntityRenderer(EntityRendererProvider.Context context, AzEntityRendererPipeline<T> rendererPipeline) {
        super(context);
        this.rendererPipeline = rendererPipeline;
    }
}
