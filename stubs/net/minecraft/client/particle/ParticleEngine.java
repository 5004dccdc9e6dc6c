// Stand-in for Minecraft 1.20.1 (not the game): the client's live particles; each tick ticks them and drops the dead ones.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.List;

public class ParticleEngine {
    private final List<Particle> particles = new ArrayList<>();
    private final List<Particle> added = new ArrayList<>();

    /** add: the particle joins on the next tick */
    public void m_107344_(Particle particle) { added.add(particle); }

    /** tick */
    public void m_107388_() {
        particles.addAll(added);
        added.clear();
        for (Particle p : List.copyOf(particles)) if (p.m_107276_()) p.m_5989_();
        particles.removeIf(p -> !p.m_107276_());
    }

    // the live particles, as the game's particle engine holds them (read by the host's tests)
    public List<Particle> live() { return List.copyOf(particles); }
}
