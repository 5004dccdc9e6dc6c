// Stand-in for Minecraft 1.20.1 (not the game): a named render type with its vertex format and mode.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

public class RenderType extends RenderStateShard {
    private final VertexFormat format;
    private final VertexFormat.Mode mode;

    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode) {
        super(name);
        this.format = format;
        this.mode = mode;
    }

    /** create */
    public static RenderType m_173215_(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        // This stub keeps only name, format and mode; the game's create returns a composite type
        // that also holds the state, buffer size and flags.
        return new RenderType(name, format, mode);
    }

    /**
     * Each call builds a new instance, while the game caches these per texture, so one texture
     * gives distinct map keys here.
     */
    private static RenderType entity(String kind, ResourceLocation texture) { return new RenderType(kind + "[" + texture + "]", DefaultVertexFormat.f_85812_, VertexFormat.Mode.QUADS); }

    /** entity render types of a texture: solid, cutout, cutout without cull, smooth cutout, translucent, emissive */
    public static RenderType m_110446_(ResourceLocation texture) { return entity("m_110446_", texture); }
    public static RenderType m_110452_(ResourceLocation texture) { return entity("m_110452_", texture); }
    public static RenderType m_110464_(ResourceLocation texture) { return entity("m_110464_", texture); }
    public static RenderType m_110473_(ResourceLocation texture) { return entity("m_110473_", texture); }
    public static RenderType m_110476_(ResourceLocation texture) { return entity("m_110476_", texture); }
    public static RenderType m_110488_(ResourceLocation texture) { return entity("m_110488_", texture); }
    /** energy swirl of a texture */
    public static RenderType m_110436_(ResourceLocation texture, float u, float v) { return entity("energy_swirl", texture); }

    private static final RenderType LINES = new RenderType("lines", DefaultVertexFormat.f_85815_, VertexFormat.Mode.LINES);
    private static final RenderType GUI_OVERLAY = new RenderType("gui_overlay", DefaultVertexFormat.f_85815_, VertexFormat.Mode.QUADS);

    /** lines */
    public static RenderType m_110504_() { return LINES; }
    /** guiOverlay */
    public static RenderType m_286086_() { return GUI_OVERLAY; }

    public static final class CompositeState {
        private final List<RenderStateShard> states;

        private CompositeState(List<RenderStateShard> states) { this.states = states; }

        /** builder */
        public static CompositeStateBuilder m_110628_() { return new CompositeStateBuilder(); }

        @Override public String toString() { return states.toString(); }

        public static class CompositeStateBuilder {
            private final List<RenderStateShard> states = new ArrayList<>();

            /**
             * Setting a state twice keeps both entries here; the game's builder replaces it.
             */
            private CompositeStateBuilder add(RenderStateShard s) { states.add(s); return this; }

            /** setShaderState */
            public CompositeStateBuilder m_173292_(RenderStateShard.ShaderStateShard s) { return add(s); }
            /** setTextureState */
            public CompositeStateBuilder m_173290_(RenderStateShard s) { return add(s); }
            /** setTransparencyState */
            public CompositeStateBuilder m_110685_(RenderStateShard s) { return add(s); }
            /** setDepthTestState */
            public CompositeStateBuilder m_110663_(RenderStateShard s) { return add(s); }
            /** setLightmapState */
            public CompositeStateBuilder m_110671_(RenderStateShard s) { return add(s); }
            /** setOverlayState */
            public CompositeStateBuilder m_110677_(RenderStateShard s) { return add(s); }
            /** setWriteMaskState */
            public CompositeStateBuilder m_110687_(RenderStateShard s) { return add(s); }
            /** createCompositeState */
            public CompositeState m_110691_(boolean outline) { return new CompositeState(List.copyOf(states)); }
        }
    }
}
