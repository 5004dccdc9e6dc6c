/*
 * Registers the camera post-processing shaders that a profile can use, and tracks the shader
 * instances currently loaded. Each CameraShaderInfo holds a shader name and a map from uniform
 * name to a function that computes the value from a CameraProfileClientWrap. loadCameraShader
 * builds a ShaderInstance, fills its uniforms from that map and adds it to INSTANCES; stop closes
 * and forgets every instance. Uniform values are set only in loadCameraShader, so they are taken
 * once, when the shader is loaded.
 */
package com.lorsara.moviemaker.client.camera;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Sets;
import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.lorsara.lib.api.helper.registry.SmallIdRegistry;
import com.lorsara.lib.mtjava.collections.ImmutableArrayList;
import com.lorsara.lib.mtjava.floats.func.ToFloatFunction;
import com.lorsara.moviemaker.common.camera.info.CameraShaderInfo;
import com.lorsara.moviemaker.core.MovieMaker;

import it.unimi.dsi.fastutil.objects.Object2ObjectMaps;

import java.io.IOException;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;

public class CameraShaderEffects 
{
    /**
     * Declared before the shader constants because static fields initialize in textual order; each
     * registerShader call below needs SHADERS to exist already.
     */
    public static final SmallIdRegistry<CameraShaderInfo> SHADERS = new SmallIdRegistry<> ("mm::camera_shader_effects");
        /**
         * Shared by every loaded profile, so stop clears them all at once.
         */
        public static final Set<ShaderInstance> INSTANCES = Sets.newHashSet();

        public static final CameraShaderInfo EMPTY =     registerShader("empty");

        public static final CameraShaderInfo BLUR =      registerShader("post/camera_blur", "motionStrength", (wrap) -> blurMotionStrength(wrap));
        public static final CameraShaderInfo FISHEYE =   registerShader("post/fisheye");

        public static final CameraShaderInfo RED_FILTER =   registerShader("post/red_filter");
        public static final CameraShaderInfo NIGHT_VISION = registerShader("post/nvg");
        /**
         * For example, loading BLINKING with a wrap whose partialTicks is 0.5 sets its deltaTime
         * uniform to 0.5.
         */
        public static final CameraShaderInfo BLINKING = registerShader("post/blinking", "deltaTime", CameraProfileClientWrap::partialTicks);
        public static final CameraShaderInfo VHS = registerShader("post/vhs", "deltaTime", CameraProfileClientWrap::partialTicks);

    public static CameraShaderInfo registerShader(String name, String uniform, ToFloatFunction<CameraProfileClientWrap> value)
    {
        // Builds a one-entry uniform map for shaders that need a single computed value.
        return SHADERS.register(new CameraShaderInfo(name, Object2ObjectMaps.singleton(uniform, value))).get();
    }

    public static CameraShaderInfo registerShader(String name, ImmutableMap<String, ToFloatFunction<CameraProfileClientWrap>> uniforms) 
    {
        return SHADERS.register(new CameraShaderInfo(name, uniforms)).get();
    }

    public static CameraShaderInfo registerShader(String name)
    {
        return SHADERS.register(new CameraShaderInfo(name, Object2ObjectMaps.emptyMap())).get();
    }

    public static CameraShaderInfo registerShader(CameraShaderInfo info) 
    {
        return SHADERS.register(info).get();
    }

    public static void loadCameraShader(CameraShaderInfo info, CameraProfileClientWrap owner)
    {
        try 
        {
            ShaderInstance instance = new ShaderInstance(Minecraft.m_91087_().m_91098_(), info.getLocation(), DefaultVertexFormat.f_85817_);

            // A uniform name that the shader does not declare is logged and skipped, and the
            // remaining uniforms and the load still go ahead.
            info.uniformStorage().forEach((s, uniform) -> 
            {
                Uniform u = instance.m_173348_(s);

                if(u != null)
                {
                    u.m_5985_(uniform.applyAsFloat(owner));
                }
                else
                {
                    MovieMaker.LOGGER.error(MovieMaker.CAMERA, "Uniform with name '{}' not found in '{}'", s, info.name());
                }
            });

            instance.m_173363_();

            // Only instances that reached this line are tracked, so stop can close them later.
            INSTANCES.add(instance);

        } 
        catch (IOException e) 
        {
            // On failure the instance is never added to INSTANCES, so the effect is simply absent
            // and stop has nothing to close for it.
            MovieMaker.LOGGER.error(MovieMaker.CAMERA, "Error during loading shader '{}'", info.name());
        }
    }

    public static void stop() 
    {
        INSTANCES.forEach(ShaderInstance::close);
        // Cleared after closing, so a later stop does not close the same instances a second time.
        INSTANCES.clear();
    }

    public static ImmutableArrayList<CameraShaderInfo> getAvailableShaderEffects()
    {
        // Copies the values registered so far into a new list for callers.
        return new ImmutableArrayList<> (CameraShaderEffects.SHADERS.values());
    }

    private static float blurMotionStrength(CameraProfileClientWrap cpcw) 
    {
        // The blur's motionStrength uniform is the profile's current speed.
        return cpcw.owner().getSpeed();
    }
}
