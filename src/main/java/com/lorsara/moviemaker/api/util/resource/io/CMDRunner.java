/*
 * Starts an external process from a command array and exposes its input, output and error streams.
 * As an AutoCloseable, closing it destroys the process, so try-with-resources ends the process
 * when the block exits.
 */
package com.lorsara.moviemaker.api.util.resource.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CMDRunner implements AutoCloseable
{
    private final Process process;
    
    /**
     * The first element of cmd is the program and the rest are its arguments, as ProcessBuilder
     * expects.
     */
    public CMDRunner(String... cmd) throws IOException
    {
        this(true, cmd);
    }

    public CMDRunner(boolean cut, String... cmd) throws IOException
    {
        ProcessBuilder builder = new ProcessBuilder(cmd);
        if(cut)
        {
            builder.redirectErrorStream(true);
        }
        this.process = new ProcessBuilder(cmd).start();
    }
    
    @Override
    public void close()
    {
        process.destroy();
    }
    
    public InputStream getIn()
    {
        return process.getInputStream();
    }
    
    public OutputStream getOut()
    {
        return process.getOutputStream();
    }
    
    public InputStream getError()
    {
        return process.getErrorStream();
    }
    
    /**
     * Gives direct access to the process, for example to wait for it or read its exit value before
     * close destroys it.
     */
    public Process getProcess()
    {
        return process;
    }
}
