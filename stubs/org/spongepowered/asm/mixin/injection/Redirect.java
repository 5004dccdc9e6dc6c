// Replacement for SpongePowered Mixin (not the library): the annotation the mod's mixins use, read by the applier in this package.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.*;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Redirect {
    String[] method();
    At at();
    boolean remap() default true;
}
