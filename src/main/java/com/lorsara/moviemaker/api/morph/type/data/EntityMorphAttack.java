/*
 * Callback for a morph attack: it receives the morph entity, the typed target, the attacker and
 * the attack power.
 */
package com.lorsara.moviemaker.api.morph.type.data;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

@FunctionalInterface
public interface EntityMorphAttack<E extends Entity> {
    void performAttack(LivingEntity morph, E target, Entity attacker, float power);
}
