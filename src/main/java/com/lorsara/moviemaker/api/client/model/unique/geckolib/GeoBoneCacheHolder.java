/*
 * Gives access to the GeoBoneCache kept by an object, such as a morph owner.
 */
package com.lorsara.moviemaker.api.client.model.unique.geckolib;

public interface GeoBoneCacheHolder {
    
    GeoBoneCache getCache();
}
