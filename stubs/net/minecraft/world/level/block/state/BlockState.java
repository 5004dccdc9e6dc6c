// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.level.block.state;

import com.google.common.collect.ImmutableMap;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ClasspathTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockState {
    // {"Name": "<block id>", "Properties": {"<name>": "<value>", ...}}
    public static final Codec<BlockState> f_61039_ = RecordCodecBuilder.create(i -> i.group(
            ResourceLocation.f_135803_.fieldOf("Name").forGetter(s -> ForgeRegistries.BLOCKS.getKey(s.owner)),
            Codec.unboundedMap(Codec.STRING, Codec.STRING).optionalFieldOf("Properties", Map.of()).forGetter(BlockState::propertyNames)
    ).apply(i, BlockState::fromNames));

    private final Block owner;
    private final ImmutableMap<Property<?>, Comparable<?>> values;

    public BlockState(Block owner, ImmutableMap<Property<?>, Comparable<?>> values) { this.owner = owner; this.values = values; }

    private static BlockState fromNames(ResourceLocation id, Map<String, String> props) {
        Block block = ForgeRegistries.BLOCKS.getValue(id);
        BlockState state = block == null ? Blocks.f_50016_.m_49966_() : block.m_49966_();
        for (Map.Entry<String, String> e : props.entrySet()) {
            Property<?> p = state.owner.m_49965_().m_61081_(e.getKey());
            if (p != null) state = state.withName(p, e.getValue());
        }
        return state;
    }
    private <T extends Comparable<T>> BlockState withName(Property<T> p, String value) { return p.m_6215_(value).map(v -> m_61124_(p, v)).orElse(this); }
    private Map<String, String> propertyNames() {
        Map<String, String> m = new LinkedHashMap<>();
        values.keySet().forEach(p -> m.put(p.m_61708_(), nameOf(p)));
        return m;
    }
    private <T extends Comparable<T>> String nameOf(Property<T> p) { return p.m_6940_(m_61143_(p)); }

    public Block m_60734_() { return owner; }
    public boolean m_60713_(Block block) { return owner == block; }
    // tag membership comes from the data packs on the classpath
    public boolean m_204336_(TagKey<Block> tag) { return ClasspathTags.contains(tag, ForgeRegistries.BLOCKS.getKey(owner)); }
    public boolean m_60795_() { return owner.properties.isAir; }

    public Collection<Property<?>> m_61147_() { return values.keySet(); }
    public <T extends Comparable<T>> T m_61143_(Property<T> p) {
        Comparable<?> v = values.get(p);
        if (v == null) throw new IllegalArgumentException("Cannot get property " + p + " as it does not exist in " + owner);
        return p.m_61709_().cast(v);
    }
    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> p, V value) {
        if (!values.containsKey(p)) throw new IllegalArgumentException("Cannot set property " + p + " as it does not exist in " + owner);
        if (!p.m_6908_().contains(value)) throw new IllegalArgumentException("Cannot set property " + p + " to " + value + " on " + owner);
        for (BlockState s : owner.m_49965_().m_61056_()) {
            boolean same = true;
            for (Map.Entry<Property<?>, Comparable<?>> e : values.entrySet()) {
                Object want = e.getKey() == p ? value : e.getValue();
                if (!want.equals(s.values.get(e.getKey()))) { same = false; break; }
            }
            if (same) return s;
        }
        return this;
    }

    public boolean m_60710_(LevelReader level, BlockPos pos) { return owner.m_7898_(this, level, pos); }
    public BlockState m_60728_(Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) { return owner.m_7417_(this, dir, neighbor, level, pos, neighborPos); }
    public RenderShape m_60799_() { return owner.m_7514_(this); }
    public FluidState m_60819_() { return owner.m_5888_(this); }
    public int m_60791_() { return owner.properties.lightEmission.applyAsInt(this); }
    public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext ctx) { return owner.m_5940_(this, level, pos, ctx); }
    public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext ctx) { return owner.m_5939_(this, level, pos, ctx); }
    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) { return m_60742_(level, pos, CollisionContext.m_82749_()); }
    public boolean m_60804_(BlockGetter level, BlockPos pos) { return !m_60795_() && m_60812_(level, pos).m_83299_().equals(Shapes.m_83144_().m_83299_()); }
    /**
     * The face is ignored: this is true only when the whole collision shape spans a full cube,
     * whereas Minecraft tests the given face alone, so a slab can be sturdy on one side.
     */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) { return m_60804_(level, pos); }
    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) { return owner.m_6227_(this, level, hit.m_82425_(), player, hand, hit); }

    @Override public String toString() {
        String props = values.isEmpty() ? "" : values.keySet().stream().map(p -> p.m_61708_() + "=" + nameOf(p)).collect(Collectors.joining(",", "[", "]"));
        return "Block{" + ForgeRegistries.BLOCKS.getKey(owner) + "}" + props;
    }
}
