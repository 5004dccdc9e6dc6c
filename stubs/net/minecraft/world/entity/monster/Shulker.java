// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.monster;

import java.util.Optional;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.VariantHolder;
import net.minecraft.world.entity.animal.AbstractGolem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.Level;

public class Shulker extends AbstractGolem implements Enemy, VariantHolder<Optional<DyeColor>> {
    private Optional<DyeColor> color = Optional.empty();

    public Shulker(EntityType<? extends Shulker> type, Level level) { super(type, level); }

    /**
     * The game keeps this color in synched entity data; this stub keeps a plain field.
     */
    public void m_28464_(Optional<DyeColor> color) { this.color = color; }
    public Optional<DyeColor> m_28554_() { return color; }
}
