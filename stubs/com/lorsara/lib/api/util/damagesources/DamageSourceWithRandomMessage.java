// Replacement for ToadLib (not the library): a damage source whose death message is one of several numbered variants, picked at random.
package com.lorsara.lib.api.util.damagesources;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;

public class DamageSourceWithRandomMessage extends DamageSource {
    private final int variants;

    public DamageSourceWithRandomMessage(Holder<DamageType> type, int variants) {
        super(type);
        this.variants = Math.max(1, variants);
    }
}
