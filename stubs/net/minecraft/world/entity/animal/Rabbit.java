// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.VariantHolder;
import net.minecraft.world.level.Level;

public class Rabbit extends Animal implements VariantHolder<Rabbit.Variant> {
    /**
     * The game keeps the variant in synched entity data, not a field.
     */
    private Rabbit.Variant variant = Variant.BROWN;

    public Rabbit(EntityType<? extends Rabbit> type, Level level) { super(type, level); }

    public void m_28464_(Rabbit.Variant variant) { this.variant = variant; }
    public Rabbit.Variant m_28554_() { return variant; }

    public enum Variant {
        BROWN(0), WHITE(1), BLACK(2), WHITE_SPLOTCHED(3), GOLD(4), SALT(5), EVIL(99);

        private final int id;

        Variant(int id) { this.id = id; }

        public int m_262377_() { return id; }
        public static Variant m_262367_(int id) {
            for (Variant v : values()) if (v.id == id) return v;
            return BROWN;
        }
    }
}
