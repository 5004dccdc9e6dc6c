// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.animal.axolotl;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.VariantHolder;
import net.minecraft.world.level.Level;

public class Axolotl extends Animal implements VariantHolder<Axolotl.Variant> {
    /**
     * The game keeps the variant in synched entity data, not a field.
     */
    private Axolotl.Variant variant = Variant.LUCY;

    public Axolotl(EntityType<? extends Axolotl> type, Level level) { super(type, level); }
    @Override public MobType m_6336_() { return MobType.f_21644_; }

    public void m_28464_(Axolotl.Variant variant) { this.variant = variant; }
    public Axolotl.Variant m_28554_() { return variant; }

    public enum Variant {
        LUCY(0), WILD(1), GOLD(2), CYAN(3), BLUE(4);

        private final int id;

        Variant(int id) { this.id = id; }

        public int m_149242_() { return id; }
        public static Variant m_262843_(int id) {
            for (Variant v : values()) if (v.id == id) return v;
            return LUCY;
        }
    }
}
