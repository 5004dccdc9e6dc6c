/*
 * Checked wrapper for script failures; every construction also writes the library version string
 * to the scripts log.
 */
package com.lorsara.moviemaker.api.script;

import com.lorsara.moviemaker.core.MovieMaker;

public final class ScriptException extends Exception
{
    private static final String LUA_VERSION = "LuaJ-3.0.1";

    public ScriptException(Throwable cause)
    {
        super(cause);
        MovieMaker.LOGGER.error(MovieMaker.SCRIPTS, LUA_VERSION);
    }
}
