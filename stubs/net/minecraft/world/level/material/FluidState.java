// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ClasspathTags;
import net.minecraft.tags.TagKey;

public class FluidState {
    private final Fluid fluid;

    public FluidState(Fluid fluid) { this.fluid = fluid; }

    public boolean m_76178_() { return fluid == Fluids.f_76191_; }
    // tag membership comes from the data packs on the classpath; a stand-in fluid's name is its id
    public boolean m_205070_(TagKey<Fluid> tag) { return ClasspathTags.contains(tag, new ResourceLocation(fluid.toString())); }
}
