/*
 * Starts an external process from a command and its arguments, and exposes the process's standard
 * streams. close() destroys the process, so a try-with-resources block bounds its lifetime.
 */
package com.lorsara.moviemaker.api.utils.resource.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CMDCommand implements AutoCloseable {

    private final Process process;

    public CMDCommand(String... cmd) throws IOException {
        this(true, cmd);
    }

    /**
     * When cut is true, which is what the varargs-only constructor passes, stderr is sent to
     * DISCARD, so getError() then yields no output.
     */
    public CMDCommand(boolean cut, String... cmd) throws IOException {
        ProcessBuilder builder = new ProcessBuilder(cmd);

        if(cut) {
            builder.redirectError(ProcessBuilder.Redirect.DISCARD);
        }

        // The process is launched during construction, so it is already running when the
        // constructor returns.
        this.process = builder.start();
    }

    @Override
    public void close() {
        this.process.destroy();
    }

    public InputStream getIn() {
        return this.process.getInputStream();
    }

    public OutputStream getOut() {
        return this.process.getOutputStream();
    }

    public InputStream getError() {
        return this.process.getErrorStream();
    }

    public Process getProcess() {
        return this.process;
    }

}
