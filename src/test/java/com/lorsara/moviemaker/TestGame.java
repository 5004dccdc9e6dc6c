// Test helper: one stand-in single-player game per test JVM (the mod keeps its state in statics), started in a fresh
// temporary game folder with the player "Dev" joined; what the start logged is kept for the tests to read.
package com.lorsara.moviemaker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import net.minecraft.client.main.GameHost;
import org.apache.commons.io.FileUtils;
import org.apache.commons.io.output.TeeOutputStream;

public final class TestGame {
    private static GameHost host;
    private static String startLog;

    private TestGame() {}

    /**
     * Synchronized so that tests running in parallel share a single start. If the start throws,
     * host stays null and the next call tries again in a new folder.
     */
    public static synchronized GameHost host() {
        if (host != null) return host;
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Standard error is teed rather than replaced, so the start still prints while being
        // captured.
        System.setErr(new PrintStream(new TeeOutputStream(err, log), true, StandardCharsets.UTF_8));
        try {
            var dir = Files.createTempDirectory("moviemaker-game");
            // The game lives as long as the JVM, so its folder is only deleted at JVM exit.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> FileUtils.deleteQuietly(dir.toFile())));
            host = GameHost.start(dir);
            host.join("Dev");
            host.tick();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            // Standard error is restored and the log kept even when the start fails.
            System.setErr(err);
            startLog = log.toString(StandardCharsets.UTF_8);
        }
        return host;
    }

    // The log lines of the first start (the mod logs to standard error).
    public static String startLog() {
        // Forces the start, so the log is filled before it is read.
        host();
        return startLog;
    }
}
