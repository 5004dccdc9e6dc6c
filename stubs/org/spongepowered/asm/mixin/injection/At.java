// Replacement for SpongePowered Mixin (not the library): the annotation the mod's mixins use, read by the applier in this package.
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.*;

@Retention(RetentionPolicy.CLASS)
@Target({})
public @interface At {
    String id() default "";
    String value();
    String target() default "";
    int ordinal() default -1;
    Shift shift() default Shift.NONE;
    boolean remap() default true;

    enum Shift {
        NONE, BEFORE, AFTER
    }
}
