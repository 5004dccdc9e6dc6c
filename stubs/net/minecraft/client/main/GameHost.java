// Stand-in host for Minecraft 1.20.1 with Forge (not the game): single player in one game folder. FML loads the mods
// found on the class path, the client starts (key mappings, renderers, resources and reload listeners), an integrated
// server runs its levels, and a player joins with its saved data; each tick hands packets, new entities, entity data
// and blocks across.
package net.minecraft.client.main;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import io.netty.buffer.Unpooled;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.stream.Stream;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData.DataValue;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import org.objectweb.asm.*;

public final class GameHost {
    private static final String MOD = Type.getDescriptor(Mod.class);
    public final Path gameDir;
    public final Minecraft mc = Minecraft.m_91087_();
    public final MinecraftServer server;
    public ClientLevel level;
    public ServerPlayer player;
    public LocalPlayer localPlayer;
    private final Map<Entity, Entity> copies = new IdentityHashMap<>();
    private final Queue<SimpleChannel.Packet> toServer = new ConcurrentLinkedQueue<>(), toClient = new ConcurrentLinkedQueue<>();

    // Starts the game once per JVM (the mods keep their state in statics): mods, client, then the integrated server.
    public static GameHost start(Path gameDir) throws IOException {
        return new GameHost(gameDir.toAbsolutePath());
    }

    private GameHost(Path gameDir) throws IOException {
        this.gameDir = gameDir;
        Files.createDirectories(gameDir);
        FMLPaths.loadAbsolutePaths(gameDir);
        copyMissing("mods", gameDir.resolve("mods")); // the mods' install data, as installing them would
        ModLoader loader = ModLoader.get();
        loader.loadMods(findMods());
        startClient(loader);
        loader.finishMods();
        server = new MinecraftServer();
        SimpleChannel.transport = p -> (p.direction() == NetworkDirection.PLAY_TO_SERVER ? toServer : toClient).add(p);
        ServerLevel overworld = server.m_129783_();
        loadDamageTypes(overworld);
        loadAdvancements(server.m_129889_());
        server.m_129785_().forEach(world -> MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(world)));
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.m_129892_().m_82094_()));
    }

    private void startClient(ModLoader loader) {
        loader.postEvent(new RegisterKeyMappingsEvent());
        loader.postEvent(new EntityRenderersEvent.RegisterRenderers());
        RegisterClientReloadListenersEvent listeners = new RegisterClientReloadListenersEvent();
        loader.postEvent(listeners);
        ReloadableResourceManager resources = (ReloadableResourceManager) mc.m_91098_();
        listeners.getListeners().forEach(resources::m_7217_);
        PackRepository packs = new PackRepository(out -> {
            int i = 0;
            for (Path root : classpathRoots(PackType.CLIENT_RESOURCES.m_10305_())) {
                String id = "classpath/" + i++;
                out.accept(Pack.m_245429_(id, Component.m_237113_(id), true, n -> new PathPackResources(n, root.getParent(), true),
                        PackType.CLIENT_RESOURCES, Pack.Position.BOTTOM, PackSource.f_10528_));
            }
        });
        loader.postEvent(new AddPackFindersEvent(PackType.CLIENT_RESOURCES, packs::addPackFinder));
        packs.m_10506_();
        resources.reload(packs.m_10524_());
    }

    // A player joins the integrated server with what the game folder saved of it; the client gets its level and its own
    // copy of the player (same UUID and id).
    public ServerPlayer join(String name) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        player = new ServerPlayer(server, server.m_129783_(), profile);
        try {
            if (Files.isRegularFile(playerFile())) player.m_20258_(NbtIo.m_128937_(playerFile().toFile()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.m_6846_().placeNewPlayer(player);
        clientPlayer();
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        sync();
        return player;
    }

    // The player's data in the game folder, written as the game does on quit.
    public void save() {
        try {
            Files.createDirectories(playerFile().getParent());
            NbtIo.m_128944_(player.m_20240_(new CompoundTag()), playerFile().toFile());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private Path playerFile() {
        return gameDir.resolve("saves/world/playerdata/" + player.m_20148_() + ".dat");
    }

    // The player quits: saved, taken out of the server; the client has no level or player any more.
    public void leave() {
        save();
        server.m_6846_().m_11286_(player);
        copies.clear();
        player = null;
        level = mc.f_91073_ = null;
        localPlayer = mc.f_91074_ = null;
    }

    // The player respawns after death (or leaves the End): the server's new player and a new client player take over.
    public ServerPlayer respawn(boolean endConquered) {
        player = server.m_6846_().m_11236_(player, endConquered);
        clientPlayer();
        sync();
        return player;
    }

    // The player goes to another dimension (as through a portal): the server moves it; the client gets a new level and player.
    public void changeDimension(ResourceKey<Level> dimension) {
        player.m_5489_(server.m_129880_(dimension));
        clientPlayer();
        sync();
    }

    // The client's own new copy of the player, in a new client level when the player is in another dimension than the client
    // (that level is then sent what the server's holds).
    private void clientPlayer() {
        ServerLevel world = player.m_284548_();
        if (level == null || !level.m_46472_().equals(world.m_46472_())) {
            level = new ClientLevel(world.m_46472_());
            MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
            copies.clear();
            world.addedEntities.addAll(world.getAllEntities());
        }
        if (localPlayer != null) localPlayer.m_146870_();
        localPlayer = new LocalPlayer(mc, level, player.m_36316_());
        mc.f_91073_ = level;
        mc.f_91074_ = localPlayer;
        copies.put(player, localPlayer);
        level.m_104630_(player.m_19879_(), localPlayer);
        List<DataValue<?>> data = player.m_20088_().m_252804_();
        if (data != null) localPlayer.m_20088_().m_135356_(send(data));
    }

    // One game tick: the server handles its packets and ticks, the client gets the changes, handles its packets and ticks.
    public void tick() {
        deliver(toServer);
        server.m_5705_(() -> true);
        sync();
        deliver(toClient);
        if (level != null) level.tickEntities();
        mc.m_91398_();
    }

    // Runs a command line as the player; what the player is told is kept in its messages and printed.
    public int command(String line) {
        return server.m_129892_().m_230957_(new CommandSourceStack(player), line);
    }

    // Presses and releases the key of the mapping with that name: the open screen gets it, then the Forge bus.
    public boolean pressKey(String mapping) {
        KeyMapping key = KeyMapping.f_90809_.get(mapping);
        if (key == null) return false;
        int code = key.getKey().m_84873_();
        if (mc.f_91080_ != null) mc.f_91080_.m_7933_(code, 0, 0);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(code, 0, 1, 0));
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(code, 0, 0, 0));
        return true;
    }

    // The player uses what it holds on a block's face, on the client (with its copy of the stack) and then on the server:
    // each side asks the block first and, when the block takes no action, the held item.
    public InteractionResult useItemOn(BlockPos pos, Direction face) {
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5), face, pos, false);
        useOn(localPlayer, player.m_21205_().m_41777_(), hit);
        return useOn(player, player.m_21205_(), hit);
    }

    private static InteractionResult useOn(Player user, ItemStack stack, BlockHitResult hit) {
        Level world = user.m_9236_();
        InteractionResult result = world.m_8055_(hit.m_82425_()).m_60664_(world, user, InteractionHand.MAIN_HAND, hit);
        if (result != InteractionResult.PASS && result != InteractionResult.FAIL || stack.m_41619_()) return result;
        return stack.m_41720_().m_6225_(new UseOnContext(world, user, InteractionHand.MAIN_HAND, stack, hit));
    }

    // The player uses what it holds on an entity (the server's copy of it): on the client (holding its copy of the stack)
    // with the entity's client copy, then on the server; each side's Player.interactOn posts Forge's EntityInteract first.
    public InteractionResult interact(Entity target) {
        localPlayer.m_8061_(EquipmentSlot.MAINHAND, player.m_21205_().m_41777_());
        Entity copy = copies.get(target);
        if (copy != null) localPlayer.m_36157_(copy, InteractionHand.MAIN_HAND);
        return player.m_36157_(target, InteractionHand.MAIN_HAND);
    }

    // The player attacks an entity (the server's copy of it): on the client with the entity's client copy, then on the server;
    // each side's Player.attack posts Forge's AttackEntityEvent first.
    public void attack(Entity target) {
        Entity copy = copies.get(target);
        if (copy != null) localPlayer.m_5706_(copy);
        player.m_5706_(target);
    }

    private void deliver(Queue<SimpleChannel.Packet> queue) {
        for (SimpleChannel.Packet p; player != null && (p = queue.poll()) != null; ) {
            if (p.direction() == NetworkDirection.PLAY_TO_SERVER) p.receive(player);
            else if (forPlayer(p.target())) p.receive(null);
        }
    }

    private boolean forPlayer(PacketDistributor.PacketTarget target) {
        Object arg = target.arg();
        if (target.distributor() == PacketDistributor.PLAYER) return arg == player;
        return target.distributor() != PacketDistributor.DIMENSION || player.m_9236_().m_46472_().equals(arg);
    }

    // Server to client: entities added get a copy from their type's factory; data, position and removal follow; blocks too.
    private void sync() {
        if (level == null) return;
        ServerLevel world = player.m_284548_();
        for (Entity e; (e = world.addedEntities.poll()) != null; ) {
            if (copies.containsKey(e) || e.m_213877_()) continue;
            Entity copy = e.m_6095_().m_20615_(level);
            if (copy == null) continue;
            copy.m_20084_(e.m_20148_());
            copy.m_7678_(e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), e.m_146909_());
            List<DataValue<?>> data = e.m_20088_().m_252804_();
            if (data != null) copy.m_20088_().m_135356_(send(data));
            level.m_104739_(e.m_19879_(), copy);
            copies.put(e, copy);
        }
        for (Iterator<Map.Entry<Entity, Entity>> it = copies.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<Entity, Entity> pair = it.next();
            Entity e = pair.getKey(), copy = pair.getValue();
            if (e.m_213877_()) {
                copy.m_146870_();
                it.remove();
                continue;
            }
            List<DataValue<?>> data = e.m_20088_().m_135378_();
            if (data != null) copy.m_20088_().m_135356_(send(data));
            copy.m_7678_(e.m_20185_(), e.m_20186_(), e.m_20189_(), e.m_146908_(), e.m_146909_());
        }
        for (BlockPos pos; (pos = world.updatedBlocks.poll()) != null; ) {
            level.m_7731_(pos, world.m_8055_(pos), 0);
            BlockEntity from = world.m_7702_(pos), to = level.m_7702_(pos);
            if (from != null && to != null) to.handleUpdateTag(from.m_5995_().m_6426_());
        }
    }

    // Entity data through a buffer, as the game's packet carries it.
    private static List<DataValue<?>> send(List<DataValue<?>> values) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(values.size());
        values.forEach(v -> v.m_252897_(buf));
        List<DataValue<?>> out = new ArrayList<>();
        for (int n = buf.m_130242_(); n > 0; n--) out.add(DataValue.m_252860_(buf, buf.m_130242_()));
        return out;
    }

    // Data packs on the class path: data/<ns>/damage_type/<name>.json.
    @SuppressWarnings("unchecked")
    private static void loadDamageTypes(Level level) throws IOException {
        MappedRegistry<DamageType> registry = (MappedRegistry<DamageType>) level.m_9598_().m_6632_(Registries.f_268580_).get();
        for (Path data : classpathRoots(PackType.SERVER_DATA.m_10305_())) {
            try (Stream<Path> files = Files.walk(data)) {
                for (Path f : files.filter(f -> f.getNameCount() - data.getNameCount() == 3 && f.getParent().getFileName().toString().equals("damage_type")).toList()) {
                    JsonObject json = JsonParser.parseString(Files.readString(f)).getAsJsonObject();
                    String name = f.getFileName().toString().replaceFirst("\\.json$", "");
                    ResourceLocation id = new ResourceLocation(data.relativize(f).getName(0).toString(), name);
                    registry.register(ResourceKey.m_135785_(Registries.f_268580_, id),
                            new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat()));
                }
            }
        }
    }

    // Data packs on the class path: data/<ns>/advancements/<path>.json, read after the mods registered their criteria.
    private static void loadAdvancements(ServerAdvancementManager manager) throws IOException {
        for (Path data : classpathRoots(PackType.SERVER_DATA.m_10305_())) {
            try (Stream<Path> files = Files.walk(data)) {
                for (Path f : files.filter(f -> f.getNameCount() - data.getNameCount() > 2 && f.toString().endsWith(".json")).toList()) {
                    Path rel = data.relativize(f);
                    if (!rel.getName(1).toString().equals("advancements")) continue;
                    String path = rel.subpath(2, rel.getNameCount()).toString().replace('\\', '/').replaceFirst("\\.json$", "");
                    manager.load(new ResourceLocation(rel.getName(0).toString(), path), JsonParser.parseString(Files.readString(f)).getAsJsonObject());
                }
            }
        }
    }

    // The mods: classes annotated @Mod in the class path's folders and in jars holding META-INF/mods.toml.
    private static Class<?>[] findMods() throws IOException {
        Set<Class<?>> mods = new LinkedHashSet<>();
        for (URL url : Collections.list(GameHost.class.getClassLoader().getResources(""))) {
            if (url.getProtocol().equals("file")) scanMods(Path.of(uri(url)), mods);
        }
        for (Path toml : classpathRoots("META-INF/mods.toml")) {
            if (toml.getFileSystem() != FileSystems.getDefault()) scanMods(toml.getRoot(), mods);
        }
        return mods.toArray(Class<?>[]::new);
    }

    private static void scanMods(Path root, Set<Class<?>> mods) throws IOException {
        List<Path> classes;
        try (Stream<Path> walk = Files.walk(root)) {
            classes = walk.filter(p -> p.toString().endsWith(".class")).toList();
        }
        for (Path file : classes) {
            ClassReader reader = new ClassReader(Files.readAllBytes(file));
            boolean[] mod = {false};
            reader.accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    mod[0] |= descriptor.equals(MOD);
                    return null;
                }
            }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
            if (mod[0]) {
                try {
                    mods.add(Class.forName(reader.getClassName().replace('/', '.'), false, GameHost.class.getClassLoader()));
                } catch (ClassNotFoundException e) {
                    throw new IOException(e);
                }
            }
        }
    }

    // The class path's folders (or folders in jars) of that name, e.g. "assets" or "data".
    private static List<Path> classpathRoots(String name) {
        List<Path> roots = new ArrayList<>();
        try {
            for (URL url : Collections.list(GameHost.class.getClassLoader().getResources(name))) {
                if (url.getProtocol().equals("file")) roots.add(Path.of(uri(url)));
                else if (url.getProtocol().equals("jar")) {
                    FileSystem fs;
                    try {
                        fs = FileSystems.newFileSystem(uri(url), Map.of());
                    } catch (FileSystemAlreadyExistsException e) {
                        fs = FileSystems.getFileSystem(uri(url));
                    }
                    roots.add(fs.getPath("/" + name));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return roots;
    }

    private static java.net.URI uri(URL url) {
        try {
            return url.toURI();
        } catch (java.net.URISyntaxException e) {
            throw new IllegalArgumentException(e);
        }
    }

    // Copies the class path's folder of that name into the target, leaving files already there.
    private static void copyMissing(String name, Path target) throws IOException {
        for (Path root : classpathRoots(name)) {
            try (Stream<Path> walk = Files.walk(root)) {
                for (Path f : walk.filter(Files::isRegularFile).toList()) {
                    Path to = target.resolve(root.relativize(f).toString());
                    if (Files.exists(to)) continue;
                    Files.createDirectories(to.getParent());
                    Files.copy(f, to);
                }
            }
        }
    }
}
