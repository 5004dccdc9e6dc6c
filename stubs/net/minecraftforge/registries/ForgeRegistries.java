// Stand-in for Forge 1.20.1 (not Forge): plain replacement holding the members MovieMaker calls.
package net.minecraftforge.registries;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.stats.StatType;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

// Each registry loads its vanilla holder class on the first lookup; the holder registers the vanilla entries.
public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = make("block", "net.minecraft.world.level.block.Blocks", "minecraft:air");
    public static final IForgeRegistry<Item> ITEMS = make("item", "net.minecraft.world.item.Items", "minecraft:air");
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = make("mob_effect", "net.minecraft.world.effect.MobEffects", null);
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = make("sound_event", "net.minecraft.sounds.SoundEvents", null);
    public static final IForgeRegistry<Potion> POTIONS = make("potion", "net.minecraft.world.item.alchemy.Potions", null);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = make("entity_type", "net.minecraft.world.entity.EntityType", "minecraft:pig");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = make("block_entity_type", "net.minecraft.world.level.block.entity.BlockEntityType", null);
    public static final IForgeRegistry<ParticleType<?>> PARTICLE_TYPES = make("particle_type", "net.minecraft.core.particles.ParticleTypes", null);
    public static final IForgeRegistry<StatType<?>> STAT_TYPES = make("stat_type", "net.minecraft.stats.Stats", null);

    /**
     * Unlike Forge, whose fields look up registries its registry manager has already built, each
     * field here creates a new registry when ForgeRegistries loads.
     */
    private static <V> IForgeRegistry<V> make(String name, String holder, String defaultKey) {
        return RegistryManager.ACTIVE.create(name, holder, defaultKey);
    }
}
