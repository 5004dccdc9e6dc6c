// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import org.jetbrains.annotations.Nullable;

public class Item implements ItemLike {
    public static final Map<Block, Item> f_41373_ = new HashMap<>();
    private static int nextId;
    private final int id = nextId++;
    private final int maxStackSize, maxDamage;
    private final boolean fireResistant;

    public Item(Properties p) { maxStackSize = p.maxStackSize; maxDamage = p.maxDamage; fireResistant = p.fireResistant; }

    /**
     * Ids here count up in construction order; Minecraft takes the item's registry id.
     */
    public static int m_41393_(@Nullable Item item) { return item == null ? 0 : item.id; }

    @Override public Item m_5456_() { return this; }
    public int m_41459_() { return maxStackSize; }
    public int m_41462_() { return maxDamage; }
    public boolean m_41465_() { return maxDamage > 0; }
    public boolean m_41475_() { return fireResistant; }

    public String m_5524_() {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(this);
        // An unregistered item gives item.unregistered here, not Minecraft's
        // item.unregistered_sadface.
        return key == null ? "item.unregistered" : "item." + key.m_135827_() + "." + key.m_135815_().replace('/', '.');
    }
    public String m_5671_(ItemStack stack) { return m_5524_(); }
    public Component m_7626_(ItemStack stack) { return Component.m_237115_(m_5671_(stack)); }

    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {}
    public InteractionResult m_6225_(UseOnContext ctx) { return InteractionResult.PASS; }

    @Override public String toString() { ResourceLocation key = ForgeRegistries.ITEMS.getKey(this); return key == null ? "unregistered_item" : key.m_135815_(); }

    public static class Properties {
        int maxStackSize = 64, maxDamage;
        boolean fireResistant;

        public Properties m_41487_(int size) { maxStackSize = size; return this; }
        /**
         * The rarity is ignored here; Minecraft's Properties stores it for the item.
         */
        public Properties m_41497_(Rarity r) { return this; }
    }
}
