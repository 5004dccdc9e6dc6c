/*
 * Lets a living owner take the form of a registered entity type plus an integer variant, and
 * rebuilds the morph's entity instance from both. The variant registry supplies how a variant is
 * read from a live entity and applied to a new one, and -1 marks a type with no variant. The
 * update method syncs flight, health and riding state from the type's tags. The tick, attack and
 * registry lookups are all keyed by the stored EntityType.
 */
package com.lorsara.moviemaker.api.morph.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.moviemaker.api.morph.EntityMorphTracker;
import com.lorsara.moviemaker.api.morph.Morph;
import com.lorsara.moviemaker.api.morph.MorphType;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.api.morph.type.data.EntityMorphAttack;
import com.lorsara.moviemaker.api.morph.type.data.EntityMorphTicker;
import com.lorsara.moviemaker.api.morph.type.data.EntityMorphVariant;
import com.lorsara.moviemaker.api.utils.EntityUtils;
import com.lorsara.moviemaker.common.data.tags.MMEntityTypeTags;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.core.init.nodefreg.EntityMorphAttacks;
import com.lorsara.moviemaker.core.init.nodefreg.EntityMorphTickers;
import com.lorsara.moviemaker.core.init.nodefreg.EntityMorphVariants;
import com.lorsara.moviemaker.core.init.nodefreg.MMMorphTypes;
import com.lorsara.moviemaker.integration.MMIntegrations;

import it.unimi.dsi.fastutil.HashCommon;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.ApiStatus;
import org.jetbrains.annotations.Nullable;

public class EntityMorph<T extends Entity> extends Morph<T> {

    /**
     * Decoding takes the internal constructor, which looks the type up again from "ID" in
     * ForgeRegistries.ENTITY_TYPES.
     */
    public static final Codec<EntityMorph<?>> CODEC = RecordCodecBuilder.create((instance) ->
            instance.group(
                            ResourceLocation.f_135803_.fieldOf("ID").forGetter(Morph::getID),
                            Codec.INT.fieldOf("Variant").forGetter(EntityMorph::getVariant)
                    )
                    .apply(instance, EntityMorph::new)
    );

    public EntityType<T> type;

    /**
     * This stays 0 after the single-argument constructor until a caller sets it; the of method
     * always assigns it.
     */
    public int variantId;

    public EntityMorph(EntityType<T> type) {
        super(ForgeRegistries.ENTITY_TYPES.getKey(type));
        this.type = type;
    }

    public EntityMorph(EntityType<T> type, int varId) {
        this(type);

        this.variantId = varId;
    }

    @ApiStatus.Internal
    public EntityMorph(ResourceLocation rl, int varId) {
        super(rl);
        // The cast is unchecked, so the type parameter is only as correct as the ID passed in.
        this.type = (EntityType<T>) ForgeRegistries.ENTITY_TYPES.getValue(rl);

        this.setVariantId(varId);
    }

    public static <L extends Entity> EntityMorph<L> of(L entity) {

        EntityType<L> type = (EntityType<L>) entity.m_6095_();

        EntityMorph<L> morph = new EntityMorph<>(type);

        @Nullable
        EntityMorphVariant<L> provider = (EntityMorphVariant<L>) EntityMorphVariants.variants().get(type);

        if(provider != null) {

            // With a provider, the variant comes from the live entity; without one,
            // getDefaultVariantId returns -1 for this type, because it has no entry in the
            // registry.
            morph.variantId = provider.id().applyAsInt(entity);

        } else {

            morph.variantId = morph.getDefaultVariantId(type);

        }

        return morph;
    }

    @Override
    public T create(Level level) {
        T entity = type.m_20615_(level);

        EntityMorphVariant<T> typeProvider = (EntityMorphVariant<T>) EntityMorphVariants.variants().get(type);

        if(typeProvider != null) {
            // The creator gets the stored variantId even when it is -1, so providers must cope
            // with that value.
            typeProvider.creator().accept(entity, this.variantId);
        }

        return entity;
    }

    @Override
    public void update(LivingEntity owner) {

        T entity = getInstance(owner.m_9236_());

        EntityType<?> type = entity.m_6095_();

        // The cast to EntityMorphTracker is done only when GeckoLib is loaded, so entities need
        // that interface only in that case.
        if(MMIntegrations.GECKOLIB.isLoaded()) {

            ((EntityMorphTracker) entity).setOwner(owner);
        }

        // Only players are affected: a flying-tag type turns on the f_35936_ ability flag, and any
        // other type calls MorphUtils.disableFlying.
        if(type.m_204039_(MMEntityTypeTags.FLYING_MORPHS)) {
            if(owner instanceof Player player) {

                player.m_150110_().f_35936_ = true;
            }

        } else {
            if (owner instanceof Player player) {
                MorphUtils.disableFlying(player);
            }
        }

        if(entity instanceof LivingEntity livingMorph) {

            // Living morphs hand health to EntityUtils.copyAttribute when hpScaling is on, while
            // non-living morphs always go through MorphUtils.recomputeHp.
            if(MovieMaker.CONFIG.hpScaling.get()) {
                EntityUtils.copyAttribute(livingMorph, owner, Attributes.f_22276_);
            }

            if(livingMorph instanceof Mob mob) {

                mob.m_6863_(owner.m_6162_());
            }
        } else {

            MorphUtils.recomputeHp(owner);
        }

        // Because && binds tighter than ||, this reads as (passenger and type not RIDEABLE) or
        // (vehicle is a Ravager and type not RAVAGER_RIDEABLE); a RIDEABLE type riding a Ravager
        // without the Ravager tag is still dismounted.
        if(owner.m_20159_() && !type.m_204039_(MMEntityTypeTags.RIDEABLE_MORPHS)
        || owner.m_20202_() instanceof Ravager && !type.m_204039_(MMEntityTypeTags.RAVAGER_RIDEABLE_MORPHS)
        ) {
            owner.m_8127_();
        }
    }

    @Override
    public void tick(LivingEntity owner) {

        // A registered ticker and the NEEDS_TICK_UPDATE call are independent, so a type can get
        // both in the same tick, ticker first.
        EntityMorphTicker<T> ticker = (EntityMorphTicker<T>) EntityMorphTickers.tickers().get(type);

        if(ticker != null) {

            ticker.tick(getInstance(owner), owner);
        }

        if(type.m_204039_(MMEntityTypeTags.NEEDS_TICK_UPDATE)) {

            getInstance(owner).m_8119_();
        }
    }

    @Override
    public void hurtTarget(float damage, LivingEntity owner, Entity target) {

        // Attacks run only when the config allows them and a handler is registered for this exact
        // type; otherwise hitting does nothing extra.
        if(MovieMaker.CONFIG.canApplyMorphAttacks.get()) {

            EntityMorphAttack<T> attack = (EntityMorphAttack<T>) EntityMorphAttacks.attacks().get(type);

            if (attack != null) {

                attack.performAttack(owner, getInstance(owner.m_9236_()), target, damage);
            }
        }
    }

    @Override
    public boolean isFireImmune(LivingEntity owner) {
        return type.m_20672_();
    }

    @Override
    public Component getTooltip(LivingEntity owner) {
        // The variant number is shown raw, so a type without variants reads as "<name>: -1".
        return type.m_20676_().m_6881_().m_130946_(": ").m_130946_(String.valueOf(this.variantId));
    }

    @Override
    public MorphType<EntityMorph<?>> getType() {
        return MMMorphTypes.ENTITY;
    }

    public int getDefaultVariantId(EntityType<T> type) {

        // Returns -1 when the registry is empty, lacks the type, or maps it to null; otherwise it
        // returns the first value of that variant's range.
        if(EntityMorphVariants.variants().isEmpty() || !EntityMorphVariants.variants().containsKey(type) ) return -1;

        EntityMorphVariant<?> variant = EntityMorphVariants.variants().get(type);

        return variant == null ? -1 : variant.range().getFirst();
    }

    public int getVariant() {
        return variantId;
    }

    public boolean hasVariant() {
        return this.variantId != -1;
    }

    public void setVariantId(int variantId) {
        this.variantId = variantId;
    }

    @Override
    public boolean equals(Object obj) {

        // Variant is compared only after the base equality passes, and hashCode mixes in
        // murmurHash3 of the variant so equal morphs hash equally.
        if(!super.equals(obj)) return false;

        if(obj instanceof EntityMorph<?> entityMorph) {

            return this.variantId == entityMorph.variantId;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return super.hashCode() + HashCommon.murmurHash3(variantId);
    }
}
