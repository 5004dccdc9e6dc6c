// Stand-in for the GeckoLib API (not the library): plain API stand-in with the members MovieMaker calls; GeckoLib is not loaded.
package software.bernie.geckolib.core.animation;

import java.util.Collection;
import java.util.List;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

public class AnimationProcessor<T> {
    public Collection<CoreGeoBone> getRegisteredBones() { return List.of(); }
}
