// Stand-in for the GeckoLib API (not the library): plain API stand-in with the members MovieMaker calls; GeckoLib is not loaded.
package software.bernie.geckolib.core.animatable.model;

public interface CoreGeoBone {
    String getName();
}
