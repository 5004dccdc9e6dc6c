// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.level.Level;

public class GlowSquid extends Squid {
    private int darkTicks;

    public GlowSquid(EntityType<? extends GlowSquid> type, Level level) { super(type, level); }

    public int m_147128_() { return darkTicks; }
    /**
     * Plain field; the game syncs it as entity data.
     */
    public void m_147119_(int ticks) { this.darkTicks = ticks; }
}
