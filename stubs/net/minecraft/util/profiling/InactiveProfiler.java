// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.util.profiling;

// The profiler that records nothing.
public class InactiveProfiler implements ProfilerFiller {
    public static final InactiveProfiler f_18554_ = new InactiveProfiler();

    private InactiveProfiler() {}

    public void m_6180_(String name) {}
    public void m_7238_() {}
    public void m_6182_(String name) {}
}
