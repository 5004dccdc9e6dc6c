/*
 * Wires the mod into the Forge lifecycle and holds the singletons the rest of the code reaches
 * statically: a JSON mapper, script engine, Molang compiler and runtime, config, logger markers
 * and one network channel. Class loading runs the ffmpeg probe once, before the constructor. The
 * constructor registers deferred registries and lifecycle listeners, with client-only parts behind
 * DistExecutor. Each listener queues its work: construct runs a Lua test script, common setup
 * registers packets, client setup can copy a data pack, and load complete creates folders and
 * loads camera profiles. Static send helpers wrap the channel and log failures instead of
 * throwing.
 */
package com.lorsara.moviemaker.core;

import com.google.common.base.Strings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorsara.lib.api.config.ToadConfigs;
import com.lorsara.lib.mtjava.floats.OptionalFloat;
import com.lorsara.lib.mtjava.strings.OptionalString;
import com.lorsara.moviemaker.api.client.resource.MemorableEditBoxStorage;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangCompiler;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangRuntime;
import com.lorsara.moviemaker.api.script.ScriptEngine;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;
import com.lorsara.moviemaker.api.utils.resource.io.CMDCommand;
import com.lorsara.moviemaker.api.utils.resource.io.CopyPathEntriesVisitor;
import com.lorsara.moviemaker.core.config.MMConfig;
import com.lorsara.moviemaker.core.init.MMBlockEntityTypes;
import com.lorsara.moviemaker.core.init.MMBlocks;
import com.lorsara.moviemaker.core.init.MMCreativeTabs;
import com.lorsara.moviemaker.core.init.MMEntityTypes;
import com.lorsara.moviemaker.core.init.MMItems;
import com.lorsara.moviemaker.core.init.MMStats;
import com.lorsara.moviemaker.core.init.nodefreg.MMCriteriaTriggers;
import com.lorsara.moviemaker.core.messages.client.C2SAcceptTexturePlacerConfig;
import com.lorsara.moviemaker.core.messages.client.C2SCreateEmptyCustomization;
import com.lorsara.moviemaker.core.messages.client.C2SPlayerTransform;
import com.lorsara.moviemaker.common.camera.CameraProfiles;
import com.lorsara.moviemaker.core.messages.client.camera.C2SCameraProfilePause;
import com.lorsara.moviemaker.core.messages.client.camera.C2SCameraProfileResume;
import com.lorsara.moviemaker.core.messages.client.camera.C2SCameraProfileStart;
import com.lorsara.moviemaker.core.messages.client.camera.C2SCameraProfileStop;
import com.lorsara.moviemaker.core.messages.client.morph.C2SActionIDSet;
import com.lorsara.moviemaker.core.messages.client.morph.C2SMarkFavoriteMorph;
import com.lorsara.moviemaker.core.messages.client.morph.C2SSelectMorph;
import com.lorsara.moviemaker.core.messages.client.morph.C2SUseMorphAction;
import com.lorsara.moviemaker.core.messages.client.particle.C2SAttachEmitter;
import com.lorsara.moviemaker.core.messages.client.particle.C2SSpawnEmitter;
import com.lorsara.moviemaker.core.messages.client.particle.C2SUpdateEmitter;
import com.lorsara.moviemaker.core.messages.server.morph.S2CMorphAcquired;
import com.lorsara.moviemaker.core.messages.server.morph.S2CMorphSync;
import com.lorsara.moviemaker.core.messages.server.morph.S2CSelectMorph;
import com.lorsara.moviemaker.core.messages.server.particle.S2CCreateParticle;
import com.lorsara.moviemaker.core.messages.server.particle.S2COpenEmitterScreen;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.stream.DoubleStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.fml.event.lifecycle.FMLLoadCompleteEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.Marker;
import org.slf4j.MarkerFactory;

@Mod(MovieMaker.MODID)
public class MovieMaker {
    public static final String MODID = "moviemaker";
    /**
     * Both acceptance predicates below require an exact match with this string, so client and
     * server must carry the same value or the channel refuses the connection.
     */
    private static final String PROTOCOL_VERSION = "1.0";
    /**
     * Shared no-op instances handed out by empty() and biEmpty(); the unchecked cast there cannot
     * fail at use because neither lambda touches its arguments.
     */
    private static final Consumer<Object> EMPTY_CONSUMER = o -> {};
    private static final BiConsumer<Object, Object> EMPTY_BICONSUMER = (o1, o2) -> {};
    /**
     * Channel id resolves to moviemaker:main through id(); every packet type in
     * registerNetworkHandler goes over this single channel.
     */
    private static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            MovieMaker.id("main"),
            () -> PROTOCOL_VERSION,
            clientVersion -> PROTOCOL_VERSION.equals(clientVersion),
            serverVersion -> PROTOCOL_VERSION.equals(serverVersion)
    );
    public static final Logger LOGGER = LoggerFactory.getLogger("MovieMaker");
    public static final Marker SCRIPTS = MarkerFactory.getMarker("Scripts");
    public static final Marker FFMPEG = MarkerFactory.getMarker("FFmpeg");
    public static final Marker USER = MarkerFactory.getMarker("User");
    public static final Marker MORPHING = MarkerFactory.getMarker("Morphing");
    public static final Marker CAMERA = MarkerFactory.getMarker("Camera");
    public static final Marker NPC = MarkerFactory.getMarker("NPC");
    /**
     * Evaluated during static initialisation, so the ffmpeg process runs once when the class
     * loads; LOGGER and the FFMPEG marker are declared above so they already exist when
     * findFFmpegVersion logs.
     */
    public static final OptionalString FFMPEG_VERSION = findFFmpegVersion();
    /**
     * Pretty-printed output that keeps null fields, with ResourceLocation values written through
     * its own serializer instead of field reflection.
     */
    public static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .serializeNulls()
            .registerTypeAdapter(ResourceLocation.class, new ResourceLocation.Serializer())
            .create();
    public static final ScriptEngine SCRIPT_ENGINE = new ScriptEngine();
    /**
     * Compiler is built with this mod's class loader.
     */
    public static final MolangCompiler MOLANG_COMPILER = MolangCompiler.create(1, MovieMaker.class.getClassLoader());
    public static final MolangRuntime RUNTIME = MolangRuntime.runtime().create();
    public static final MMConfig CONFIG = new MMConfig();
    /**
     * Set only by the construct-phase script check and read through isLuaFailed; it never resets
     * back to false.
     */
    private static boolean LUA_FAILED = false;
    /**
     * Packet ids come from registration order: each registerMessage call takes the current value
     * and bumps it, so inserting a message in the middle renumbers every later one and both sides
     * must register the same list in the same order.
     */
    private static int MSG_ID = 0;

    /**
     * Runs when Forge constructs the mod; everything here only registers, and the real work
     * happens later in the queued listener bodies.
     */
    public MovieMaker() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();

        // Deferred registers must attach to the mod bus during construction, before registry
        // events fire.
        MMBlocks.BLOCKS.register(bus);
        MMItems.ITEMS.register(bus);
        MMEntityTypes.ENTITIES.register(bus);
        MMBlockEntityTypes.BLOCK_ENTITIES.register(bus);
        MMStats.STATS.register(bus);

        bus.addListener(this::preLoadSetup);
        bus.addListener(this::commonSetup);
        bus.addListener(this::postLoadSetup);

        // The nested supplier keeps the client-only lambda from being loaded on a dedicated
        // server; creative tabs and clientSetup exist only on the client.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            MMCreativeTabs.TABS.register(bus);
            bus.addListener(this::clientSetup);
        });
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the body to the main thread after the parallel setup dispatch, so
        // registration and stat init do not race other mods.
        event.enqueueWork(() -> {
            LOGGER.info("MovieMaker common setup...");

            LOGGER.info(FFMPEG, "FFMpeg start...");

            // The version was already resolved at class load; this only reports it, warning three
            // times when the probe found nothing.
            FFMPEG_VERSION.ifPresentOrElse(s -> LOGGER.info(FFMPEG, "Found FFMpeg version: {}", s),
                    () -> {
                        LOGGER.warn(FFMPEG, "Failed to resolve FFMpeg version!");
                        LOGGER.warn(FFMPEG, "FFMpeg version is not available for the game or is not available at all.");
                        LOGGER.warn(FFMPEG, "Some MovieMaker features will be unavailable.");
                    });

            // Packets are registered here in common setup, so any sendTo helper called before this
            // point has no registered message type to send.
            this.registerNetworkHandler();
            MMStats.init();
            MMCriteriaTriggers.init();
        });
    }

    private void clientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
            LOGGER.info("MovieMaker client setup...");
            // The config is created before deepReload is read below.
            ToadConfigs.create(MODID, CONFIG);

            // One-shot deep reload: copies the mm_pack tree from the data folder into the
            // MovieMaker folder, and the finally block clears the flag even when the copy throws,
            // so a failing copy is not retried next launch.
            if (CONFIG.deepReload.get()) {
                try {
                    LOGGER.info("Deep data reload...");
                    Path src = ResourceIO.MOVIEMAKER_DATA.resolve("mm_pack");
                    if (Files.notExists(ResourceIO.MOVIEMAKER)) {
                        // createDirectory makes a single level, so a missing parent throws here
                        // and lands in the catch below.
                        Files.createDirectory(ResourceIO.MOVIEMAKER);
                    }
                    Files.walkFileTree(src, new CopyPathEntriesVisitor(src, ResourceIO.MOVIEMAKER));
                    // Set only after the walk finishes without error, and before init() below,
                    // which runs after it.
                    MemorableEditBoxStorage.SHOULD_CLEAN = true;
                } catch (Exception e) {
                    LOGGER.error("Error during run deep data reload!", e);
                } finally {
                    CONFIG.deepReload.setValue(false);
                }
            }

            // Runs on every client start, whether or not a deep reload happened.
            MemorableEditBoxStorage.init();
        });
    }

    /**
     * Runs after all mods have loaded; ensures the folder layout exists, then loads camera
     * profiles.
     */
    private void postLoadSetup(FMLLoadCompleteEvent event) {
        event.enqueueWork(() -> {
            LOGGER.info("MovieMaker post-fml setup...");
            try {

                if (Files.notExists(ResourceIO.MOVIEMAKER)) {
                    Files.createDirectories(ResourceIO.MOVIEMAKER);
                }

                Path meta = ResourceIO.MOVIEMAKER.resolve("pack.mcmeta");
                // The metadata file is written only when absent, so an edited pack.mcmeta is never
                // overwritten.
                if (!Files.exists(meta)) {
                    String json = "{\n" +
                                    "  \"pack\": {\n" +
                                    "   \"pack_format\": 15,\n" +
                                    "   \"description\": \"Moviemaker custom resources\"\n" +
                                    "  }\n" +
                                    "}\n";
                    Files.writeString(meta, json, StandardCharsets.UTF_8, StandardOpenOption.CREATE);
                }

                if (Files.notExists(ResourceIO.CACHE)) {
                    Files.createDirectories(ResourceIO.CACHE);
                }
                if (Files.notExists(ResourceIO.MOVIEMAKER.resolve("camera_profiles"))) {
                    Files.createDirectories(ResourceIO.MOVIEMAKER.resolve("camera_profiles"));
                }
                // Loaded only after the camera_profiles folder is guaranteed; an IOException from
                // any earlier step skips this call and only logs.
                CameraProfiles.load();
            } catch (IOException e) {
                LOGGER.error("Error creating default folders", e);
            }
        });
    }

    /**
     * Runs on the construct event, the earliest phase, so a broken Lua setup is flagged before
     * other setup; an empty result from executeScript counts as failure.
     */
    private void preLoadSetup(FMLConstructModEvent event) {
        event.enqueueWork(() -> {
            LOGGER.info("MovieMaker pre-fml-load setup...");

            SCRIPT_ENGINE.executeScript(ResourceIO.MOVIEMAKER.resolve("hello_lua.lua"))
                    .ifPresentOrElse(v -> LOGGER.info("Lua scripts successfully initialized."),
                            () -> {
                                LOGGER.error(SCRIPTS, "Failed to run 'hello_lua' script! There may be problems with Lua scripts!");
                                LUA_FAILED = true;
                            });
        });
    }

    //network

    // Client to server
    private void registerNetworkHandler() {
        // Client-to-server messages come first; their ids start at 0 on the first call.
        CHANNEL.registerMessage(MSG_ID++, C2SActionIDSet.class, C2SActionIDSet::write, C2SActionIDSet::read, C2SActionIDSet::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(MSG_ID++, C2SMarkFavoriteMorph.class, C2SMarkFavoriteMorph::write, C2SMarkFavoriteMorph::read, C2SMarkFavoriteMorph::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(MSG_ID++, C2SSelectMorph.class, C2SSelectMorph::write, C2SSelectMorph::read, C2SSelectMorph::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(MSG_ID++, C2SUseMorphAction.class, C2SUseMorphAction::write, C2SUseMorphAction::read, C2SUseMorphAction::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(MSG_ID++, C2SAcceptTexturePlacerConfig.class, C2SAcceptTexturePlacerConfig::write,
                C2SAcceptTexturePlacerConfig::read, C2SAcceptTexturePlacerConfig::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(MSG_ID++, C2SCreateEmptyCustomization.class, C2SCreateEmptyCustomization::write,
                C2SCreateEmptyCustomization::read, C2SCreateEmptyCustomization::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(MSG_ID++, C2SPlayerTransform.class,
                C2SPlayerTransform::write, C2SPlayerTransform::read, C2SPlayerTransform::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(MSG_ID++, C2SAttachEmitter.class, C2SAttachEmitter::write, C2SAttachEmitter::read,
                C2SAttachEmitter::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(MSG_ID++, C2SSpawnEmitter.class, C2SSpawnEmitter::write, C2SSpawnEmitter::read,
                C2SSpawnEmitter::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(MSG_ID++, C2SUpdateEmitter.class, C2SUpdateEmitter::write, C2SUpdateEmitter::read,
                C2SUpdateEmitter::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(MSG_ID++, C2SCameraProfileStart.class, C2SCameraProfileStart::write, C2SCameraProfileStart::read,
                C2SCameraProfileStart::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(MSG_ID++, C2SCameraProfilePause.class, C2SCameraProfilePause::write, C2SCameraProfilePause::read,
                C2SCameraProfilePause::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(MSG_ID++, C2SCameraProfileResume.class, C2SCameraProfileResume::write, C2SCameraProfileResume::read,
                C2SCameraProfileResume::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        CHANNEL.registerMessage(MSG_ID++, C2SCameraProfileStop.class, C2SCameraProfileStop::write, C2SCameraProfileStop::read,
                C2SCameraProfileStop::handle, Optional.of(NetworkDirection.PLAY_TO_SERVER));
        // Server to Client
        CHANNEL.registerMessage(MSG_ID++, S2CMorphAcquired.class, S2CMorphAcquired::write, S2CMorphAcquired::read, S2CMorphAcquired::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        // Server-to-client messages follow and take ids after the last client-to-server one.
        CHANNEL.registerMessage(MSG_ID++, S2CSelectMorph.class, S2CSelectMorph::write, S2CSelectMorph::read, S2CSelectMorph::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(MSG_ID++, S2CMorphSync.class, S2CMorphSync::write, S2CMorphSync::read, S2CMorphSync::handle, Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(MSG_ID++, S2CCreateParticle.class, S2CCreateParticle::write, S2CCreateParticle::read, S2CCreateParticle::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(MSG_ID++, S2COpenEmitterScreen.class, S2COpenEmitterScreen::write, S2COpenEmitterScreen::read, S2COpenEmitterScreen::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    /**
     * Any exception from the channel is caught and only its message is logged (no stack trace), so
     * callers never learn the send failed.
     */
    public static <MSG> void sendToServer(MSG message) {
        try {
            CHANNEL.sendToServer(message);
        } catch (Exception e) {
            LOGGER.error("Failed to send {} to server, got error: {}", message, e.getMessage());
        }
    }

    /**
     * Delivers to the single given player through the PLAYER distributor.
     */
    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        try {
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), message);
        } catch (Exception e) {
            LOGGER.error("Failed to send {} to {}, got error: {}", message, player, e.getMessage());
        }
    }

    /**
     * Sends to every player in the dimension that the level's m_46472_ supplies; the same call
     * feeds the log line on failure.
     */
    public static <MSG> void sendToDimension(MSG message, ServerLevel level) {
        try {
            CHANNEL.send(PacketDistributor.DIMENSION.with(level::m_46472_), message);
        } catch (Exception e) {
            LOGGER.error("Failed to send {} to all in {}, got error: {}", message, level.m_46472_(), e.getMessage());
        }
    }

    public static boolean isLuaFailed() {
        return LUA_FAILED;
    }

    //helpers

    public static ResourceLocation id(String path) {
        // Namespaced under MODID, for example id("main") gives moviemaker:main.
        return new ResourceLocation(MODID, path);
    }

    /**
     * String form of the same id, for example sID("camera") returns "moviemaker:camera", matching
     * id("camera") written as a string.
     */
    public static String sID(String path) { return MODID + ":" + path; }

    public static <N> Stream<N> stream(Iterable<N> iterable) {
        // Sequential stream over any Iterable, for types that expose no stream() of their own.
        return StreamSupport.stream(iterable.spliterator(), false);
    }

    public static DoubleStream stream(OptionalFloat opFloat) {
        // Yields zero or one element; the float is widened to double, so 0.1f becomes
        // 0.10000000149011612.
        return opFloat.isEmpty() ? DoubleStream.empty() : DoubleStream.of(opFloat.getAsFloat());
    }

    @SuppressWarnings("unchecked")
    public static <T> Consumer<T> empty() {
        // One shared instance serves every T; no new lambda is allocated per call.
        return (Consumer<T>) EMPTY_CONSUMER;
    }

    @SuppressWarnings("unchecked")
    public static <T, J> BiConsumer<T, J> biEmpty() {
        // Same shared-instance cast as empty(), for two arguments.
        return (BiConsumer<T, J>) EMPTY_BICONSUMER;
    }

    /**
     * Runs "ffmpeg -version" and reads all of its standard output; empty output logs the command's
     * error text, output containing "ffmpeg version" keeps only its first line, and anything else
     * leaves the result empty. For example, output "ffmpeg version N ...\nbuilt with ..." returns
     * "ffmpeg version N ...".
     */
    private static OptionalString findFFmpegVersion() {
        StringBuilder version = new StringBuilder();

        // try-with-resources closes the command even when reading throws.
        try (CMDCommand cmd = new CMDCommand("ffmpeg", "-version")) {
            String output = IOUtils.toString(cmd.getIn(), StandardCharsets.UTF_8);
            if (Strings.isNullOrEmpty(output)) {
                LOGGER.error(FFMPEG, "CMD is invalid: '{}'", cmd.getError());
            } else if (output.contains("ffmpeg version")) {
                // Splits on "\n" only, so output with CRLF line endings leaves a trailing carriage
                // return on the kept line.
                version.append(output.split("\n")[0]);
            }
        } catch (IOException e) {
            // An IOException is logged and leaves the builder empty, giving an empty result
            // instead of failing class initialisation.
            LOGGER.error(FFMPEG, "Failed to run CMD and check FFmpeg", e);
        }

        // The builder is filled only on the version-match branch, so any other path yields
        // OptionalString.empty().
        return !version.isEmpty() ? OptionalString.of(version.toString()) : OptionalString.empty();
    }
}
