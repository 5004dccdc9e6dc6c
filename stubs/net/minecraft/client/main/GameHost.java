// Stand-in host for Minecraft 1.20.1 with Forge (not the game): single player in one game folder. FML loads the mods
// found on the class path, the client starts (key mappings, renderers, resources and reload listeners), an integrated
// server runs one level, and a player joins; each tick hands packets, new entities, entity data and blocks across.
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
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData.DataValue;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.server.packs.resources.ReloadableResourceManager;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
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
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(overworld));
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

    // A player joins the integrated server; the client gets its level and its own copy of the player (same UUID and id).
    public ServerPlayer join(String name) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
        player = new ServerPlayer(server, server.m_129783_(), profile);
        level = new ClientLevel(Level.f_46428_);
        MinecraftForge.EVENT_BUS.post(new LevelEvent.Load(level));
        localPlayer = new LocalPlayer(mc, level, profile);
        mc.f_91073_ = level;
        mc.f_91074_ = localPlayer;
        copies.put(player, localPlayer);
        server.m_6846_().placeNewPlayer(player);
        level.m_104630_(player.m_19879_(), localPlayer);
        List<DataValue<?>> data = player.m_20088_().m_252804_();
        if (data != null) localPlayer.m_20088_().m_135356_(send(data));
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        sync();
        return player;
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
        ServerLevel world = server.m_129783_();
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
