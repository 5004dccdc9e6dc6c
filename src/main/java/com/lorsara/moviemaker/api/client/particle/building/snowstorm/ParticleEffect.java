/*
 * Holds one parsed particle effect: its description, components keyed by id, named curves and
 * events, and loads these from a JSON resource. load requires a particle_effect object and hands
 * its description, components, curves and events to separate parsers; a read IOException or a
 * missing root key gives the shared NULL effect after a message to the sender. The full
 * constructor sorts components by side and invoke argument into five lists, so sidedGet runs only
 * the group a call asks for. The map getters return immutable copies.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm;

import com.google.common.collect.ImmutableMap;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.SnowstormParticleDescription;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponent;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleComponentType;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleCurve;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleInvokeArgument;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.ParticleSide;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.base.RenderParticleComponent;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.event.ParticleEvent;
import com.lorsara.moviemaker.api.client.particle.building.snowstorm.data.event.ParticleEvents;
import com.lorsara.moviemaker.api.client.utils.Sender;
import com.lorsara.moviemaker.api.util.resource.ResourceIO;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.client.init.ParticleCurveTypes;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormEmitterEntity;
import com.lorsara.moviemaker.common.entity.particle.snowstorm.SnowstormParticle;
import com.lorsara.moviemaker.core.MovieMaker;

import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.ObjectArrayList;
import it.unimi.dsi.fastutil.objects.ObjectList;
import it.unimi.dsi.fastutil.objects.Reference2ObjectMap;
import it.unimi.dsi.fastutil.objects.Reference2ObjectOpenHashMap;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class ParticleEffect {
	
	/**
	 * Returned for the ResourceIO.EMPTY path, a file without particle_effect, or a read failure;
	 * it has no components, curves or events.
	 */
	public static final ParticleEffect NULL = new ParticleEffect(ResourceIO.EMPTY, "1.10.0", SnowstormParticleDescription.EMPTY);
	
	/**
	 * Plain open hash map, so iteration, and with it the order inside the buckets below, follows
	 * hashing rather than the file order that parseComponents keeps.
	 */
	private final Object2ObjectMap<ResourceLocation, ParticleComponent> components = new Object2ObjectOpenHashMap<>();
	/**
	 * Reference map: String keys are compared by identity, not by equals.
	 */
	private final Reference2ObjectMap<String, ParticleCurve> curves = new Reference2ObjectOpenHashMap<>();
	/**
	 * Events sit in a ParticleEvents wrapper over a linked map, so their insertion order is kept.
	 */
	private final ParticleEvents particleEvents = new ParticleEvents(new Object2ObjectLinkedOpenHashMap<>());
	private final ResourceLocation path;
	private final String version;
	
	private final SnowstormParticleDescription description;
	
	/**
	 * Buckets filled once by the full constructor and read by sidedGet; the three-argument
	 * constructor leaves them empty.
	 */
	private final ObjectList<ParticleComponent> initParticle = new ObjectArrayList<>();
	private final ObjectList<ParticleComponent> initEmitter = new ObjectArrayList<>();
	private final ObjectList<ParticleComponent> tickParticle = new ObjectArrayList<>();
	private final ObjectList<ParticleComponent> tickEmitter = new ObjectArrayList<>();
	private final ObjectList<RenderParticleComponent> render = new ObjectArrayList<>();
	
	public ParticleEffect(ResourceLocation path, String version, Map<ResourceLocation, ParticleComponent> components, Map<String, ParticleCurve> curves, Map<String, ParticleEvent> events, SnowstormParticleDescription description) {
		
		// Runs the base constructor first so the final fields are set before the maps and buckets
		// are filled from the copied inputs.
		this(path, version, description);
		
		this.components.putAll(components);
		this.curves.putAll(curves);
		this.particleEvents.eventMap().putAll(events);
		
		// An INIT or TICK component is placed by its side together with its invoke argument.
		this.initParticle.addAll(this.components.values().stream().filter(c -> c.getSide() == ParticleSide.PARTICLE).filter(c -> c.getInvokeArg() == ParticleInvokeArgument.INIT).toList());
		this.initEmitter.addAll(this.components.values().stream().filter(c -> c.getSide() == ParticleSide.EMITTER).filter(c -> c.getInvokeArg() == ParticleInvokeArgument.INIT).toList());
		this.tickParticle.addAll(this.components.values().stream().filter(c -> c.getSide() == ParticleSide.PARTICLE).filter(c -> c.getInvokeArg() == ParticleInvokeArgument.TICK).toList());
		this.tickEmitter.addAll(this.components.values().stream().filter(c -> c.getSide() == ParticleSide.EMITTER).filter(c -> c.getInvokeArg() == ParticleInvokeArgument.TICK).toList());
		// Render components are chosen by invoke argument alone, whatever their side; any
		// component with RENDER must be a RenderParticleComponent, as the cast throws otherwise.
		this.render.addAll(this.components.values().stream().filter(c -> c.getInvokeArg() == ParticleInvokeArgument.RENDER).map(c -> (RenderParticleComponent) c).toList());
	}
	
	/**
	 * Sets only path, version and description; used directly by NULL, so every map and bucket
	 * stays empty.
	 */
	public ParticleEffect(ResourceLocation path, String version, SnowstormParticleDescription description) {
		this.path = path;
		this.version = version;
		this.description = description;
	}
	
	public static ParticleEffect load(ResourceLocation path, Sender sender) {
		// Returns before any resource is opened.
		if(path == ResourceIO.EMPTY) return ParticleEffect.NULL;
		
		// try-with-resources closes the reader on every exit, including the early NULL return
		// below.
		try(BufferedReader reader = Minecraft.m_91087_().m_91098_().m_215597_(path)) {
			JsonObject rootObj = JsonParser.parseReader(reader).getAsJsonObject();
			// Only the particle_effect key is read; other top-level keys are ignored.
			if(!rootObj.has("particle_effect")) {
				sender.send(Component.m_237115_("mm.particle_emit.invalid_file"));
				return ParticleEffect.NULL;
			}
			
			JsonObject particleEffect = rootObj.getAsJsonObject("particle_effect");
			// A missing format_version becomes the literal "undefined", which getTooltip later
			// shows.
			String version = particleEffect.has("format_version") ? particleEffect.get("format_version").getAsString() : "undefined";
			
			SnowstormParticleDescription description = parseDescription(particleEffect.getAsJsonObject("description"), sender);
			
			// Gson's getAsJsonObject returns null for a missing key, which parseComponents and
			// parseCurves treat as an empty map.
			Map<ResourceLocation, ParticleComponent> components = parseComponents(particleEffect.getAsJsonObject("components"), sender);
			
			Map<String, ParticleCurve> curves = parseCurves(particleEffect.getAsJsonObject("curves"), sender);
			
			// Gets the whole particle_effect object, because parseEvents checks for the events key
			// on it before decoding.
			Map<String, ParticleEvent> events = parseEvents(particleEffect, sender);
			
			return new ParticleEffect(path, version, components, curves, events, description);
		} catch (IOException e) {
			// Logs the exception with the path and tells the sender about an unexpected error
			// before falling back to NULL.
			MovieMaker.LOGGER.error("Failed to load particle effect {}", path, e);
			sender.send(Component.m_237115_("mm.particle_emit.unexpected_error"));
			return ParticleEffect.NULL;
		}
	}
	
	private static SnowstormParticleDescription parseDescription(JsonObject obj, Sender sender) throws IOException {
		DataResult<SnowstormParticleDescription> result = SnowstormParticleDescription.CODEC.parse(JsonOps.INSTANCE, obj);
		// resultOrPartial logs any error and still returns a partial result if the codec has one;
		// only with no result does the sender get invalid_file and EMPTY come back.
		return result.resultOrPartial(MovieMaker.LOGGER::error).orElseGet(() -> {
			sender.send(Component.m_237115_("mm.particle_emit.invalid_file"));
			return SnowstormParticleDescription.EMPTY;
		});
	}
	
	/**
	 * Unknown component ids are reported to the sender and skipped; components that fail to decode
	 * are only logged and left out, so the effect still loads with the rest.
	 */
	private static Map<ResourceLocation, ParticleComponent> parseComponents(JsonObject obj, Sender sender) {
		if(obj == null) return Collections.emptyMap();
		
		Object2ObjectMap<ResourceLocation, ParticleComponent> components = new Object2ObjectLinkedOpenHashMap<>();
		
		for (var set : obj.entrySet()) {
			// A key without a namespace, such as "foo", gets the default minecraft namespace,
			// giving minecraft:foo.
			ResourceLocation path = new ResourceLocation(set.getKey());
			
			ParticleComponentType<?> type = ParticleComponentTypes.getType(path);
			
			if(type == null) {
				sender.send(Component.m_237110_("mm.particle_emit.unknown_component", path));
				continue;
			}
			
			DataResult<?> result = type.codec().parse(JsonOps.INSTANCE, set.getValue());
			
			result.error().ifPresent(e -> MovieMaker.LOGGER.error("Component {} parse error: {}", path, e.message()));
			// The decoded value is cast to ParticleComponent unchecked before being stored under
			// its id.
			result.result().ifPresent(r -> components.put(path, (ParticleComponent) r));
		}
		
		return components;
	}
	
	private static Map<String, ParticleCurve> parseCurves(JsonObject obj, Sender sender) {
		if(obj == null) return Collections.emptyMap();
		
		Object2ObjectMap<String, ParticleCurve> curves = new Object2ObjectLinkedOpenHashMap<>();
		
		for (var entry : obj.entrySet()) {
			String key = entry.getKey();
			// Each curve value must be a JSON object, or getAsJsonObject throws
			// IllegalStateException; its type field must be present, or get returns null and
			// getAsString throws.
			JsonObject jsonCurve = entry.getValue().getAsJsonObject();
			
			DataResult<ParticleCurve> result = ParticleCurveTypes.getType(jsonCurve.get("type").getAsString())
					.codec()
					.parse(JsonOps.INSTANCE, jsonCurve);
			
			// A bad curve is reported to the sender and logged, then omitted from the map.
			result.error().ifPresent(e -> {
				sender.send(Component.m_237115_("mm.particle_emit.invalid_curve"));
				MovieMaker.LOGGER.error("Curve {} parse error: {}", key, e.message());
			});
			result.result().ifPresent(r -> curves.put(key, r));
		}
		
		return curves;
	}
	
	private static Map<String, ParticleEvent> parseEvents(JsonObject obj, Sender sender) {
		// An absent events key skips the codec and gives an empty map.
		if(!obj.has("events")) return Collections.emptyMap();
		
		DataResult<ParticleEvents> result = ParticleEvents.CODEC.parse(JsonOps.INSTANCE, obj);
		
		result.error().ifPresent(e -> {
			sender.send(Component.m_237115_("mm.particle_emit.invalid_events"));
			MovieMaker.LOGGER.error("Events parse error: {}", e.message());
		});
		// The error logged above is logged again here; a partial result is kept if the codec
		// offers one, otherwise an empty map is returned.
		return result.resultOrPartial(MovieMaker.LOGGER::error).map(e -> e.eventMap()).orElse(Collections.emptyMap());
	}
	
	public <T extends ParticleComponent> Optional<T> getIfPresent(ParticleComponentType<T> type) {
		// Looks up the type's id in a fresh copy of the components; the cast to T is unchecked, so
		// it relies on the map holding that type's class under that id.
		return Optional.ofNullable((T) this.getComponents().get(type.id()));
	}
	
	/**
	 * Picks a bucket by invoke argument, then side: INIT and TICK call apply with the particle for
	 * PARTICLE and with null for EMITTER, while RENDER ignores side and draws every render
	 * component. poseStack, bufferSource, pt and light are read only for RENDER, and particle only
	 * for PARTICLE and RENDER, so callers may pass null elsewhere.
	 */
	public void sidedGet(SnowstormEmitterEntity instance, @Nullable SnowstormParticle particle, @Nullable PoseStack poseStack, @Nullable MultiBufferSource bufferSource, float pt, int light, ParticleSide side, ParticleInvokeArgument arg) {
		switch(arg) {
			case INIT -> {
				switch(side) {
					case PARTICLE -> {
						for (ParticleComponent component : this.initParticle) {
							component.apply(particle, instance);
						}
					}
					case EMITTER -> {
						for (ParticleComponent component : this.initEmitter) {
							component.apply(null, instance);
						}
					}
					
				}
			}
			case TICK -> {
				switch(side) {
					case PARTICLE -> {
						for (ParticleComponent component : this.tickParticle) {
							component.apply(particle, instance);
						}
					}
					case EMITTER -> {
						for (ParticleComponent component : this.tickEmitter) {
							component.apply(null, instance);
						}
					}
				}
			}
			case RENDER -> {
				for (RenderParticleComponent component : this.render) {
					component.render(particle, poseStack, bufferSource, pt, light);
				}
			}
		}
	}
	
	public boolean has(ParticleComponentType<?> type) {
		// Copies the whole map just to test one key.
		return this.getComponents().containsKey(type.id());
	}
	
	public ImmutableMap<ResourceLocation, ParticleComponent> getComponents() {
		// Each call builds a new ImmutableMap, so callers cannot change the effect's state, at the
		// cost of one copy per call.
		return ImmutableMap.copyOf(this.components);
	}
	
	public ImmutableMap<String, ParticleCurve> getCurves() {
		return ImmutableMap.copyOf(this.curves);
	}
	
	public ImmutableMap<String, ParticleEvent> getEvents() {
		return ImmutableMap.copyOf(this.particleEvents.eventMap());
	}
	
	public SnowstormParticleDescription getDescription() {
		return this.description;
	}
	
	public Component getTooltip() {
		// Shows the file's format_version, "undefined" when the file had none, or "1.10.0" for
		// NULL.
		return Component.m_237110_("mm.particle_emit.snowstorm_version_support", this.version);
	}
	
	public ResourceLocation getPath() {
		return this.path;
	}
}
