// Stand-in for Minecraft 1.20.1 (not the game): the game window's size and GUI scale (no real window).
package com.mojang.blaze3d.platform;

public final class Window {
    private final int width;
    private final int height;
    private final double guiScale;

    public Window(int width, int height, double guiScale) {
        this.width = width;
        this.height = height;
        this.guiScale = guiScale;
    }

    /** getGuiScale */
    public double m_85449_() { return guiScale; }
    /** getGuiScaledWidth */
    public int m_85445_() { return (int) Math.ceil(width / guiScale); }
    /** getGuiScaledHeight */
    public int m_85446_() { return (int) Math.ceil(height / guiScale); }
}
