// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    void m_6180_(String name);

    void m_7238_();

    void m_6182_(String name);
}
