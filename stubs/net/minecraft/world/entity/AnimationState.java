// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity;

public class AnimationState {
    private long lastTime = Long.MAX_VALUE;
    private long accumulatedTime;

    public void m_216977_(int tick) { this.lastTime = tick * 1000L / 20L; this.accumulatedTime = 0L; }
    public void m_216982_(int tick) { if (!m_216984_()) m_216977_(tick); }
    public void m_216973_() { this.lastTime = Long.MAX_VALUE; }
    public boolean m_216984_() { return lastTime != Long.MAX_VALUE; }
}
