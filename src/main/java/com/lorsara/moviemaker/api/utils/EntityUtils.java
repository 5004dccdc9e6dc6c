/*
 * Static helpers for entities. They check both hands for an item, apply an effect only to living
 * entities, copy one attribute's value between two entities, and point nearby mobs of a given
 * class at the owner's m_21188_ result.
 */
package com.lorsara.moviemaker.api.utils;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySelector;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.phys.AABB;

public class EntityUtils
{
    public static boolean itemInHandIs(LivingEntity entity, Item stack)
    {
        // The off hand is tested only when the main hand does not match.
        return entity.m_21120_(InteractionHand.MAIN_HAND).m_150930_(stack) || entity.m_21120_(InteractionHand.OFF_HAND).m_150930_(stack);
    }

    public static void addEffect(Entity entity, MobEffectInstance effect)
    {
        if(entity instanceof LivingEntity le)
        {
            le.m_7292_(effect);
        }
    }

    public static void copyAttribute(LivingEntity source, LivingEntity owner, Attribute attribute)
    {
        AttributeInstance sourceAttribute = source.m_21051_(attribute);
        // If either entity lacks an instance for the attribute, nothing is copied.
        if(sourceAttribute != null)
        {
            AttributeInstance ownerAttribute = owner.m_21051_(attribute);
            if(ownerAttribute != null)
            {
                ownerAttribute.m_22100_(sourceAttribute.m_22115_());
            }
        }
    }

    public static void alertOthers(LivingEntity owner, Class<? extends Mob> clazz)
    {
        AABB aabb = AABB.m_82333_(owner.m_20182_()).m_82377_(32, 10, 32);
        owner.m_9236_().m_6443_(clazz, aabb, EntitySelector.f_20408_).forEach(mob ->
                {
                    // Skips the owner itself and any mob whose m_5448_ already returns non-null.
                    if(owner != mob && mob.m_5448_() == null)
                    {
                        // When the owner is a TamableAnimal, the mob is cast to TamableAnimal, so
                        // clazz must then name a tamable type or a ClassCastException is thrown.
                        // The m_269323_ results are compared by reference.
                        if (!(owner instanceof TamableAnimal tamable) || tamable.m_269323_() == ((TamableAnimal) mob).m_269323_())
                        {
                            if (!mob.m_7307_(owner.m_21188_()))
                            {
                                mob.m_6710_(owner.m_21188_());
                            }
                        }
                    }
                });
    }

}
