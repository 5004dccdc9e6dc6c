// Stand-in for the Naturalist API (not the mod): plain API stand-in with the members MovieMaker calls; Naturalist is not loaded.
package com.starfish_studios.naturalist.common.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class Butterfly extends Animal {
    private Variant variant = Variant.BY_ID[0];

    protected Butterfly(EntityType<? extends Animal> type, Level level) { super(type, level); }

    public Variant getVariant() { return variant; }

    public void setVariant(Variant variant) { this.variant = variant; }

    public enum Variant {
        CABBAGE_WHITE, MONARCH, CLOUDLESS_SULPHUR, SWALLOWTAIL, BLUE_MORPHO;

        public static final Variant[] BY_ID = values();

        public int getId() { return ordinal(); }
    }
}
