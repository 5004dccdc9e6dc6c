/*
 * Holds the description block of a Snowstorm particle json: an identifier plus a string map of
 * basic render parameters, both decoded by CODEC. The constructor copies the map into a mutable
 * HashMap so that setTexture can rewrite the texture entry later. getRenderType resolves the
 * material entry to a RenderMaterial and the texture entry to a ResourceLocation, then lets the
 * material build the ParticleRenderType from both.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.strings.func.StringFunction;
import com.lorsara.moviemaker.api.client.rendering.SimpleParticleRenderType;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.IntFunction;

import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ByIdMap;

/**
 * Snowstorm json basic data.
 * 
 * <p>
 * <b>Case:</b><pre>
 * "description": 
 * {
 *    "identifier": "bedrockitter:test_particle",
 *    "basic_render_parameters":
 *    {
 *        "material": "particles_alpha",
 *        "texture": "bedrockitter:textures/particle/particles"
 *    }
 * }
 * </pre></p>
 */
public record SnowstormParticleDescription(String identifier, Map<String, String> brp){

    /**
     * Placeholder with an empty identifier and no render parameters, so its getTexture yields
     * ResourceIO.EMPTY and its getMaterial yields ALPHA_TEST.
     */
    public static final SnowstormParticleDescription EMPTY = new SnowstormParticleDescription("", Collections.emptyMap());

    public static final Codec<SnowstormParticleDescription> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        Codec.STRING.fieldOf("identifier").forGetter(SnowstormParticleDescription::identifier),
        Codec.unboundedMap(Codec.STRING, Codec.STRING).fieldOf("basic_render_parameters").forGetter(SnowstormParticleDescription::brp)
    ).apply(instance, SnowstormParticleDescription::new));

    // the render parameters stay writable (setTexture), whatever map they come in
    public SnowstormParticleDescription{

        // The copy also detaches the record from the caller's map, so later changes to that map
        // are not seen here; a null map throws NullPointerException.
        brp = new HashMap<>(brp);
    }

    /**
     * The light flag is passed unchanged to the material's render type function.
     */
    public ParticleRenderType getRenderType(boolean light){

        return this.getMaterial().getRenderType(this.getTexture(), light);
    }

    public ResourceLocation getTexture(){

        String value = this.brp().get("texture");

        if(value != null){

            // A value that starts with one of the three pack prefixes is looked up as a pack
            // resource; any other value gets .png appended and is passed to MovieMaker.id.
            if(!(value.startsWith("mm") || value.startsWith("moviemaker_pack") || value.startsWith("pack"))){

                return MovieMaker.id(value + ".png");
            }

            // Drops everything up to the first colon, e.g. "pack:fx/spark" gives "fx/spark"; with
            // no colon indexOf returns -1, so the whole value is kept.
            return ResourceIO.pack(value.substring(value.indexOf(":") + 1));
        }

        return ResourceIO.EMPTY;
    }

    public RenderMaterial getMaterial(){

        String value = this.brp().get("material");

        if(value == null){

            return RenderMaterial.ALPHA_TEST;
        }

        // A material name that is not recognised also falls back to ALPHA_TEST, through BY_PATH.
        return RenderMaterial.BY_PATH.apply(value);
    }

    public void setTexture(ResourceLocation texture){

        if(this.brp().containsKey("texture")){

            this.brp().replace("texture", texture.m_135815_());
        }
        this.brp().put("texture", texture.m_135815_());
    }

    public enum RenderMaterial{

        ALPHA_TEST("particles_alpha", 0, SimpleParticleRenderType.ALPHA),
        BLEND("particles_blend", 1, SimpleParticleRenderType.TRANSLUCENT),
        ADDITIVE("particles_add", 2, SimpleParticleRenderType.ADDITIVE),
        OPAQUE("particles_opaque", 3, SimpleParticleRenderType.OPAQUE);

        /**
         * Linear scan over the four materials, matching the name exactly and case-sensitively.
         */
        public static final StringFunction<RenderMaterial> BY_PATH = path -> {

            for (RenderMaterial v : RenderMaterial.values()) {

                if(path.equals(v.getPath())){

                    return v;
                }
            }

            return ALPHA_TEST;
        };

        /**
         * Ids outside 0..3 map to the id-zero entry, ALPHA_TEST.
         */
        public static final IntFunction<RenderMaterial> BY_ID = ByIdMap.m_262839_(RenderMaterial::getID, RenderMaterial.values(), ByIdMap.OutOfBoundsStrategy.ZERO);

        private final String path;

        private final int id;

        private final BiFunction<ResourceLocation, Boolean, ParticleRenderType> renderType;

        RenderMaterial(String path, int id, BiFunction<ResourceLocation, Boolean, ParticleRenderType> renderType){

            this.path = path;
            this.id = id;
            this.renderType = renderType;
        }

        public String getPath(){

            return this.path;
        }

        public int getID(){

            return this.id;
        }

        public ParticleRenderType getRenderType(ResourceLocation location, boolean light){

            return this.renderType.apply(location, light);
        }
    }
}
