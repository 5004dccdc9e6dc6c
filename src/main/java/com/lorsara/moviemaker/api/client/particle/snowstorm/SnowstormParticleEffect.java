/*
 * Reads a Snowstorm-style particle effect JSON through the Minecraft client and holds its parsed
 * description, components keyed by id, named curves and events. The load method checks the
 * top-level shape and parses the description with its codec. It then decodes each component and
 * curve through the type registered for its id or type name, and reports and skips entries that
 * are unknown or fail to parse. Syntax and unexpected errors are sent to the sender and logged,
 * and the method returns the shared NULL effect instead of throwing.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm;

import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.SnowstormParticleDescription;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleCurve;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.base.ParticleCurveType;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.event.ParticleEvents;
import com.lorsara.moviemaker.api.client.utils.Sender;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.client.init.ParticleCurveTypes;
import com.lorsara.moviemaker.core.MovieMaker;

import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;

import java.io.BufferedReader;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class SnowstormParticleEffect {

    /**
     * Shared empty events, used whenever an effect is built without events.
     */
    public static final ParticleEvents EMPTY_EVENTS = new ParticleEvents(Collections.emptyMap());
    /**
     * Returned for the empty path and after any load failure; it has no components or curves.
     */
    public static final SnowstormParticleEffect NULL = new SnowstormParticleEffect(ResourceIO.EMPTY, SnowstormParticleDescription.EMPTY, EMPTY_EVENTS);
    
    private final Object2ObjectMap<ResourceLocation, ParticleComponent> components = new Object2ObjectOpenHashMap<>();
    /**
     * A linked map keeps the curves in the order they were read from the file.
     */
    private final Object2ObjectMap<String, ParticleCurve> curves = new Object2ObjectLinkedOpenHashMap<>();
    
    private final ResourceLocation path;
    private final SnowstormParticleDescription description;
    private final ParticleEvents particleEvents;
    
    public SnowstormParticleEffect(ResourceLocation path, Map<ResourceLocation, ParticleComponent> components, Map<String, ParticleCurve> curves,
                                   @Nullable ParticleEvents events, SnowstormParticleDescription description){
        // A null events argument becomes EMPTY_EVENTS, so effects built through this constructor
        // never return null from getEvents; the given maps are copied into this instance's own
        // maps.
        this(path, description, events == null ? EMPTY_EVENTS : events);
        this.components.putAll(components);
        this.curves.putAll(curves);
    }

    public SnowstormParticleEffect(ResourceLocation path, SnowstormParticleDescription description, ParticleEvents events){
        this.path = path;
        this.description = description;
        this.particleEvents = events;
    }

    public static SnowstormParticleEffect load(ResourceLocation path, Sender sender) {
        // The empty path returns early, without opening any resource.
        if (ResourceIO.EMPTY.equals(path)) return NULL;

        try (BufferedReader reader = Minecraft.m_91087_().m_91098_().m_215597_(path)) {

            JsonElement element = JsonParser.parseReader(reader);
            // A failed check throws JsonSyntaxException, which the first catch handles, so the
            // method returns NULL.
            assertSyntax(element.isJsonObject(), path, sender);

            JsonObject object = element.getAsJsonObject();
            assertSyntax(object.has("particle_effect"), path, sender);

            JsonObject effect = object.getAsJsonObject("particle_effect");

            // Description and components are required, while curves and events are read with
            // getJsonObjectSafe and may be absent, which the null checks below allow for.
            JsonObject desc = ResourceIO.objectOrThrow(effect, "description", path.toString());

            DataResult<SnowstormParticleDescription> descriptionResult = SnowstormParticleDescription.CODEC.parse(JsonOps.INSTANCE, desc);
            Optional<SnowstormParticleDescription> opDesc = descriptionResult.result();

            // DataResult.result() is empty when the codec fails, so an unparsable description is
            // treated as a syntax error and aborts the whole load.
            assertSyntax(opDesc.isPresent(), path, sender);
            SnowstormParticleDescription description = opDesc.get();

            Object2ObjectMap<ResourceLocation, ParticleComponent> components = new Object2ObjectOpenHashMap<>();
            
            JsonObject componentsObj = ResourceIO.objectOrThrow(effect, "components", path.toString());
            
            for (Map.Entry<String, JsonElement> entry : componentsObj.entrySet()) {
                
                JsonElement cElement = entry.getValue();

                String componentID = entry.getKey();
                // The parsed id is used both to find the component type and as the key the
                // component is stored under.
                ResourceLocation componentRL = ResourceIO.parseId(componentID);

                ParticleComponentType<ParticleComponent> componentType = ParticleComponentTypes.getType(componentRL);
                // An unknown component id is reported to the sender and skipped; loading goes on
                // with the remaining entries.
                if (componentType != null) {
                    DataResult<ParticleComponent> componentResult =
                            componentType.codec().parse(JsonOps.INSTANCE, cElement);
                    // On a codec error result() is empty, so the failing component is reported and
                    // logged but not stored.
                    componentResult.error().ifPresent(partial -> {
                        sender.send(Component.m_237110_("mm.particle_emit.invalid_component",
                                componentID));
                        MovieMaker.LOGGER.error(MovieMaker.USER, "Failed to parse '{}' : '{}'",
                                componentID, partial.message());
                    });
                    componentResult.result().ifPresent(component -> components.put(componentRL, component));
                } else {
                    sender.send(Component.m_237110_("mm.particle_emit.unknown_component",
                            componentID));
                }
            }

            Object2ObjectMap<String, ParticleCurve> curveMap = new Object2ObjectLinkedOpenHashMap<>();
            JsonObject curvesObj = ResourceIO.getJsonObjectSafe(effect, "curves");
            // A missing or empty curves object skips curve parsing, leaving an empty curve map.
            if (curvesObj != null && curvesObj.size() != 0) {
                for (Map.Entry<String, JsonElement> curve : curvesObj.entrySet()) {
                    
                    JsonElement cElement = curve.getValue();

                    String curveName = curve.getKey();

                    // Entries that are not objects or have no "type" field are skipped without any
                    // message.
                    if (cElement.isJsonObject() && cElement.getAsJsonObject().has("type")) {
                        JsonObject curveObj = cElement.getAsJsonObject();
                        // If "type" holds an object or null, getAsString throws, and the Throwable
                        // catch makes the whole load return NULL.
                        String type = curveObj.get("type").getAsString();

                        // Curve types are looked up by their plain type string, unlike components,
                        // which are looked up by a parsed ResourceLocation.
                        ParticleCurveType<ParticleCurve> curveType = ParticleCurveTypes.getType(type);
                        if (curveType != null) {
                            DataResult<ParticleCurve> curveResult = curveType.codec().parse(JsonOps.INSTANCE, cElement);
                            curveResult.error().ifPresent(partial -> {
                                sender.send(Component.m_237110_("mm.particle_emit.invalid_curve",
                                        curveName));
                                MovieMaker.LOGGER.error(MovieMaker.USER, "Failed to parse curve '{}' : '{}'",
                                        curveName, partial.message());
                            });
                            curveResult.result().ifPresent(c -> curveMap.put(curveName, c));
                        } else {
                            sender.send(Component.m_237110_("mm.particle_emit.unknown_curve",
                                    type));
                        }

                    }
                }
            }

            // Stays null unless events parse; the constructor then replaces null with
            // EMPTY_EVENTS.
            ParticleEvents events = null;
            JsonObject eventsObj = ResourceIO.getJsonObjectSafe(effect, "events");
            if (eventsObj != null && eventsObj.size() != 0) {
                // The codec is run on the whole effect object rather than on eventsObj; eventsObj
                // only decides whether parsing happens.
                DataResult<ParticleEvents> eventsResult = ParticleEvents.CODEC.parse(JsonOps.INSTANCE, effect);
                eventsResult.error().ifPresent(partial -> {
                    sender.send(Component.m_237115_("mm.particle_emit.invalid_events"));
                    MovieMaker.LOGGER.error(MovieMaker.USER, "Failed to parse events! '{}'", partial.message());
                });
                Optional<ParticleEvents> optional = eventsResult.result();
                if (optional.isPresent()) {
                    events = optional.get();
                }
            }

            return new SnowstormParticleEffect(path, components, curveMap, events, description);
        }
        catch (JsonSyntaxException e) {
            sender.send(Component.m_237115_("mm.particle_emit.invalid_file"));
            MovieMaker.LOGGER.error(MovieMaker.USER, "Invalid file.", e);
        }
        catch (Throwable e){
            sender.send(Component.m_237110_("mm.particle_emit.unexpected_error", e.getLocalizedMessage()));
            MovieMaker.LOGGER.error(MovieMaker.USER, "Failed to parse '{}'", path, e);
        }
        // Reached only after one of the catch blocks has run.
        return NULL;
    }

    /**
     * Sends the invalid-file message before throwing, so the parse stops at the first failed
     * check.
     */
    private static void assertSyntax(boolean value, ResourceLocation effect, Sender sender) throws JsonSyntaxException {
        if (!value) {
            sender.send(Component.m_237115_("mm.particle_emit.invalid_file"));
            throw new JsonSyntaxException("Particle effect: '" + effect + "' have invalid syntax!");
        }
    }

    public <T extends ParticleComponent> Optional<T> getIfPresent(ParticleComponentType<T> type) {
        // The unchecked cast relies on the component stored under type.id() being of type T;
        // getComponents builds a full copy on every call.
        return Optional.ofNullable((T) getComponents().get(type.id()));
    }

    public boolean has(ParticleComponentType<?> type) {
        return getComponents().containsKey(type.id());
    }

    public ImmutableMap<ResourceLocation, ParticleComponent> getComponents() {
        // Returns a new immutable snapshot on each call, so callers cannot change the effect's own
        // map.
        return ImmutableMap.copyOf(components);
    }

    public ImmutableMap<String, ParticleCurve> getCurves() {
        // ImmutableMap.copyOf keeps the linked map's iteration order, so curves come back in file
        // order.
        return ImmutableMap.copyOf(curves);
    }

    public ParticleEvents getEvents() {
        return particleEvents;
    }

    public SnowstormParticleDescription getDescription() {
        return description;
    }

    public ResourceLocation getPath() {
        return path;
    }
}
