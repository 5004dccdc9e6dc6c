// Stand-in for Minecraft 1.20.1 (not the game): holds the main camera; the built-in shaders are absent (null).
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    private final Camera mainCamera = new Camera();

    /** getMainCamera */
    public Camera m_109153_() { return mainCamera; }

    /** position-color-tex-lightmap shader */
    public static ShaderInstance m_172835_() { return null; }
    /** particle shader */
    public static ShaderInstance m_172829_() { return null; }
    /** entity translucent shader */
    public static ShaderInstance m_172664_() { return null; }
    /** position-tex shader */
    public static ShaderInstance m_172649_() { return null; }
    /** new-entity shader */
    public static ShaderInstance m_172700_() { return null; }
    /** entity cutout shader */
    public static ShaderInstance m_234223_() { return null; }
}
