/*
 * Decides whether a sound plays by running a Lua script resolved through ResourceIO.MOVIEMAKER,
 * with the level, position and sound exposed to it as globals. The script runs in the caller's
 * thread on the shared engine, and its converted result is returned in a future that is already
 * complete.
 */
package com.lorsara.moviemaker.api.client.audio.instance;

import com.google.common.collect.ImmutableMap;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.util.resource.ResourceIO;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

import net.minecraft.world.level.Level;

import org.luaj.vm2.LuaValue;

public class LuaPlayCondition implements PlayCondition {

    private String script = "";

    @Override
    public Future<Boolean> canPlay(Level level, Vec3f position, SoundInstance sound) {

        // An unset or blank script denies play without logging anything.
        if (script.isBlank()) {
            return FALSE;
        }

        if (!script.endsWith(".lua")) {
            MovieMaker.LOGGER.error(MovieMaker.SCRIPTS, "Script file '{}' must be .lua file", script);
            return FALSE;
        }

        // The globals have to be set before the script runs so it can read them, and they are set
        // again on the shared engine on every call.
        MovieMaker.SCRIPT_ENGINE.globalContainer(
                ImmutableMap.of(
                        "level", level,
                        "position", position,
                        "sound", sound
                )
        );

        // A missing result counts as false; otherwise Lua's toboolean turns nil and false into
        // false and any other value into true.
        return CompletableFuture.completedFuture(MovieMaker.SCRIPT_ENGINE.executeScript(ResourceIO.MOVIEMAKER.resolve(script))
                .map(LuaValue::toboolean)
                .orElse(false));
    }

    public void setScript(String script) {
        this.script = script;
    }
}
