// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.InactiveProfiler;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.AABB;
import org.jetbrains.annotations.Nullable;

// A level keeps its block states, block entities and entities in maps; sounds, particles and game events are dropped.
public abstract class Level implements LevelAccessor, AutoCloseable {
    private static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.m_135788_(new ResourceLocation("dimension"));
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("the_end"));
    private static final RegistryAccess REGISTRIES = new RegistryAccess.ImmutableRegistryAccess(List.of());
    private static final Holder<Biome> PLAINS = Holder.m_205709_(new Biome());

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    private final ResourceKey<Level> dimension;
    protected long gameTime, dayTime;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<UUID, Entity> entitiesByUuid = new HashMap<>();

    protected Level(ResourceKey<Level> dimension, boolean clientSide) { this.dimension = dimension; this.f_46443_ = clientSide; }

    public ResourceKey<Level> m_46472_() { return dimension; }
    @Override public boolean m_5776_() { return f_46443_; }
    public RandomSource m_213780_() { return f_46441_; }
    public ProfilerFiller m_46473_() { return InactiveProfiler.f_18554_; }
    public RegistryAccess m_9598_() { return REGISTRIES; }
    /**
     * Daytime here depends only on the time of day: ticks 0 to 12999 and 23000 to 23999 of each
     * 24000 count as day. Minecraft uses the sky's darkness instead.
     */
    public boolean m_46461_() { long t = Math.floorMod(dayTime, 24000L); return t < 13000 || t >= 23000; }
    /**
     * The difficulty is always normal, with zero chunk inhabited time and zero moon factor, unlike
     * Minecraft.
     */
    @Override public DifficultyInstance m_6436_(BlockPos pos) { return new DifficultyInstance(Difficulty.NORMAL, dayTime, 0, 0); }

    // blocks
    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    @Override @Nullable public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    /**
     * This stub ignores flag bit 1 and the blocks' own place and remove hooks, which Minecraft
     * runs.
     */
    @Override public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos); else blocks.put(pos, state);
        BlockEntity be = blockEntities.get(pos);
        if (be != null && old.m_60734_() != state.m_60734_()) { be.m_7651_(); blockEntities.remove(pos); be = null; }
        if (be != null) be.m_155250_(state);
        else if (state.m_60734_() instanceof EntityBlock eb) { BlockEntity created = eb.m_142194_(pos, state); if (created != null) m_151523_(created); }
        if ((flags & 2) != 0) m_7260_(pos, old, state, flags);
        return true;
    }
    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }
    /**
     * The block entity is stored without checking the block at its position, whereas Minecraft
     * drops a block entity whose block has none.
     */
    public void m_151523_(BlockEntity be) {
        be.m_142339_(this);
        be.m_6339_();
        BlockEntity old = blockEntities.put(be.m_58899_(), be);
        if (old != null && old != be) old.m_7651_();
    }
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
    /**
     * Scans the column above the position for a block with no fluid that stops skylight, whereas
     * Minecraft reads the sky light level.
     */
    @Override public boolean m_45527_(BlockPos pos) {
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            BlockPos p = e.getKey();
            if (p.m_123341_() == pos.m_123341_() && p.m_123343_() == pos.m_123343_() && p.m_123342_() > pos.m_123342_() && e.getValue().m_60819_().m_76178_() && !e.getValue().m_60734_().m_7420_(e.getValue(), this, p)) return false;
        }
        return true;
    }
    /**
     * Every position gives the same single biome here, unlike Minecraft.
     */
    @Override public Holder<Biome> m_204166_(BlockPos pos) { return PLAINS; }

    // entities
    private void purge() {
        entities.values().removeIf(e -> {
            if (!e.m_213877_()) return false;
            entitiesByUuid.remove(e.m_20148_());
            return true;
        });
    }
    public boolean m_7967_(Entity entity) {
        purge();
        if (entity.m_213877_() || entitiesByUuid.containsKey(entity.m_20148_())) return false;
        entities.put(entity.m_19879_(), entity);
        entitiesByUuid.put(entity.m_20148_(), entity);
        return true;
    }
    @Nullable public Entity m_6815_(int id) { purge(); return entities.get(id); }
    // may the player use and change what is at that position (single player: no spawn protection, no world border)
    public boolean m_7966_(Player player, BlockPos pos) { return true; }
    public List<Entity> getAllEntities() { purge(); return new ArrayList<>(entities.values()); }
    @Override public <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : getAllEntities()) if (clazz.isInstance(e) && e.m_20191_().m_82381_(box) && filter.test(clazz.cast(e))) out.add(clazz.cast(e));
        return out;
    }
    @Override public List<? extends Player> m_6907_() { return getAllEntities().stream().filter(e -> e instanceof Player).map(e -> (Player) e).toList(); }
    // ticks every entity once; removed entities are dropped
    public void tickEntities() { for (Entity e : getAllEntities()) if (!e.m_213877_()) { e.f_19797_++; e.m_8119_(); } purge(); }

    // effects only a renderer or a client would show
    public void m_7605_(Entity entity, byte event) {}
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {}
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}
    @Override public void m_220407_(GameEvent event, BlockPos pos, GameEvent.Context ctx) {}

    @Override public void close() {}
}
