/*
 * Builds named cached thread pools that send uncaught exceptions to Concurrents.uncaught, and
 * waits on Void futures, logging their failures instead of rethrowing them.
 */
package com.lorsara.moviemaker.api.utils;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.lorsara.lib.mtjava.concurrent.Concurrents;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class MMConcurrents
{
    public static ExecutorService defaultService(String name)
    {
        // name is a format pattern filled with a per-thread counter; without a specifier such as
        // %d, every thread gets the same name.
        return Executors.newCachedThreadPool(new ThreadFactoryBuilder()
                .setNameFormat(name)
                .setUncaughtExceptionHandler(Concurrents::uncaught)
                .build());
    }

    public static void voidFuture(Future<Void> future)
    {
        voidFuture(future, "");
    }

    public static void voidFuture(Future<Void> future, String msg)
    {
        try
        {
            future.get();
        }
        catch (InterruptedException | ExecutionException e)
        {
            // An empty message falls back to a generic text, so the one-argument overload always
            // logs something.
            if(!msg.isEmpty())
            {
                MovieMaker.LOGGER.error(msg, e);
            }
            else
            {
                MovieMaker.LOGGER.error("Future error.", e);
            }
        }
    }

}
