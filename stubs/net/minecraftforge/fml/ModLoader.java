// Stand-in for FML's mod loading (not Forge): constructs the @Mod classes and runs Forge's loading stages.
package net.minecraftforge.fml;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryManager;
import org.objectweb.asm.*;

public class ModLoader {
    private static final ModLoader INSTANCE = new ModLoader();
    private static final String SUBSCRIBER = Type.getDescriptor(Mod.EventBusSubscriber.class);
    private final List<IEventBus> modBuses = new ArrayList<>();

    public static ModLoader get() { return INSTANCE; }

    // Constructs each mod with its own mod bus, then registers the @Mod.EventBusSubscriber classes of its code source
    // (for this dist) on the MOD or FORGE bus, and fires FMLConstructModEvent, one RegisterEvent per registry
    // (blocks, items, then the rest), FMLCommonSetupEvent and FMLClientSetupEvent.
    public void loadMods(Class<?>... modClasses) {
        for (Class<?> modClass : modClasses) {
            String modid = modClass.getAnnotation(Mod.class).value();
            IEventBus bus = new EventBus();
            modBuses.add(bus);
            ModList.get().add(modid);
            FMLJavaModLoadingContext.set(new FMLJavaModLoadingContext(bus));
            try {
                modClass.getDeclaredConstructor().newInstance();
                for (String name : findSubscribers(modClass, modid)) {
                    Class<?> subscriber = Class.forName(name, true, modClass.getClassLoader());
                    Mod.EventBusSubscriber.Bus which = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus();
                    (which == Mod.EventBusSubscriber.Bus.MOD ? bus : MinecraftForge.EVENT_BUS).register(subscriber);
                }
            } catch (InvocationTargetException e) {
                // Loading stops at the first mod that fails and skips the rest, while FML gathers
                // each mod's loading errors and reports them together.
                throw new IllegalStateException("Failed to construct mod " + modid, e.getCause());
            } catch (ReflectiveOperationException | IOException e) {
                throw new IllegalStateException("Failed to load mod " + modid, e);
            }
        }
        // Each stage reaches the mods one after another on the calling thread, while FML
        // dispatches lifecycle events to mods in parallel on worker threads. No InterModComms
        // enqueue or process stage runs before finishMods.
        postEvent(new FMLConstructModEvent());
        for (ForgeRegistry<?> registry : RegistryManager.ACTIVE.getRegistries()) postEvent(new RegisterEvent(registry));
        postEvent(new FMLCommonSetupEvent());
        if (FMLEnvironment.dist == Dist.CLIENT) postEvent(new FMLClientSetupEvent());
    }

    // The last stage, after the first resource load.
    public void finishMods() { postEvent(new FMLLoadCompleteEvent()); }

    // Posts a mod-bus event (e.g. RegisterKeyMappingsEvent, EntityRenderersEvent.RegisterRenderers) to every mod.
    public void postEvent(Event event) {
        for (IEventBus bus : modBuses) bus.post(event);
    }

    // Reads the class files' annotations with ASM (as FML's scanner does), without loading the classes.
    private static List<String> findSubscribers(Class<?> modClass, String modid) throws IOException {
        Path root;
        try {
            root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
        } catch (java.net.URISyntaxException e) {
            throw new IOException(e);
        }
        List<String> found = new ArrayList<>();
        if (Files.isDirectory(root)) {
            scan(root, modid, found);
        } else {
            try (FileSystem jar = FileSystems.newFileSystem(root)) {
                scan(jar.getPath("/"), modid, found);
            }
        }
        Collections.sort(found);
        return found;
    }

    private static void scan(Path base, String modid, List<String> found) throws IOException {
        List<Path> classes;
        try (Stream<Path> walk = Files.walk(base)) {
            classes = walk.filter(p -> p.toString().endsWith(".class")).toList();
        }
        for (Path file : classes) {
            ClassReader reader = new ClassReader(Files.readAllBytes(file));
            String[] owner = {null};
            Set<String> dists = new HashSet<>();
            reader.accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    if (!descriptor.equals(SUBSCRIBER)) return null;
                    owner[0] = "";
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String name, Object value) {
                            if (name.equals("modid")) owner[0] = (String) value;
                        }

                        @Override
                        public AnnotationVisitor visitArray(String name) {
                            return !name.equals("value") ? null : new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visitEnum(String n, String desc, String value) { dists.add(value); }
                            };
                        }
                    };
                }
            }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
            boolean forDist = dists.isEmpty() || dists.contains(FMLEnvironment.dist.name());
            if (owner[0] != null && forDist && (owner[0].isEmpty() || owner[0].equals(modid)))
                found.add(reader.getClassName().replace('/', '.'));
        }
    }
}
