// Replacement for SpongePowered Mixin (not the library): the annotation the mod's mixins use, read by the applier in this package.
package org.spongepowered.asm.mixin.gen;

import java.lang.annotation.*;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface Invoker {
    String value() default "";
    boolean remap() default true;
}
