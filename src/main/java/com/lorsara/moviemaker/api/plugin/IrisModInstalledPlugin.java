/*
 * Passes the mod id held by MMIntegrations.IRIS to the ModInstalledPlugin constructor.
 */
package com.lorsara.moviemaker.api.plugin;

import com.lorsara.moviemaker.integration.MMIntegrations;

public class IrisModInstalledPlugin extends ModInstalledPlugin
{
    public IrisModInstalledPlugin()
    {
        super(MMIntegrations.IRIS.modid());
    }
}
