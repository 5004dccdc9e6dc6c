// Stand-in for Forge 1.20.1 (not Forge): plain replacement holding the members MovieMaker calls.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""), MODSDIR("mods"), CONFIGDIR("config");

    private static Path root = Path.of("").toAbsolutePath();
    private final String relative;

    FMLPaths(String relative) { this.relative = relative; }

    // The game folder the run chooses (the working directory until set); set it before the mod's classes load.
    public static void loadAbsolutePaths(Path gameDir) { root = gameDir.toAbsolutePath(); }

    public Path get() { return relative.isEmpty() ? root : root.resolve(relative); }
}
