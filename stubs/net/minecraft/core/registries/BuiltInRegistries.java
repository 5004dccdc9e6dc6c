// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.core.registries;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.CatVariant;
import net.minecraft.world.entity.animal.FrogVariant;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import java.util.function.Supplier;

// Blocks and entity types mirror the Forge registries (ids in registration order); the others are filled by their
// vanilla holder class, which is loaded on the first lookup.
public class BuiltInRegistries {
    public static final MappedRegistry<Registry<?>> f_257047_ = new MappedRegistry<>(ResourceKey.m_135788_(new ResourceLocation("root")));
    /**
     * Built as a plain MappedRegistry with no default id, whereas the game's block registry is a
     * defaulted one whose default is air.
     */
    public static final Registry<Block> f_256975_ = forge("block", () -> ForgeRegistries.BLOCKS);
    /**
     * The game's entity type registry is defaulted to pig; this one has no default id.
     */
    public static final Registry<EntityType<?>> f_256780_ = forge("entity_type", () -> ForgeRegistries.ENTITY_TYPES);
    public static final Registry<ResourceLocation> f_256771_ = holder("custom_stat", "net.minecraft.stats.Stats");
    public static final Registry<CatVariant> f_256754_ = holder("cat_variant", "net.minecraft.world.entity.animal.CatVariant");
    public static final Registry<FrogVariant> f_256770_ = holder("frog_variant", "net.minecraft.world.entity.animal.FrogVariant");
    public static final Registry<VillagerType> f_256934_ = holder("villager_type", "net.minecraft.world.entity.npc.VillagerType");
    public static final Registry<VillagerProfession> f_256735_ = holder("villager_profession", "net.minecraft.world.entity.npc.VillagerProfession");

    private static <T> Registry<T> add(MappedRegistry<T> registry) {
        f_257047_.register(ResourceKey.m_135785_(f_257047_.m_123023_(), registry.m_123023_().m_135782_()), registry);
        return registry;
    }

    private static <T> Registry<T> holder(String name, String holderClass) {
        boolean[] loaded = {false};
        return add(new MappedRegistry<T>(ResourceKey.m_135788_(new ResourceLocation(name)), () -> {
            if (loaded[0]) return;
            loaded[0] = true;
            try {
                Class.forName(holderClass, true, BuiltInRegistries.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }));
    }

    @SuppressWarnings("unchecked")
    private static <T> Registry<T> forge(String name, Supplier<IForgeRegistry<T>> forge) {
        MappedRegistry<T>[] registry = new MappedRegistry[1];
        registry[0] = new MappedRegistry<>(ResourceKey.m_135788_(new ResourceLocation(name)), () -> {
            IForgeRegistry<T> source = forge.get();
            if (source.getValues().size() == registry[0].m_13562_()) return;
            for (T value : source.getValues()) {
                if (registry[0].m_7981_(value) == null) registry[0].register(ResourceKey.m_135785_(registry[0].m_123023_(), source.getKey(value)), value);
            }
        });
        return add(registry[0]);
    }
}
