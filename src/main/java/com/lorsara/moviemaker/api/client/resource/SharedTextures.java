/*
 * Loads images named by string keys into dynamic textures in the background and caches the
 * results. getOrLoad returns cached data at once. Otherwise it starts one asynchronous load on a
 * four-thread pool and returns EMPTY, so callers have to call again later to get the real data.
 * The worker decodes the image and hands registration to the client thread, which fills LOADED and
 * drops the key from LOADING. clear releases the cached textures and cancels pending loads.
 */
package com.lorsara.moviemaker.api.client.resource;

import com.google.common.collect.Maps;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.mojang.blaze3d.platform.NativeImage;
import com.lorsara.moviemaker.api.client.utils.Sender;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;
import com.lorsara.moviemaker.core.MovieMaker;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class SharedTextures {

    /**
     * This is read during class initialisation, so the class must first be used only after the
     * Minecraft client instance exists.
     */
    public static final TextureManager TEXTURE_MANAGER = Minecraft.m_91087_().m_91097_();

    public static final Map<String, LoadedImageData> LOADED = Maps.newConcurrentMap();
    public static final Map<String, CompletableFuture<LoadedImageData>> LOADING = Maps.newConcurrentMap();

    public static final ExecutorService TEXTURE_LOADING_EXECUTOR = Executors.newFixedThreadPool(4, new ThreadFactoryBuilder().setNameFormat("SharedTextures[%s]").build());

    public static LoadedImageData getOrLoad(String key, Sender sender) {

        if (key.isEmpty()) {
            return LoadedImageData.EMPTY;
        }

        LoadedImageData loaded = LOADED.get(key);
        if (loaded != null) {
            return loaded;
        }

        // A key that is already loading returns EMPTY without starting a second load.
        if (LOADING.containsKey(key)) {
            return LoadedImageData.EMPTY;
        }

        LOADING.put(key, CompletableFuture.supplyAsync(() -> {
            try (InputStream in = ResourceIO.openStream(key, sender)) {

                NativeImage tex = NativeImage.m_85058_(in);
                // The id is derived from key.hashCode(), so the same key always maps to the same
                // id.
                ResourceLocation id = MovieMaker.id("mm_tex_" + key.hashCode());

                // Texture registration has to happen on the client thread
                Minecraft.m_91087_().m_18707_(() -> {
                    LoadedImageData data = new LoadedImageData(id, tex.m_84982_(), tex.m_85084_());

                    TEXTURE_MANAGER.m_118495_(id, new DynamicTexture(tex));
                    // LOADED is filled before the key leaves LOADING, so at no point is the key in
                    // neither map, which would let getOrLoad start another load.
                    LOADED.put(key, data);
                    LOADING.remove(key);
                });

                // This value is only the future's own result; the cache is filled by the
                // client-thread task above, not from this return.
                return new LoadedImageData(id, tex.m_84982_(), tex.m_85084_());
            } catch (IOException e) {

                // On a read or decode failure, the sender gets a translated message and the future
                // yields EMPTY. The key stays in LOADING, so later getOrLoad calls keep returning
                // EMPTY without retrying.
                sender.send(Component.m_237110_("mm.texture_loading.unexpected", e.getLocalizedMessage()));
                MovieMaker.LOGGER.error("Texture loading error.", e);
                return LoadedImageData.EMPTY;
            }
        }, TEXTURE_LOADING_EXECUTOR));

        return LoadedImageData.EMPTY;
    }

    public void clear() {

        // Each cached location is passed to TEXTURE_MANAGER.m_118513_ before the map is emptied.
        if (!LOADED.isEmpty()) LOADED.forEach((path, image) -> TEXTURE_MANAGER.m_118513_(image.location()));
        LOADED.clear();

        // For a CompletableFuture, cancel(true) marks the future cancelled but does not interrupt
        // a task that is already running.
        if (!LOADING.isEmpty()) LOADING.forEach((path, future) -> future.cancel(true));
        LOADING.clear();
    }
}
