// Stand-in for the GeckoLib API (not the library): plain API stand-in with the members MovieMaker calls; GeckoLib is not loaded.
package software.bernie.geckolib.model;

import software.bernie.geckolib.core.animation.AnimationProcessor;

public abstract class GeoModel<T> {
    /**
     * Abstract here, unlike GeckoLib, where it is implemented.
     */
    public abstract AnimationProcessor<T> getAnimationProcessor();
}
