/*
 * Passes the mod id held by MMIntegrations.SODIUM to the ModInstalledPlugin constructor.
 */
package com.lorsara.moviemaker.api.plugin;

import com.lorsara.moviemaker.integration.MMIntegrations;

public class SodiumModInstalledPlugin extends ModInstalledPlugin 
{
    public SodiumModInstalledPlugin()
    {
        super(MMIntegrations.SODIUM.modid());
    }
}
