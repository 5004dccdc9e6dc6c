/*
 * Static helpers for entities: checking both hands for an item, applying an effect only to living
 * entities, and copying one attribute's value from one entity to another.
 */
package com.lorsara.moviemaker.api.util;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.Item;

public class EntityUtils {

    public static boolean itemInHandIs(LivingEntity entity, Item stack) {
        return entity.m_21120_(InteractionHand.MAIN_HAND).m_150930_(stack) ||
                entity.m_21120_(InteractionHand.OFF_HAND).m_150930_(stack);
    }

    public static void addEffect(Entity entity, MobEffectInstance effect) {
        // Entities that are not a LivingEntity are skipped without error, so callers can pass any
        // Entity without checking its type first.
        if (entity instanceof LivingEntity le)
            le.m_7292_(effect);
    }

    /**
     * Copies nothing when m_21051_ returns null for either entity. Otherwise the value read with
     * m_22115_ from the source is written to the owner with m_22100_.
     */
    public static void copyAttribute(LivingEntity source, LivingEntity owner, Attribute attribute) {
        AttributeInstance sourceInstance = source.m_21051_(attribute);

        if (sourceInstance != null) {
            AttributeInstance ownerInstance = owner.m_21051_(attribute);

            if (ownerInstance != null) {
                ownerInstance.m_22100_(sourceInstance.m_22115_());
            }
        }
    }
}
