// Stand-in for Minecraft 1.20.1 (not the game): named pieces of render state; they set nothing up.
package net.minecraft.client.renderer;

import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;

public abstract class RenderStateShard {
    protected final String f_110133_;

    public RenderStateShard(String name) { this.f_110133_ = name; }

    /** LEQUAL_DEPTH_TEST */
    public static final RenderStateShard f_110113_ = new Simple("lequal_depth_test");
    /** COLOR_DEPTH_WRITE */
    public static final RenderStateShard f_110114_ = new Simple("color_depth_write");
    /** TRANSLUCENT_TRANSPARENCY */
    public static final RenderStateShard f_110139_ = new Simple("translucent_transparency");
    /** LIGHTMAP */
    public static final RenderStateShard f_110152_ = new Simple("lightmap");
    /** OVERLAY */
    public static final RenderStateShard f_110154_ = new Simple("overlay");

    @Override public String toString() { return f_110133_; }

    private static final class Simple extends RenderStateShard {
        Simple(String name) { super(name); }
    }

    public static class ShaderStateShard extends RenderStateShard {
        private final Supplier<ShaderInstance> shader;

        public ShaderStateShard(Supplier<ShaderInstance> shader) {
            super("shader");
            this.shader = shader;
        }
    }

    public static class TextureStateShard extends RenderStateShard {
        private final ResourceLocation texture;

        /**
         * Blur and mipmap are ignored in this stub; in the game this shard keeps them and sets
         * texture filtering when it binds the texture.
         */
        public TextureStateShard(ResourceLocation texture, boolean blur, boolean mipmap) {
            super("texture");
            this.texture = texture;
        }

        @Override public String toString() { return f_110133_ + "[" + texture + "]"; }
    }
}
