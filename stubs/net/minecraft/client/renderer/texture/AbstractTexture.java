// Stand-in for Minecraft 1.20.1 (not the game): a texture keeping its filter settings; no GL object exists.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture implements AutoCloseable {
    protected boolean f_117950_;
    protected boolean f_117951_;

    /** setFilter */
    public void m_117960_(boolean blur, boolean mipmap) {
        this.f_117950_ = blur;
        this.f_117951_ = mipmap;
    }

    @Override public void close() {}
}
