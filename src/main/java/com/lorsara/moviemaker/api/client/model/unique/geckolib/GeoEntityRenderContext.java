/*
 * Keeps a per-thread stack of PlayerDataContainers so that rendering code can look up a part
 * customization from whichever container is on top. Callers push a container before rendering and
 * pop it afterwards. Popping an empty stack does nothing, and getCustomization returns empty when
 * nothing has been pushed.
 */
package com.lorsara.moviemaker.api.client.model.unique.geckolib;

import com.lorsara.moviemaker.common.user.ModelPartCustomization;
import com.lorsara.moviemaker.common.user.PlayerDataContainer;

import java.util.Optional;
import java.util.Stack;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class GeoEntityRenderContext {

    /**
     * Per-thread stack of containers that provide the current ModelPartCustomization
     */
    public static final ThreadLocal<Stack<PlayerDataContainer>> CONTEXT = ThreadLocal.withInitial(Stack::new);

    public static void push(PlayerDataContainer entity) {
        CONTEXT.get().push(entity);
    }

    public static void pop() {
        Stack<PlayerDataContainer> stack = CONTEXT.get();
        // The guard keeps an unbalanced pop from throwing EmptyStackException.
        if (!stack.isEmpty())
            stack.pop();
    }

    public static Optional<ModelPartCustomization> getCustomization(String partName) {
        
        Stack<PlayerDataContainer> stack = CONTEXT.get();
        if (!stack.isEmpty()) {
            // Only the most recently pushed container is consulted; containers lower in the stack
            // are not searched when it lacks the part.
            PlayerDataContainer container = stack.peek();
            
            return container.getCustomization(partName);
        }
        
        return Optional.empty();
    }
}
