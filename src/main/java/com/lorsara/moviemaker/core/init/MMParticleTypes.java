/*
 * Registers one particle type, "snowstorm", in the mod namespace through a deferred register. The
 * class is annotated as a mod-bus event subscriber.
 */
package com.lorsara.moviemaker.core.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(modid = "moviemaker", bus = Mod.EventBusSubscriber.Bus.MOD)
public class MMParticleTypes {

    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "moviemaker");

    /**
     * The SimpleParticleType is built once, when the register fires, and each get() returns that
     * same instance.
     */
    public static final RegistryObject<SimpleParticleType> SNOWSTORM = PARTICLE_TYPES.register("snowstorm", () -> new SimpleParticleType(true));
}
