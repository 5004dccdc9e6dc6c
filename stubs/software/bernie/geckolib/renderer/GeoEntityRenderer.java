// Stand-in for the GeckoLib API (not the library): plain API stand-in with the members MovieMaker calls; GeckoLib is not loaded.
package software.bernie.geckolib.renderer;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.model.GeoModel;

/**
 * Unlike GeckoLib, T need not be GeoAnimatable here.
 */
public abstract class GeoEntityRenderer<T extends Entity> extends EntityRenderer<T> {
    protected final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    public GeoModel<T> getGeoModel() { return model; }
}
