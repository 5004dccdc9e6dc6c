/*
 * Starts an external command as soon as it is constructed and exposes the process's standard
 * input, output and error streams. close() destroys the process, so using it with
 * try-with-resources ends the command once the block exits.
 */
package com.lorsara.moviemaker.api.util.resource.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CMDCommand implements AutoCloseable {

    private final Process process;

    /**
     * Passes cut as true.
     */
    public CMDCommand(String... cmd) throws IOException {
        this(true, cmd);
    }

    public CMDCommand(boolean cut, String... cmd) throws IOException {
        ProcessBuilder builder = new ProcessBuilder(cmd);

        if(cut) {
            builder.redirectErrorStream(true);
        }

        this.process = new ProcessBuilder(cmd).start();
    }

    @Override
    public void close() {
        // Destroys the process even if its output has not been fully read, so call it only once a
        // reader has finished with getIn.
        process.destroy();
    }

    public InputStream getIn() {
        return process.getInputStream();
    }

    public OutputStream getOut() {
        return process.getOutputStream();
    }

    public InputStream getError() {
        return process.getErrorStream();
    }

    public Process getProcess() {
        return process;
    }
}
