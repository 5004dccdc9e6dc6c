// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.level.material;

import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;

public class FluidState {
    private final Fluid fluid;

    public FluidState(Fluid fluid) { this.fluid = fluid; }

    public boolean m_76178_() { return fluid == Fluids.f_76191_; }
    // the fluid tags a stand-in fluid is in: water in "water", lava in "lava"
    public boolean m_205070_(TagKey<Fluid> tag) {
        return tag.equals(FluidTags.f_13131_) ? fluid == Fluids.f_76193_ : tag.equals(FluidTags.f_13132_) && fluid == Fluids.f_76195_;
    }
}
