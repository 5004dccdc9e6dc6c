// Stand-in for Minecraft 1.20.1 (not the game): a client particle with level, position, age, lifetime and alive flag.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;

public abstract class Particle {
    /** level */
    protected final ClientLevel f_107208_;
    /** x, y, z */
    protected double f_107212_, f_107213_, f_107214_;
    /** age, lifetime */
    protected int f_107224_, f_107225_ = 60;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z) {
        this.f_107208_ = level;
        this.f_107212_ = x;
        this.f_107213_ = y;
        this.f_107214_ = z;
    }

    /** tick: ages the particle, which is removed at the end of its lifetime */
    public void m_5989_() {
        // Only ages; Minecraft's tick also moves the particle and applies gravity.
        if (f_107224_++ >= f_107225_) m_107274_();
    }

    /** render */
    public abstract void m_5744_(VertexConsumer buffer, Camera camera, float partialTick);

    /** getRenderType */
    public abstract ParticleRenderType m_7556_();

    /** remove */
    public void m_107274_() { removed = true; }

    /** isAlive */
    public boolean m_107276_() { return !removed; }

    /** getLightColor */
    protected int m_6355_(float partialTick) { return LevelRenderer.m_109541_(f_107208_, BlockPos.m_274561_(f_107212_, f_107213_, f_107214_)); }
}
