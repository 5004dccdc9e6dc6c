/*
 * Registers four movement-control factories in one shared small-id registry. Each is a lambda that
 * builds a new vanilla control for the mob it is given. The two swimming variants differ in their
 * speed modifiers and final flag, and the two flying variants differ in their turn value and flag.
 * The returned ValueHolder constants let callers fetch a factory.
 */
package com.lorsara.moviemaker.common.entity.npc.ai.controller.move;

import com.lorsara.lib.api.helper.registry.SmallIdRegistry;
import com.lorsara.lib.api.helper.registry.common.ValueHolder;
import com.lorsara.moviemaker.api.entity.npc.MorphedControl;

import net.minecraft.world.entity.ai.control.FlyingMoveControl;
import net.minecraft.world.entity.ai.control.SmoothSwimmingMoveControl;

public class MorphedMoveControls
{
    public static final SmallIdRegistry<MorphedControl> CONTROLS = new SmallIdRegistry<>("mm:npc_morphed_movement_controls");
    public static final ValueHolder<MorphedControl> AS_DOLPHIN = CONTROLS.register(mob -> new SmoothSwimmingMoveControl(mob, 85, 10, 0.01F, 0.1F, true));
    public static final ValueHolder<MorphedControl> AS_AXOLOTL = CONTROLS.register(mob -> new SmoothSwimmingMoveControl(mob, 85, 10, 0.1F, 0.5F, false));
    public static final ValueHolder<MorphedControl> AS_PARROT = CONTROLS.register(mob -> new FlyingMoveControl(mob, 10, false));
    public static final ValueHolder<MorphedControl> AS_ALLAY = CONTROLS.register(mob -> new FlyingMoveControl(mob, 20, true));
}
