// Camera profiles read from the game folder, then started, paused, resumed and stopped through the C2SCameraProfile* messages.
package com.lorsara.moviemaker.common.camera;

import static org.junit.jupiter.api.Assertions.*;

import com.lorsara.moviemaker.TestGame;
import com.lorsara.moviemaker.client.camera.CameraProfileClientWrap;
import com.lorsara.moviemaker.common.camera.info.movement.CameraPath;
import com.lorsara.moviemaker.common.camera.info.movement.CameraPoint;
import com.lorsara.moviemaker.common.camera.profile.CameraProfile;
import com.lorsara.moviemaker.common.camera.profile.FirstPersonCameraProfile;
import com.lorsara.moviemaker.common.camera.profile.OutsideCameraProfile;
import com.mojang.serialization.JsonOps;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.main.GameHost;
import org.junit.jupiter.api.Test;

/**
 * One test loads profiles from JSON files, drives them through start, pause, resume and stop
 * messages, checks an unknown name, then saves and reloads profiles and compares them.
 */
class CameraProfileMessagesTest {
    /**
     * Builds the JSON of one camera point: the given position with fixed rotations 10 and 20, FOV
     * 70 and roll 0, each key holding a value and linear interpolation.
     */
    private static String point(float x, float y, float z) {
        StringBuilder b = new StringBuilder("{");
        float[] v = {x, y, z, 10, 20, 70, 0};
        String[] keys = {"X", "Y", "Z", "XRot", "YRot", "FOV", "Roll"};
        // A comma goes before every key but the first; the 7 keys pair with the 7 values by index.
        for (int i = 0; i < 7; i++) b.append(i > 0 ? "," : "").append('"').append(keys[i]).append("\":{\"Value\":").append(v[i])
                .append(",\"InterpolationID\":0,\"interpolation\":\"linear\"}");
        return b.append('}').toString();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object encoded(CameraProfile<?> p) {
        // The raw cast lets the profile type's own codec accept the wildcard-typed profile;
        // orElseThrow fails the test if encoding to JSON fails.
        return ((CameraProfile) p).getType().codec().encodeStart(JsonOps.INSTANCE, p).result().orElseThrow();
    }

    @Test
    void profilesLoadAndFollowTheMessages() throws Exception {
        GameHost host = TestGame.host();
        Path dir = host.gameDir.resolve("moviemaker_pack/camera_profiles");
        Files.createDirectories(dir);
        // The file name is the profile name joined by + to a type suffix; fp and out decide which
        // profile class is read, as the casts below expect.
        Files.writeString(dir.resolve("msg_fp+fp"), "{\"Name\":\"msg_fp\",\"MustRecord\":false,\"Dynamic\":true,\"Bobbing\":true,"
                + "\"LowHpBobbing\":false,\"Breathing\":true,\"RenderGUI\":false,\"AmplitudeFactor\":0.2,\"Frequency\":8,\"HorizontalFactor\":0.5,"
                + "\"SideTiltFactor\":5,\"SmoothFactor\":0.1,\"RollFactor\":2,\"FovFactor\":0.5,\"LowHpThreshold\":4,"
                + "\"AdditionalContainer\":{\"LowHpBobbingMultiplier\":1.5,\"BreathingAmplitude\":0.03,\"BreathingFrequency\":2}}");
        // Three points give the path something to run once the profile starts.
        Files.writeString(dir.resolve("msg_out+out"), "{\"Name\":\"msg_out\",\"Duration\":40,\"MustRecord\":true,\"Path\":{\"DependencyFactor\":0.2,"
                + "\"Speed\":0.6,\"TurnSharpness\":0.8,\"Points\":[" + point(0, 64, 0) + "," + point(8, 66, -4) + "," + point(12, 70, 3) + "]}}");
        // Every file in the folder is read, and profiles are then found by their Name field.
        CameraProfiles.load();

        FirstPersonCameraProfile fp = (FirstPersonCameraProfile) CameraProfiles.byName("msg_fp").orElseThrow();
        // Both values are false, as RenderGUI and MustRecord are in the JSON.
        assertFalse(fp.canRenderGui() || fp.mustRecord());
        OutsideCameraProfile out = (OutsideCameraProfile) CameraProfiles.byName("msg_out").orElseThrow();
        assertEquals(40, out.getDuration());

        // The client wrap sends each step; the server handler changes the named profile's state.
        CameraProfileClientWrap wrap = new CameraProfileClientWrap(out, 0F);
        // Each step is sent as a message, so a tick is needed for the server to handle it before
        // the state is checked.
        wrap.start();
        host.tick();
        assertTrue(out.isRunning() && out.isRecording() && out.getPath().isRunning()); // the path has points to run
        // Pausing stops running and recording but, as asserted below, leaves the path running.
        wrap.pause();
        host.tick();
        assertFalse(out.isRunning() || out.isRecording());
        assertTrue(out.getPath().isRunning());
        wrap.resume();
        host.tick();
        assertTrue(out.isRunning() && out.isRecording());
        // Stopping clears all three flags, the path's included.
        wrap.stop();
        host.tick();
        assertFalse(out.isRunning() || out.isRecording() || out.getPath().isRunning());
        new CameraProfileClientWrap(fp, 0F).start();
        host.tick();
        assertTrue(fp.isRunning());

        // An unknown name is logged and changes nothing.
        OutsideCameraProfile unknown = new OutsideCameraProfile("msg_unknown", 20, false);
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is captured during the tick so the logged error can be read, and it is
        // restored in finally even if the tick throws.
        System.setErr(new PrintStream(log, true, StandardCharsets.UTF_8));
        try {
            new CameraProfileClientWrap(unknown, 0F).start();
            host.tick();
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString(StandardCharsets.UTF_8).contains("Profile with name 'msg_unknown' not found!"), log.toString());
        assertFalse(unknown.isRunning() || out.isRunning());
        assertTrue(CameraProfiles.byName("msg_unknown").isEmpty());

        // Saved profiles load back equal.
        FirstPersonCameraProfile fpSaved = new FirstPersonCameraProfile("msg_fp_saved", true);
        fpSaved.setFrequency(3F);
        OutsideCameraProfile outSaved = new OutsideCameraProfile("msg_out_saved", 60, true, new CameraPath(0.3, 0.7F, 0.9F,
                List.of(new CameraPoint(1, 2, 3, 10, 20, 70, 0), new CameraPoint(4, 5, 6, 0, -30, 60, 5))));
        CameraProfiles.save(fpSaved);
        CameraProfiles.save(outSaved);
        // Saving writes the file as name+type in the same folder the profiles were loaded from.
        assertTrue(Files.isRegularFile(dir.resolve("msg_out_saved+out")));
        CameraProfiles.load();
        for (CameraProfile<?> saved : List.of(fpSaved, outSaved)) {
            // Profiles are looked up by toString, so the lookup depends on it returning the
            // profile name.
            CameraProfile<?> back = CameraProfiles.byName(saved.toString()).orElseThrow();
            // Reloading builds new objects, so identity must differ while equality holds.
            assertNotSame(saved, back);
            assertEquals(saved, back);
            // Comparing the encoded JSON as well catches fields that equals might not cover.
            assertEquals(encoded(saved), encoded(back));
        }
    }
}
