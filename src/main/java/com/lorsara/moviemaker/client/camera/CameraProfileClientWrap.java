/*
 * Pairs a camera profile with a partial-tick value on the client and drives the profile's
 * lifecycle. start and resume load each of the profile's shader effects, with this wrapper as the
 * source of uniform values, while pause and stop close every loaded shader; each step then
 * notifies through MMSender. tick forwards to the profile's client tick only while a client level
 * exists.
 */
package com.lorsara.moviemaker.client.camera;

import com.lorsara.moviemaker.common.camera.profile.CameraProfile;
import com.lorsara.moviemaker.core.messages.MMSender;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public record CameraProfileClientWrap(CameraProfile<?> owner, float partialTicks) 
{
    public void tick() 
    {
        ClientLevel level = Minecraft.m_91087_().f_91073_;
        if(level != null) owner().clientTick(level, partialTicks());
    }

    public void start() 
    {
        // Calling start or resume again without pause or stop loads a second set of instances,
        // since loadCameraShader always creates new ones.
        owner().getShaderEffects().forEach((sh) -> CameraShaderEffects.loadCameraShader(sh, this));

        MMSender.sendCameraProfileStart(owner());
    }

    public void resume() 
    {
        owner().getShaderEffects().forEach((sh) -> CameraShaderEffects.loadCameraShader(sh, this));

        MMSender.sendCameraProfileResume(owner());
    }

    public void pause() 
    {
        // This closes every shader in CameraShaderEffects.INSTANCES, including any loaded by
        // another wrapper.
        CameraShaderEffects.stop();

        MMSender.sendCameraProfilePause(owner());
    }

    public void stop() 
    {
        CameraShaderEffects.stop();

        MMSender.sendCameraProfileStop(owner());
    }
}
