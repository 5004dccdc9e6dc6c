// Replacement for SpongePowered Mixin (not the library): a weaving step run after compile. It reads the mixin configs and
// their refmap in a classes folder and rewrites each target class file in place with its mixins merged (see MixinApplier).
package org.spongepowered.asm.mixin.transformer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.extensibility.IMixinConfigPlugin;

public final class MixinWeaver {
    // Marks a woven class: weaving it again changes nothing.
    static final String WOVEN = "Lorg/spongepowered/asm/mixin/transformer/Woven;";
    static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;", PSEUDO = "Lorg/spongepowered/asm/mixin/Pseudo;";

    record Config(String name, JsonObject refmap) {}

    record MixinInfo(Config config, String name, int priority, boolean remap) {}

    private final Path root;
    private final Map<String, String[]> hierarchy = new HashMap<>();

    public MixinWeaver(Path root) {
        this.root = root;
    }

    // Arguments: the classes folder, then the config names (default: every *.mixins.json at its top).
    public static void main(String[] args) throws IOException {
        if (args.length < 1) {
            throw new IllegalArgumentException("usage: MixinWeaver <classes folder> [config.mixins.json ...]");
        }
        Path root = Path.of(args[0]);
        List<String> configs = new ArrayList<>(List.of(args).subList(1, args.length));
        if (configs.isEmpty()) {
            try (Stream<Path> files = Files.list(root)) {
                files.map(p -> p.getFileName().toString()).filter(n -> n.endsWith(".mixins.json")).sorted().forEach(configs::add);
            }
        }
        new MixinWeaver(root).weave(configs);
    }

    public void weave(List<String> configNames) throws IOException {
        Map<String, List<MixinInfo>> byTarget = new LinkedHashMap<>();
        for (String configName : configNames) {
            JsonObject json = readJson(root.resolve(configName));
            String pkg = json.get("package").getAsString();
            JsonObject refmap = new JsonObject();
            if (json.has("refmap") && Files.exists(root.resolve(json.get("refmap").getAsString()))) {
                JsonObject r = readJson(root.resolve(json.get("refmap").getAsString()));
                if (r.has("mappings")) refmap = r.getAsJsonObject("mappings");
            }
            // Only onLoad and shouldApplyMixin are ever called on the plugin in this stub. Mixin
            // also adds the mixins the plugin returns from getMixins, passes it the targets
            // through acceptTargets, and calls preApply and postApply around each application;
            // none of these happen here.
            IMixinConfigPlugin plugin = json.has("plugin") ? loadPlugin(configName, json.get("plugin").getAsString(), pkg) : null;
            Config config = new Config(configName, refmap);
            // The dist is CLIENT (single player with an integrated server): "mixins" and "client" apply, "server" does not.
            for (String list : new String[]{"mixins", "client"}) {
                if (!json.has(list)) continue;
                for (JsonElement e : json.getAsJsonArray(list)) {
                    collect(config, plugin, pkg + "." + e.getAsString(), byTarget);
                }
            }
        }
        Map<String, ClassNode> woven = new LinkedHashMap<>();
        for (Map.Entry<String, List<MixinInfo>> e : byTarget.entrySet()) {
            ClassNode target = readClass(e.getKey());
            List<MixinInfo> mixins = new ArrayList<>(e.getValue());
            mixins.sort(Comparator.comparingInt(MixinInfo::priority));
            List<String> names = new ArrayList<>();
            for (MixinInfo mixin : mixins) names.add(mixin.name().replace('/', '.'));
            AnnotationNode done = ann(target.invisibleAnnotations, WOVEN);
            if (done != null) {
                if (!names.equals(val(done, "value", List.of()))) {
                    throw new IllegalStateException(target.name.replace('/', '.') + " was woven with " + val(done, "value", List.of())
                            + ", the configs now give " + names + ": recompile it (clean build)");
                }
                continue;
            }
            for (MixinInfo mixin : mixins) new MixinApplier(this, target, mixin, readClass(mixin.name())).apply();
            AnnotationNode mark = new AnnotationNode(WOVEN);
            mark.values = new ArrayList<>(List.of("value", names));
            if (target.invisibleAnnotations == null) target.invisibleAnnotations = new ArrayList<>();
            target.invisibleAnnotations.add(mark);
            woven.put(e.getKey(), target);
        }
        for (Map.Entry<String, ClassNode> e : woven.entrySet()) {
            Files.write(classFile(e.getKey()), write(e.getValue()));
        }
        System.out.println("[Mixin] wove " + woven.size() + " classes from " + configNames);
    }

    private void collect(Config config, IMixinConfigPlugin plugin, String mixinName, Map<String, List<MixinInfo>> byTarget) throws IOException {
        String internal = mixinName.replace('.', '/');
        if (!Files.exists(classFile(internal))) {
            throw new IllegalStateException("Mixin config " + config.name() + ": mixin class " + mixinName + " not found");
        }
        ClassNode mixin = readClass(internal);
        AnnotationNode a = ann(mixin.invisibleAnnotations, MIXIN);
        if (a == null) a = ann(mixin.visibleAnnotations, MIXIN);
        if (a == null) throw new IllegalStateException("Mixin " + mixinName + " has no @Mixin annotation");
        boolean pseudo = ann(mixin.invisibleAnnotations, PSEUDO) != null || ann(mixin.visibleAnnotations, PSEUDO) != null;
        List<String> targets = new ArrayList<>();
        List<Boolean> named = new ArrayList<>();
        for (Type t : MixinWeaver.<List<Type>>val(a, "value", List.of())) {
            targets.add(t.getInternalName());
            named.add(false);
        }
        for (String s : MixinWeaver.<List<String>>val(a, "targets", List.of())) {
            targets.add(s.replace('.', '/'));
            named.add(true);
        }
        for (int i = 0; i < targets.size(); i++) {
            String target = targets.get(i);
            if (!Files.exists(classFile(target))) {
                if (pseudo || named.get(i)) {
                    System.out.println("[Mixin] skipping " + mixinName + ": target " + target.replace('/', '.') + " is not present");
                    continue;
                }
                throw new IllegalStateException("Mixin " + mixinName + ": target class " + target.replace('/', '.') + " not found");
            }
            // The target passed here uses dots, as in Mixin. The mixin name is the full dotted
            // name, not the name relative to the config package.
            if (plugin != null && !plugin.shouldApplyMixin(target.replace('/', '.'), mixinName)) {
                System.out.println("[Mixin] skipping " + mixinName + ": declined by the plugin of " + config.name());
                continue;
            }
            byTarget.computeIfAbsent(target, k -> new ArrayList<>())
                    .add(new MixinInfo(config, internal, val(a, "priority", 1000), val(a, "remap", true)));
        }
    }

    private IMixinConfigPlugin loadPlugin(String configName, String className, String pkg) {
        try {
            ClassLoader loader = new URLClassLoader(new URL[]{root.toUri().toURL()}, MixinWeaver.class.getClassLoader());
            IMixinConfigPlugin plugin = (IMixinConfigPlugin) Class.forName(className, true, loader).getDeclaredConstructor().newInstance();
            plugin.onLoad(pkg);
            return plugin;
        } catch (ReflectiveOperationException | IOException | LinkageError | ClassCastException e) {
            throw new IllegalStateException("Mixin config " + configName + ": plugin " + className + " could not be loaded", e);
        }
    }

    // The refmap entry for a mapped name used by a mixin, or the name itself when there is none.
    String refmap(MixinInfo mixin, String key) {
        JsonObject entries = mixin.config().refmap().getAsJsonObject(mixin.name());
        return entries != null && entries.has(key) ? entries.get(key).getAsString() : key;
    }

    Path classFile(String internal) {
        return root.resolve(internal + ".class");
    }

    boolean exists(String internal) {
        return Files.exists(classFile(internal));
    }

    ClassNode readClass(String internal) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(Files.readAllBytes(classFile(internal))).accept(node, ClassReader.SKIP_FRAMES);
        return node;
    }

    // {superName, "i" for an interface or "c"} of any class: the classes folder first, then the classpath.
    String[] info(String internal) {
        return hierarchy.computeIfAbsent(internal, n -> {
            try (InputStream in = Files.exists(classFile(n)) ? Files.newInputStream(classFile(n)) : resource(n + ".class")) {
                if (in == null) return new String[]{"java/lang/Object", "c"};
                ClassReader reader = new ClassReader(in);
                return new String[]{reader.getSuperName(), (reader.getAccess() & Opcodes.ACC_INTERFACE) != 0 ? "i" : "c"};
            } catch (IOException e) {
                throw new IllegalStateException("cannot read class " + n, e);
            }
        });
    }

    private static InputStream resource(String name) {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        InputStream in = loader != null ? loader.getResourceAsStream(name) : null;
        return in != null ? in : ClassLoader.getSystemResourceAsStream(name);
    }

    private List<String> supers(String internal) {
        List<String> chain = new ArrayList<>();
        for (String c = internal; c != null; c = info(c)[0]) chain.add(c);
        return chain;
    }

    private byte[] write(ClassNode node) {
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_FRAMES) {
            @Override
            protected String getCommonSuperClass(String a, String b) {
                // ASM's default getCommonSuperClass also gives java/lang/Object for interfaces,
                // but it loads both classes through a class loader and throws when one is missing.
                // Here a class that info cannot find counts as a direct subclass of
                // java/lang/Object instead.
                if (info(a)[1].equals("i") || info(b)[1].equals("i")) return "java/lang/Object";
                List<String> chainB = supers(b);
                for (String c : supers(a)) if (chainB.contains(c)) return c;
                return "java/lang/Object";
            }
        };
        node.accept(writer);
        return writer.toByteArray();
    }

    private static JsonObject readJson(Path path) throws IOException {
        try (Reader reader = Files.newBufferedReader(path)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    static AnnotationNode ann(List<AnnotationNode> list, String desc) {
        if (list != null) for (AnnotationNode a : list) if (a.desc.equals(desc)) return a;
        return null;
    }

    @SuppressWarnings("unchecked")
    static <T> T val(AnnotationNode a, String key, T def) {
        if (a != null && a.values != null) {
            for (int i = 0; i < a.values.size(); i += 2) if (a.values.get(i).equals(key)) return (T) a.values.get(i + 1);
        }
        return def;
    }
}
