// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.monster.hoglin;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.level.Level;

public class Hoglin extends Animal implements Enemy {
    private boolean cannotBeHunted;

    public Hoglin(EntityType<? extends Hoglin> type, Level level) { super(type, level); }

    public boolean m_34552_() { return !cannotBeHunted; }
    @Override public boolean m_6469_(DamageSource source, float amount) {
        boolean hurt = super.m_6469_(source, amount);
        // On the client this returns the parent's result, where Minecraft's Hoglin returns false
        // there.
        if (hurt && !m_9236_().m_5776_() && source.m_7639_() instanceof LivingEntity attacker) HoglinAi.m_34595_(this, attacker);
        return hurt;
    }
}
