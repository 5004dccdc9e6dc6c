// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.VariantHolder;
import net.minecraft.world.level.Level;

public class Horse extends AbstractHorse implements VariantHolder<Variant> {
    /**
     * The game stores m_30725_'s packed int in synched data, not these fields.
     */
    private Variant variant = Variant.WHITE;
    private Markings markings = Markings.NONE;

    public Horse(EntityType<? extends Horse> type, Level level) { super(type, level); }

    public void m_30699_(Variant variant, Markings markings) { this.variant = variant; this.markings = markings; }
    public int m_30725_() { return variant.m_30985_() & 255 | markings.m_30869_() << 8 & '\uff00'; }
    public void m_28464_(Variant variant) { this.variant = variant; }
    public Variant m_28554_() { return variant; }
}
