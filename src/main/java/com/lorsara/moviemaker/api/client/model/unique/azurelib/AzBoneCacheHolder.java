/*
 * Exposes the AzBoneCache kept by the implementing object.
 */
package com.lorsara.moviemaker.api.client.model.unique.azurelib;

public interface AzBoneCacheHolder {

    AzBoneCache getCache();

}
