// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.server.level;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public class ServerLevel extends Level implements ServerLevelAccessor {
    // what the host copies to the client level: entities added, and blocks (with their block entities) sent as updated
    public final Queue<Entity> addedEntities = new ArrayDeque<>();
    public final Queue<BlockPos> updatedBlocks = new ArrayDeque<>();
    // the sounds played at a block, as the level would send them to the players near it
    public final List<SoundEvent> playedSounds = new ArrayList<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(dimension, false); }

    @Override public ServerLevel m_6018_() { return this; }
    @Override public List<ServerPlayer> m_6907_() { return getAllEntities().stream().filter(e -> e instanceof ServerPlayer).map(e -> (ServerPlayer) e).toList(); }
    public void m_8834_(ServerPlayer player) { m_7967_(player); }
    // removePlayerImmediately: the player is gone from this level at once (it may be added to another right after)
    public void m_143261_(ServerPlayer player, Entity.RemovalReason reason) { player.m_142687_(reason); getAllEntities(); }
    @Override public boolean m_7967_(Entity entity) { boolean added = super.m_7967_(entity); if (added) addedEntities.add(entity); return added; }
    @Override public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) { updatedBlocks.add(pos.m_7949_()); }
    @Override public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { playedSounds.add(sound); }
    public <T extends ParticleOptions> int m_8767_(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) { return 0; }

    public void m_8793_(BooleanSupplier hasTimeLeft) {
        gameTime++;
        dayTime++;
        tickEntities();
    }
}
