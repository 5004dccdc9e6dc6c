// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity;

public class WalkAnimationState {
    private float f_267371_;
    private float f_267358_;
    private float f_267406_;

    public void m_267771_(float speed) { this.f_267358_ = speed; }
    public float m_267731_() { return f_267358_; }
    public float m_267756_() { return f_267406_; }
}
