// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.VariantHolder;
import net.minecraft.world.level.Level;

public class Parrot extends ShoulderRidingEntity implements VariantHolder<Parrot.Variant> {
    /**
     * The game keeps the variant in synched entity data, not a field.
     */
    private Parrot.Variant variant = Variant.RED_BLUE;

    public Parrot(EntityType<? extends Parrot> type, Level level) { super(type, level); }

    public void m_28464_(Parrot.Variant variant) { this.variant = variant; }
    public Parrot.Variant m_28554_() { return variant; }

    public enum Variant {
        RED_BLUE(0), BLUE(1), GREEN(2), YELLOW_BLUE(3), GRAY(4);

        private final int id;

        Variant(int id) { this.id = id; }

        public int m_262504_() { return id; }
        public static Variant m_262398_(int id) {
            for (Variant v : values()) if (v.id == id) return v;
            return RED_BLUE;
        }
    }
}
