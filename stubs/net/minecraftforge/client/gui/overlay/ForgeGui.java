// Stand-in for Forge 1.20.1 (not Forge): plain replacement holding the members MovieMaker calls.
package net.minecraftforge.client.gui.overlay;

// The in-game HUD as handed to overlays.
public class ForgeGui {
}
