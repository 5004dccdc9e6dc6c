// Stand-in for Minecraft 1.20.1 (not the game): the local player's movement input.
package net.minecraft.client.player;

public class Input {
    /** left */
    public boolean f_108570_;
    /** right */
    public boolean f_108571_;
}
