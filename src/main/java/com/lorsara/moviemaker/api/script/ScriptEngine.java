/*
 * Runs Lua files through one shared LuaJ Globals on a cached thread pool whose threads are named
 * from the Scripts-%s pattern, and writes script text to disk on the same pool. A path whose
 * script throws is blacklisted and skipped on later calls until reload replaces the Globals and
 * empties the list. After each non-blacklisted run, reload also fires when the size counter
 * exceeds 25. getLuaTokenColor does not touch this state; it maps one editor token to an RGB
 * color.
 */
package com.lorsara.moviemaker.api.script;

import com.google.common.base.Joiner;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Sets;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.lorsara.moviemaker.core.MovieMaker;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

import org.luaj.vm2.Globals;
import org.luaj.vm2.LuaValue;
import org.luaj.vm2.lib.jse.CoerceJavaToLua;
import org.luaj.vm2.lib.jse.JsePlatform;

public class ScriptEngine
{
    private final ExecutorService service;
    /**
     * Entries are Path.toString values, so two different spellings of the same file count as
     * separate entries.
     */
    private final Set<String> blackList;
    private final AtomicInteger globalSize;
    /**
     * Not final because reload replaces it, which also drops every value set earlier through
     * globalContainer.
     */
    private Globals globals;

    public ScriptEngine()
    {
        this.service = Executors.newCachedThreadPool(new ThreadFactoryBuilder().setNameFormat("Scripts-%s").build());
        this.blackList = Sets.newConcurrentHashSet();
        this.globalSize = new AtomicInteger(0);
        this.globals = JsePlatform.standardGlobals();
    }

    /**
     * Returns at once and the write happens later on the pool, so the caller cannot tell when or
     * whether it finished; failures only reach the log.
     */
    public void saveScript(File scriptFile, String[] lines)
    {
        service.submit(() ->
        {
            // The lines are joined with no trailing newline and encoded with the platform default
            // charset; Files.write creates the file or truncates an existing one.
            String content = Joiner.on("\n").join(lines);
            try
            {
                Files.write(scriptFile.toPath(), content.getBytes());
            }
            catch (IOException e)
            {
                MovieMaker.LOGGER.error(MovieMaker.SCRIPTS, "Error during script saving.", new ScriptException(e));
            }
        });
    }

    /**
     * Blocks until the pool thread finishes, so callers get the result synchronously. The result
     * is empty for blacklisted, failing or interrupted runs and when call returns null.
     */
    public Optional<LuaValue> executeScript(Path script)
    {
        try
        {
            Future<Optional<LuaValue>> future = service.submit(() ->
            {
                String path = script.toString();
                if(blackList.contains(script.toString()))
                {
                    return Optional.empty();
                }
                try
                {
                    return Optional.ofNullable(globals.loadfile(path).call());
                }
                catch (Exception e)
                {
                    blackList.add(script.toString());
                    MovieMaker.LOGGER.error(MovieMaker.SCRIPTS,
                            "Error during script executing.",
                            new ScriptException(e));

                    return Optional.empty();
                }
                finally
                {
                    // Blacklisted paths return before the try, so they never reach this check.
                    if(globalSize.get() > 25)
                    {
                        reload();
                    }
                }
            });
            return future.get();
        }
        catch (InterruptedException | ExecutionException e)
        {
            MovieMaker.LOGGER.error(MovieMaker.SCRIPTS, "Script service error.", e);
            return Optional.empty();
        }
    }

    public void reload()
    {
        this.globalSize.set(0);
        this.globals = JsePlatform.standardGlobals();
        this.blackList.clear();
    }

    /**
     * Each value is coerced to a Lua value and overwrites any global already stored under the same
     * key.
     */
    public void globalContainer(ImmutableMap<String, Object> globals)
    {
        globals.forEach(this::setGlobal);
    }

    private void setGlobal(String key, Object value)
    {
        this.globals.set(key, CoerceJavaToLua.coerce(value));
    }

    /**
     * The tests run in order and the first match wins: quoted, all digits, operator symbols or
     * control words, keywords, identifier, then white. For example, "3.5" fails the digit test
     * because of the dot and ends as white. An empty token passes the digit test but fails
     * parseDouble, so it also ends as white.
     */
    public int getLuaTokenColor(String token)
    {
        // String
        if ((token.startsWith("\"") && token.endsWith("\"")) || (token.startsWith("'") && token.endsWith("'")))
        {
            return 0x00FF00;
        }
        // Number
        else if (token.chars().allMatch(Character::isDigit))
        {
            try
            {
                Double.parseDouble(token);
                return 0xADD8E6;
            }
            catch (NumberFormatException ignored){}
        }
         // Operator
         else if (token.matches("[+\\-*/%=<>!]+") || token.equals("for") || token.equals("while") || token.equals("if") || token.equals("else") || token.equals("do") || token.equals("until") || token.equals("repeat"))
         {
            return 0xFFA500;
         }   
        // Keyword
        else if (token.equals("function") || token.equals("end") || token.equals("return") || token.equals("local"))
        {
            return 0xEE82EE;
        }
        // Identifier
        else if (token.matches("[a-zA-Z_][a-zA-Z0-9_]*"))
        {
            return 0xFFFFE0;
        }
        // Default (White)
        return 0xFFFFFF;
    }
}
