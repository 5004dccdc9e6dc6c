// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSources {
    private final DamageSource drown = of("drown"), starve = of("starve"), inFire = of("inFire"), onFire = of("onFire"), genericKill = of("genericKill");

    /**
     * Wraps a new unregistered type directly; the game takes each type from the damage type
     * registry.
     */
    private static DamageSource of(String msgId) { return new DamageSource(Holder.m_205709_(new DamageType(msgId))); }
    public DamageSource m_269063_() { return drown; }
    public DamageSource m_269064_() { return starve; }
    public DamageSource m_269387_() { return inFire; }
    public DamageSource m_269549_() { return onFire; }
    public DamageSource m_287172_() { return genericKill; }
    public DamageSource m_269285_(Entity source) { return new DamageSource(Holder.m_205709_(new DamageType("sonic_boom")), source); }
    public DamageSource m_269333_(LivingEntity attacker) { return new DamageSource(Holder.m_205709_(new DamageType("mob", 0.1F)), attacker); }
}
