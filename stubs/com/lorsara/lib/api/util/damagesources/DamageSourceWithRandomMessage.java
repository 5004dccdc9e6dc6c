// Replacement for ToadLib (not the library): a damage source whose death message is one of several numbered variants, picked at random.
package com.lorsara.lib.api.util.damagesources;

import java.util.concurrent.ThreadLocalRandom;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class DamageSourceWithRandomMessage extends DamageSource {
    private final int variants;

    public DamageSourceWithRandomMessage(Holder<DamageType> type, int variants) {
        super(type);
        this.variants = Math.max(1, variants);
    }

    /** getLocalizedDeathMessage: "death.attack.<msgId>.<n>" with n in [0, variants), plus ".player" when another entity caused it. */
    public Component m_6157_(LivingEntity victim) {
        String key = "death.attack." + m_19385_() + "." + ThreadLocalRandom.current().nextInt(variants);
        Entity killer = m_7639_();
        return killer == null ? Component.m_237110_(key, victim.m_5446_()) : Component.m_237110_(key + ".player", victim.m_5446_(), killer.m_5446_());
    }
}
