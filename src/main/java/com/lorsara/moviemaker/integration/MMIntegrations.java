// The other mods MovieMaker works with, each active only when that mod is loaded.
package com.lorsara.moviemaker.integration;

import com.lorsara.lib.api.integration.Integration;
import com.lorsara.moviemaker.integration.iris.IrisIntegration;

public class MMIntegrations {

    public static final IrisIntegration IRIS = new IrisIntegration();
    public static final TACZIntegration TACZ = new TACZIntegration();
    /**
     * SODIUM answers to the id "embeddium", so it turns on with that mod, not with one named after
     * the constant.
     */
    public static final Integration SODIUM = () -> "embeddium";
    public static final Integration GECKOLIB = () -> "geckolib";
    public static final Integration AZURELIB = () -> "azurelib";
    public static final Integration NATURALIST = () -> "naturalist";
}
