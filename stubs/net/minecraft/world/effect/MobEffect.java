// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.effect;

import javax.annotation.Nullable;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffect {
    private final MobEffectCategory f_19446_;
    private final int f_19447_;
    @Nullable private String f_19448_;

    protected MobEffect(MobEffectCategory category, int color) { this.f_19446_ = category; this.f_19447_ = color; }

    @Nullable public static MobEffect m_19453_(int id) {
        for (MobEffect effect : ForgeRegistries.MOB_EFFECTS.getValues()) if (m_19459_(effect) == id) return effect;
        return null;
    }
    public static int m_19459_(MobEffect effect) { return MobEffects.ids.getOrDefault(effect, -1); }

    public String m_19481_() {
        if (f_19448_ == null) {
            ResourceLocation key = ForgeRegistries.MOB_EFFECTS.getKey(this);
            // The game gives unregistered effects an unregistered_sadface name; here a missing key
            // is not checked for null.
            f_19448_ = "effect." + key.m_135827_() + "." + key.m_135815_();
        }
        return f_19448_;
    }
    public String toString() { return m_19481_(); }
}
