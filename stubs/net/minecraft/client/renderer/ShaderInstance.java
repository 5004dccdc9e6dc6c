// Stand-in for Minecraft 1.20.1 (not the game): a shader program by name; its uniforms keep the values set, nothing is compiled.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;
import org.jetbrains.annotations.Nullable;

public class ShaderInstance implements AutoCloseable {
    private final ResourceLocation name;
    private final Map<String, Uniform> uniforms = new HashMap<>();

    /** Forge: the shader by resource location */
    public ShaderInstance(ResourceProvider provider, ResourceLocation name, VertexFormat format) throws IOException { this.name = name; }

    /** getUniform */
    @Nullable public Uniform m_173348_(String uniform) { return uniforms.computeIfAbsent(uniform, Uniform::new); }
    /** apply */
    public void m_173363_() {}
    @Override public void close() {}
    @Override public String toString() { return "ShaderInstance[" + name + "]"; }
}
