// Stand-in for Minecraft 1.20.1's client entry point (not the game): starts single player through the stand-in host
// and runs each line of standard input as the player: "/..." as a command, "key <mapping name>" as that key pressed.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;

public class Main {
    // Arguments: --gameDir <folder> (default: the moviemaker.gameDir property, else "run"), --username <name>.
    public static void main(String[] args) throws Exception {
        Path gameDir = Path.of(System.getProperty("moviemaker.gameDir", "run"));
        String name = "Dev";
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--gameDir")) gameDir = Path.of(args[i + 1]);
            else if (args[i].equals("--username")) name = args[i + 1];
        }
        GameHost host = GameHost.start(gameDir);
        host.join(name);
        host.tick();
        System.out.println("[game] " + name + " joined, game folder " + host.gameDir + "; type /<command> or key <mapping name>");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.strip();
            if (line.startsWith("/")) host.command(line);
            else if (line.startsWith("key ")) {
                if (!host.pressKey(line.substring(4).strip())) System.out.println("[game] no key mapping " + line.substring(4).strip());
            } else if (!line.isEmpty()) System.out.println("[game] expected /<command> or key <mapping name>");
            else continue;
            host.tick();
            System.out.println("[screen] " + (host.mc.f_91080_ == null ? "none" : host.mc.f_91080_));
        }
        host.leave(); // the player's data stays in the game folder for the next start
        System.exit(0); // as the game does on quit (the mod's script pool would keep the JVM alive for a minute)
    }
}
