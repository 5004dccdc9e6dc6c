/*
 * Integration keyed to the "oculus" mod id that counts as loaded only when the base check passes
 * and a shader pack is in use.
 */
package com.lorsara.moviemaker.integration.iris;

import com.lorsara.lib.api.integration.Integration;

import net.irisshaders.iris.api.v0.IrisApi;

public class IrisIntegration implements Integration {

    @Override
    public String modid() {
        return "oculus";
    }

    @Override
    public boolean isLoaded() {
        return Integration.super.isLoaded() && IrisApi.getInstance().isShaderPackInUse();
    }
}
