/*
 * Maps entity types to attack callbacks that take an owner, the morph, a target and a damage
 * value. init() fills the map and attacks() returns immutable snapshots. Most callbacks add a mob
 * effect to the target through EntityUtils.addEffect, and a few call one method on the target or
 * on the morph. When the Naturalist integration is loaded, three more types are added, one of them
 * with a hand-built knockback. Registering a type again replaces its earlier attack.
 */
package com.lorsara.moviemaker.core.init.nodefreg;

import com.google.common.collect.ImmutableMap;
import com.lorsara.moviemaker.api.morph.type.data.EntityMorphAttack;
import com.lorsara.moviemaker.api.utils.EntityUtils;
import com.lorsara.moviemaker.integration.MMIntegrations;
import com.starfish_studios.naturalist.core.registry.NaturalistEntityTypes;

import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMap;

import net.minecraft.tags.TagKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.ApiStatus;

public class EntityMorphAttacks {

    /**
     * A linked map, so snapshots keep registration order.
     */
    private static final Object2ObjectMap<EntityType<?>, EntityMorphAttack<?>> ATTACKS = new Object2ObjectLinkedOpenHashMap<>();

    @ApiStatus.Internal
    public static void init() {

        // The callback acts on the morph itself (here named golem), passing byte 4, and never
        // touches the target.
        register(EntityType.f_20460_, (owner, golem, target, damage) -> golem.m_7822_((byte) 4));
        // Durations are in ticks, so 140 is seven seconds at 20 ticks per second, with amplifier
        // 0.
        register(EntityType.f_20554_, (owner, morph, target, damage)
                -> EntityUtils.addEffect(target, new MobEffectInstance(MobEffects.f_19614_, 140, 0)));
        register(EntityType.f_20496_, (owner, morph, target, damage)
                -> EntityUtils.addEffect(target, new MobEffectInstance(MobEffects.f_19615_, 45, 0)));
        register(EntityType.f_20497_, (owner, morph, target, damage)
                -> EntityUtils.addEffect(target, new MobEffectInstance(MobEffects.f_19615_, 200, 0)));
        register(EntityType.f_20550_, (owner, morph, target, damage)
                -> EntityUtils.addEffect(target, new MobEffectInstance(MobEffects.f_19614_, 140, 0)));
        register(EntityType.f_20458_, (owner, morph, target, damage)
                -> EntityUtils.addEffect(target, new MobEffectInstance(MobEffects.f_19612_, 245, 0)));
        // These two pass a count to m_20254_ on the target: 4 here, 6 on the next line.
        register(EntityType.f_20551_, (owner, morph, target, damage) -> target.m_20254_(4));
        register(EntityType.f_20468_, (owner, morph, target, damage) -> target.m_20254_(6));
        // NaturalistEntityTypes is only touched when the integration reports loaded, so its get()
        // calls are skipped otherwise.
        if (MMIntegrations.NATURALIST.isLoaded()) {
            register(NaturalistEntityTypes.ELEPHANT.get(), (owner, morph, target, damage) -> {
                // First and third components are owner minus target coordinates, and the second is
                // 0. With the owner at x 10, z 0 and the target at x 7, z 0, the vector is (3, 0,
                // 0) before m_82541_.
                Vec3 knockbackDirection = new Vec3(owner.m_20183_().m_123341_() - target.m_20185_(), 0, owner.m_20183_().m_123343_() - target.m_20189_()).m_82541_();
                // The lift factor starts at 0.8. For a living target an attribute value is
                // subtracted and the result clamped at 0, so 0.8 minus 0.3 gives 0.5.
                double knockbackStrength = 0.8F;

                if (target instanceof LivingEntity le) {
                    // When m_21275_ accepts a damage source built from owner, the first argument
                    // to m_147240_ drops from 3.0 to 1.5.
                    float shieldBlockModifier = le.m_21275_(target.m_269291_().m_269333_(owner)) ? 0.5F : 1.0F;
        
                    le.m_147240_(shieldBlockModifier * 3.0F, knockbackDirection.m_7096_(), knockbackDirection.m_7094_());
                    knockbackStrength = Math.max(0, knockbackStrength - le.m_21133_(Attributes.f_22278_));
                }

                // Adds 0.5 times the factor to the second component of the current motion. A
                // target that is not living keeps 0.8 and gets 0.4, and a factor of 0.5 gives
                // 0.25.
                target.m_20256_(target.m_20184_().m_82520_(0, 0.5 * knockbackStrength,0 ));
            });
            // Uses the two-argument MobEffectInstance constructor, 40 ticks, here and for the next
            // type.
            register(NaturalistEntityTypes.RATTLESNAKE.get(), (owner, morph, target, damage)
                    -> EntityUtils.addEffect(target, new MobEffectInstance(MobEffects.f_19614_, 40)));
            register(NaturalistEntityTypes.CORAL_SNAKE.get(), (owner, morph, target, damage)
                    -> EntityUtils.addEffect(target, new MobEffectInstance(MobEffects.f_19614_, 40)));

        }
    }

    /**
     * Scans every registered entity type and stores the same attack for each type that passes the
     * tag filter. Types registered after the call are not covered. The attack's type argument is
     * not matched against each type.
     */
    @SuppressWarnings("unchecked")
    public static void register(TagKey<EntityType<?>> tag, EntityMorphAttack<? extends LivingEntity> attack) {
        ForgeRegistries.ENTITY_TYPES.getValues().stream()
                .filter(type -> type.m_204039_(tag))
                .forEach(type -> ATTACKS.put(type, attack));
    }

    public static <T extends Entity> void register(EntityType<T> type, EntityMorphAttack<T> attack) {
        ATTACKS.put(type, attack);
    }

    /**
     * Returns a fresh immutable copy, unaffected by later register calls.
     */
    public static ImmutableMap<EntityType<?>, EntityMorphAttack<?>> attacks() {
        return ImmutableMap.copyOf(ATTACKS);
    }

}
