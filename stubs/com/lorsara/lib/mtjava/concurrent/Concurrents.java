// Replacement for the maker's MtJava library (not the library): helpers for threads and executors.
package com.lorsara.lib.mtjava.concurrent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class Concurrents {

    private static final Logger LOGGER = LoggerFactory.getLogger("MtJava");

    private Concurrents() {}

    /** Uncaught-exception handler: logs the failure with the thread's name. */
    public static void uncaught(Thread thread, Throwable error) {
        LOGGER.error("Uncaught exception in thread '{}'", thread.getName(), error);
    }

    /** Stops the service, waiting a little for running tasks before interrupting them. */
    public static void shutdownService(ExecutorService service) {
        service.shutdown();
        try {
            if (!service.awaitTermination(1, TimeUnit.SECONDS)) service.shutdownNow();
        } catch (InterruptedException e) {
            service.shutdownNow();
            Thread.currentThread().interrupt();
        }
    }
}
