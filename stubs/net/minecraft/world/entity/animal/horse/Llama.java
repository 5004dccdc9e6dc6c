// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.VariantHolder;
import net.minecraft.world.level.Level;

public class Llama extends AbstractChestedHorse implements VariantHolder<Llama.Variant> {
    /**
     * The game keeps the variant in synched entity data, not a field.
     */
    private Llama.Variant variant = Variant.CREAMY;

    public Llama(EntityType<? extends Llama> type, Level level) { super(type, level); }

    public void m_28464_(Llama.Variant variant) { this.variant = variant; }
    public Llama.Variant m_28554_() { return variant; }

    public enum Variant {
        CREAMY(0), WHITE(1), BROWN(2), GRAY(3);

        private final int id;

        Variant(int id) { this.id = id; }

        public int m_262452_() { return id; }
        public static Variant m_262458_(int id) {
            for (Variant v : values()) if (v.id == id) return v;
            return id < 0 ? CREAMY : GRAY;
        }
    }
}
