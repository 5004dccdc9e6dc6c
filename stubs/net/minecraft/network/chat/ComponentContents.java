// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.network.chat;

// What a component itself says (literal text, a translation key with its arguments, or nothing).
public interface ComponentContents {
    ComponentContents f_237124_ = new ComponentContents() {
        public String toString() { return "empty"; }
    };
}
