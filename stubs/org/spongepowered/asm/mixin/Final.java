// Replacement for SpongePowered Mixin (not the library): the annotation the mod's mixins use, read by the applier in this package.
package org.spongepowered.asm.mixin;

import java.lang.annotation.*;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Final {
}
