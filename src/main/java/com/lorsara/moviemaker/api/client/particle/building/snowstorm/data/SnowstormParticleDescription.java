/*
 * Holds a particle's identifier and a string map of basic render parameters, which CODEC decodes
 * from the "identifier" and "basic_render_parameters" fields. getRenderType joins two lookups on
 * that map: the "material" entry picks a RenderMaterial, and the "texture" entry becomes the
 * ResourceLocation handed to it. setTexture and setMaterial write those same keys back into the
 * map, so later getRenderType calls use the new values.
 */
package com.lorsara.moviemaker.api.client.particle.building.snowstorm.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.strings.func.StringFunction;
import com.lorsara.moviemaker.api.util.resource.ResourceIO;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;

public record SnowstormParticleDescription(String identifier, Map<String, String> brp) {

    public static final SnowstormParticleDescription EMPTY = new SnowstormParticleDescription("", Collections.emptyMap());

    public static final Codec<SnowstormParticleDescription> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("identifier").forGetter(SnowstormParticleDescription::identifier),
            Codec.unboundedMap(Codec.STRING, Codec.STRING).fieldOf("basic_render_parameters").forGetter(SnowstormParticleDescription::brp)
    ).apply(instance, SnowstormParticleDescription::new));

    // the render parameters stay writable (setTexture, setMaterial), whatever map they come in
    public SnowstormParticleDescription {
        brp = new HashMap<>(brp);
    }

    public RenderType getRenderType() {
        return getMaterial().getRenderType(getTexture());
    }

    public ResourceLocation getTexture() {
        final String path = brp().get("texture");
        // A missing "texture" key gives ResourceIO.EMPTY. A path starting with "mm",
        // "moviemaker_pack" or "pack" goes through ResourceIO.pack, and any other path goes
        // through MovieMaker.id, so "pack/smoke.png" and "textures/smoke.png" resolve by different
        // routes.
        return path != null ? path.startsWith("mm") || path.startsWith("moviemaker_pack") || path.startsWith("pack") ? ResourceIO.pack(path) : MovieMaker.id(path) : ResourceIO.EMPTY;
    }

    public RenderMaterial getMaterial() {
        final String path = brp().get("material");
        // A missing key gives ALPHA_TEST directly, and a present but unknown path also ends at
        // ALPHA_TEST through BY_PATH.
        return path == null ? RenderMaterial.ALPHA_TEST : RenderMaterial.BY_PATH.apply(path);
    }

    public void setTexture(ResourceLocation val) {
        // Either way the key ends up holding the string from val.m_135815_(): it is added if
        // absent and overwritten if present.
        if (brp().containsKey("texture")) {
            brp().replace("texture", val.m_135815_());
        }
        brp().put("texture", val.m_135815_());
    }

    public void setMaterial(RenderMaterial val) {
        // The stored value is val.getPath(), such as "particles_blend" for BLEND, which BY_PATH
        // maps back to the same constant when getMaterial reads it.
        if (brp().containsKey("material")) {
            brp().replace("material", val.getPath());
        }
        brp().put("material", val.getPath());
    }

    /**
     * Each constant pairs the string stored under "material" with a function that builds the
     * RenderType for a given texture; ADDITIVE calls RenderType.m_110436_ with two extra 0.0F
     * arguments.
     */
    public enum RenderMaterial {
        ALPHA_TEST("particles_alpha", RenderType::m_110464_),
        BLEND("particles_blend", RenderType::m_110473_),
        ADDITIVE("particles_add", l -> RenderType.m_110436_(l, 0.0F, 0.0F)),
        OPAQUE("particles_opaque", RenderType::m_110446_);

        // Unknown paths fall back to ALPHA_TEST
        public static final StringFunction<RenderMaterial> BY_PATH = path -> {
            // Scans in declaration order and returns the first match; a null path throws
            // NullPointerException at equals, but getMaterial only calls this with a non-null
            // value.
            for (RenderMaterial v : RenderMaterial.values()) {
                if (path.equals(v.getPath())) return v;
            }
            return ALPHA_TEST;
        };

        private final String path;
        private final Function<ResourceLocation, RenderType> renderType;

        RenderMaterial(String path, Function<ResourceLocation, RenderType> renderType) {
            this.path = path;
            this.renderType = renderType;
        }

        public String getPath() {
            return path;
        }

        public RenderType getRenderType(ResourceLocation location) {
            return renderType.apply(location);
        }
    }
}
