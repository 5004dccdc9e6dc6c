// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

// The vanilla particle types MovieMaker names, under their vanilla ids, registered into ForgeRegistries.PARTICLE_TYPES.
public class ParticleTypes {
    public static final SimpleParticleType f_123796_ = register("cloud", false);
    public static final SimpleParticleType f_175827_ = register("glow", true);
    public static final SimpleParticleType f_235902_ = register("sonic_boom", true);

    private static SimpleParticleType register(String name, boolean overrideLimiter) {
        SimpleParticleType type = new SimpleParticleType(overrideLimiter);
        ForgeRegistries.PARTICLE_TYPES.register(new ResourceLocation(name), type);
        return type;
    }
}
