// Stand-in for Minecraft 1.20.1 (not the game): hands out vertex buffers per render type; the data is dropped.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Map;

public interface MultiBufferSource {
    /** immediate */
    static BufferSource m_109898_(BufferBuilder builder) { return new BufferSource(builder, Map.of()); }

    /** getBuffer */
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        protected final BufferBuilder f_109904_;
        protected final Map<RenderType, BufferBuilder> f_109905_;

        protected BufferSource(BufferBuilder builder, Map<RenderType, BufferBuilder> fixed) {
            this.f_109904_ = builder;
            this.f_109905_ = fixed;
        }

        @Override public VertexConsumer m_6299_(RenderType type) { return f_109905_.getOrDefault(type, f_109904_); }

        /** endBatch */
        public void m_109911_() {}
    }
}
