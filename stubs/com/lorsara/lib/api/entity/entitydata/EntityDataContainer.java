// Replacement for ToadLib (not the library): an entity exposing its synched data to the interfaces the mod adds to it.
package com.lorsara.lib.api.entity.entitydata;

import net.minecraft.network.syncher.SynchedEntityData;

public interface EntityDataContainer {
    SynchedEntityData getData();
}
