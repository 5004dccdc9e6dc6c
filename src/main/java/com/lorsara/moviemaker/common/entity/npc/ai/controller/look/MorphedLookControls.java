/*
 * Declares a shared small-id registry of MorphedControl factories for looking; this class
 * registers no entries in it.
 */
package com.lorsara.moviemaker.common.entity.npc.ai.controller.look;

import com.lorsara.lib.api.helper.registry.SmallIdRegistry;
import com.lorsara.moviemaker.api.entity.npc.MorphedControl;

public class MorphedLookControls
{
    public static final SmallIdRegistry<MorphedControl> CONTROLS = new SmallIdRegistry<>("mm:npc_morphed_looking_controls");
}
