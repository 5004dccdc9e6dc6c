package com.lorsara.moviemaker.api.utils.resource;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.lorsara.lib.mtjava.collections.ImmutableArrayList;
import com.lorsara.moviemaker.api.client.utils.Sender;
import com.lorsara.moviemaker.core.MovieMaker;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraftforge.fml.loading.FMLPaths;

public class ResourceIO {

    public static final String PACK = "moviemaker_pack";
    
    /**
     * Resolved once, at class initialisation.
     */
    public static final ResourceManager RESOURCE_MANAGER = Minecraft.m_91087_().m_91098_();
    
    public static final ResourceLocation EMPTY = MovieMaker.id("empty");
    /**
     * Folder name matches the PACK namespace string.
     */
    public static final Path MOVIEMAKER = FMLPaths.GAMEDIR.get().resolve("moviemaker_pack");
    public static final Path CACHE = FMLPaths.GAMEDIR.get().resolve("moviemaker_cache");

    public static final Path MOVIEMAKER_ASSETS = FMLPaths.MODSDIR.get().resolve("moviemaker").resolve("assets");
    public static final Path MOVIEMAKER_DATA = FMLPaths.MODSDIR.get().resolve("moviemaker").resolve("data");
    
    public static final Path EMPTY_PATH = Path.of("");

    public static ResourceLocation pack(String path){
        return new ResourceLocation(PACK, path);
    }

    /**
     * A string starting with "http" is opened as a URL; anything else is parsed as a resource id.
     * The sender gets a message before each IOException. The caller must close the returned
     * stream.
     */
    public static InputStream openStream(String src, Sender sender) throws IOException{
        if (isURL(src)){
            
            try{
                URL url = new URL(src);
                return url.openStream();
            
            }catch (MalformedURLException e){
                
                sender.send(Component.m_237110_("mm.texture_loading.invalid_url_texture", src));
                throw new IOException("Malformed URL!", e);
            }
            
        }else{
            
            // parseId returns EMPTY for malformed ids rather than null.
            ResourceLocation loc = parseId(src);
            if (loc != null){
                Resource res = RESOURCE_MANAGER.m_213713_(loc).orElseThrow(() -> new IOException("Resource not found: " + loc));
                return res.m_215507_();
            }else{
                
                sender.send(Component.m_237110_("mm.texture_loading.invalid_texture", src));
                throw new IOException("Invalid location type!");
            }            
        }
    }

    /**
     * Supports webp conversion
     * @param path Path
     * @return Input stream supplier
     */
    public static IoSupplier<InputStream> createStream(Path path) {
        if (isWEBp(path)) {
            try (InputStream stream = WebPConverter.readWebP(path, Sender.EMPTY)){
                if (stream != null) {
                    return () -> stream;
                }
            }catch (IOException e){

                MovieMaker.LOGGER.info(MovieMaker.USER, "Failed to close input-stream!");
            }
        } else {
            // Non-webp files are handed to the supplier, which opens them when called.
            return IoSupplier.m_246697_(path);
        }
        // Reached only on the webp path, when conversion gave no stream or closing failed.
        return null;
    }
    
    /**
     * Splits at the first colon. The colon must be neither first nor last, and the namespace must
     * match [a-z0-9_-]+; otherwise EMPTY is returned. "mm" and "pack" map to the PACK namespace:
     * "mm:tex/a.png" becomes moviemaker_pack:tex/a.png. Other namespaces pass through, as in
     * "minecraft:stone". "stone", ":x" and "x:" all give EMPTY. The path part is not checked here.
     */
    public static ResourceLocation parseId(String id){
        int i = id.indexOf(':');
        if (i <= 0 || i == id.length() - 1){
            return EMPTY;
        }else{
            String ns = id.substring(0, i);
            String path = id.substring(i + 1);
            if (path.isEmpty()){
                return EMPTY;

            }else if (!ns.matches("[a-z0-9_-]+")){
                return EMPTY;

            }else if (!ns.equals("mm") && !ns.equals("pack")){
                return new ResourceLocation(ns, path);

            }else {
                return ResourceIO.pack(path);
            }
        }
    }

    /**
     * Tests if string starts with the http scheme
     * @param s String
     * @return Boolean result
     */
    public static boolean isURL(String s){
        // Matched by prefix only; the text is not parsed here.
        return s.startsWith("http") || s.startsWith("https");
    }

    /**
     * Tests if file has '.webp' extension
     * @param path Path
     * @return Boolean result
     */
    public static boolean isWEBp(Path path){
        // Case-sensitive, so ".WEBP" does not match.
        return path.toString().endsWith(".webp");
    }

    /**
     * Walks subfolders recursively and keeps regular files only. On an IOException it logs and
     * returns an empty list, so callers cannot tell a failure from an empty folder.
     */
    public static List<Path> files(Path path){
        try(Stream<Path> files = Files.walk(path)){
            return new ImmutableArrayList<>(files.filter(Files::isRegularFile).collect(Collectors.toList()));
        }catch (IOException e){
            MovieMaker.LOGGER.error("Failed to collect files from '{}'", path, e);
        }
        return Collections.emptyList();
    }

    /**
     * Attempts to find json object by name.<p>
     * OBJ input sample:<br>
     * >> <i>"objects_json"</i> can be
     * <pre><code>"objects_json": {
     *      ...
     * }</code></pre>
     * if <i>"objects_json"</i> not exists or it is not JSON object, throw {@link JsonSyntaxException} with message: <i>"'objName' must contains 'objectName'!"</i>
     *
     * @param objectName JSON object label
     * @param object     Parent JSON object
     * @return Inner JSON object
     * @throws JsonSyntaxException if <i>objectName</i> not exists
     */
    public static JsonObject objectOrThrow(JsonObject object, String objectName, String parent) throws JsonSyntaxException {
        // The exception is built on every call, even when the object exists.
        return objectOrThrow(object, objectName, new JsonSyntaxException("'"  + parent +"' must contains '"  + objectName +"'!"));
    }

    /**
     * Attempts to find json object by name
     *
     * @param objectName JSON object label
     * @param object     Parent JSON object
     * @return Inner JSON object
     * @throws X if <i>objectName</i> not exists
     */
    public static <X extends Throwable> JsonObject objectOrThrow(JsonObject object, String objectName, X exception) throws X {
        // A null parent, a missing key and a non-object value all throw the given exception.
        if (object != null && object.has(objectName)){
            JsonElement element = object.get(objectName);
            if (element.isJsonObject()){
                return element.getAsJsonObject();
            }
        }
        throw exception;
    }

    /**
     * Safely, without raising any error, returns JSON object that is inside the <i>parent</i><br>
     * If <i>objectName</i> not exists or it is not JSON object, returns <i>null</i>.
     * @param objectName JSON object label
     * @param object     Parent JSON object
     */
    public static JsonObject getJsonObjectSafe(JsonObject object, String objectName) {

        // A null parent, a missing key, or a JSON null or primitive value all give null.
        if(object != null && object.has(objectName)) {
            JsonElement element = object.get(objectName);
            return element.isJsonObject() ?
                                         element.getAsJsonObject() 
                                       : null;
        }

        return null;
    }
}
