// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft;

import java.lang.annotation.*;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.PACKAGE})
public @interface MethodsReturnNonnullByDefault {
}
