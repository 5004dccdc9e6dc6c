/*
 * Turns WebP image data into PNG bytes by piping it through an external ffmpeg process on a
 * four-thread pool, and caches each result by key. readWebP blocks on that work and returns an
 * in-memory stream. Cache hits are served at once as read-only views, and clear frees every cached
 * buffer.
 */
package com.lorsara.moviemaker.api.utils.resource;

import com.google.common.io.ByteSource;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.lorsara.lib.api.client.utils.graphics.gl.ToadlyMemoryTracker;
import com.lorsara.lib.mtjava.io.PathInputStream;
import com.lorsara.moviemaker.api.client.utils.Sender;
import com.lorsara.moviemaker.api.utils.resource.io.CMDCommand;
import com.lorsara.moviemaker.core.MovieMaker;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import it.unimi.dsi.fastutil.io.FastByteArrayOutputStream;
import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMaps;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public class WebPConverter {

    private static final ExecutorService WEBP = Executors.newFixedThreadPool(4, new ThreadFactoryBuilder().setNameFormat("WebP Converter[%s]").build());

    /**
     * Synchronized map from key to converted PNG bytes, where the key is the path string for file
     * input. Entries stay until clear.
     */
    private static final Object2ObjectMap<String, ByteBuffer> CACHE = Object2ObjectMaps.synchronize(new Object2ObjectOpenHashMap<>());

    @Nullable
    public static InputStream readWebP(Path path, Sender sender) {
        try {
            // Blocks until conversion ends, then copies the buffer's bytes into a new array, so
            // the returned stream does not depend on the cached buffer.
            return ByteSource.wrap(ByteBufUtil.getBytes(Unpooled.wrappedBuffer(WebPConverter.convert(path, sender).get()))).openStream();
        } catch (InterruptedException | ExecutionException | IOException e) {
            // Worker failures surface here as ExecutionException; the sender is told and null is
            // returned.
            sender.send(Component.m_237110_("mm.texture_loading.unexpected", e.getLocalizedMessage()));
            MovieMaker.LOGGER.info("WebP reading error!", e);
            return null;
        }
    }

    public static CompletableFuture<ByteBuffer> convert(Path path, Sender sender) throws FileNotFoundException {
        return convert(path.toString(), new PathInputStream(path), sender);
    }

    public static CompletableFuture<ByteBuffer> convert(String key, InputStream stream, Sender sender){
        if (CACHE.containsKey(key)){
            // The read-only view shares the cached memory, so it must not be read after clear
            // frees that buffer.
            return CompletableFuture.completedFuture(CACHE.get(key).asReadOnlyBuffer());
        }
        
        return CompletableFuture.supplyAsync(() -> {
            try (InputStream input = stream){

                ByteBuffer buffer = convert(stream);
                // Only successful conversions are cached, so a failed key is converted again on
                // the next call.
                CACHE.put(key, buffer);
                return buffer;

            } catch (IOException | InterruptedException e){
                // The sender is told, and the CompletionException completes the future
                // exceptionally.
                sender.send(Component.m_237110_("mm.texture_loading.convert_error", key));
                MovieMaker.LOGGER.info("Failed to convert WebP '{}' to PNG", key, e);
                throw new CompletionException(e);
            }
        }, WEBP);
    }

    public static ByteBuffer convert(InputStream stream) throws IOException, InterruptedException { 

        // ffmpeg reads the image from stdin and writes PNG data to stdout.
        try(CMDCommand runner = new CMDCommand(new String[]{"ffmpeg", "-i", "pipe:0", "-c:v", "png", "-f", "image2pipe", "pipe:1"})){

            // Stdin is closed before any output is read, so ffmpeg sees end of input and can
            // finish.
            try(OutputStream ffmpegIn = runner.getOut()){
                stream.transferTo(ffmpegIn); 
            }

            FastByteArrayOutputStream baos = new FastByteArrayOutputStream();

            try(InputStream ffmpegOut = runner.getIn()){
                ffmpegOut.transferTo(baos);
            }

            runner.getProcess().waitFor();

            // Copies exactly baos.length bytes into a tracked buffer; flip leaves position 0 and
            // limit at that length for readers.
            return ToadlyMemoryTracker.byteAlloc(baos.length).put(baos.array, 0, baos.length).flip();
        }
    }

    public static void clear(){
        if (!CACHE.isEmpty()) {
            // Each buffer is released through the tracker before the map entries are dropped.
            CACHE.forEach((key, buffer) ->  ToadlyMemoryTracker.memFree(buffer));
            CACHE.clear();
        }
    }
}
