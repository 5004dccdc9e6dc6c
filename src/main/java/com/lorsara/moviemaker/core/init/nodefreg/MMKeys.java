/*
 * Declares the mod's four key mappings and registers them when Forge posts
 * RegisterKeyMappingsEvent on the mod bus. All four share the MovieMaker category and the in-game
 * conflict context. The defaults are M to open morph selection and U for the morph action. PREV
 * defaults to the right arrow and NEXT to the left arrow.
 */
package com.lorsara.moviemaker.core.init.nodefreg;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "moviemaker", bus = Mod.EventBusSubscriber.Bus.MOD)
public class MMKeys {

    /**
     * Category name passed to every mapping below, so they are grouped together.
     */
    public static final String CATEGORY = "MovieMaker";

    public static final KeyMapping OPEN_MORPH_SELECTION = new KeyMapping("mm.keys.open_morph_selection", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_M, CATEGORY);
    public static final KeyMapping USE_MORPH_ACTION = new KeyMapping("mm.keys.use_morph_action", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_U, CATEGORY);
    public static final KeyMapping PREV = new KeyMapping("mm.keys.prev_state", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_RIGHT, CATEGORY);
    public static final KeyMapping NEXT = new KeyMapping("mm.keys.next_state", KeyConflictContext.IN_GAME, InputConstants.Type.KEYSYM, GLFW.GLFW_KEY_LEFT, CATEGORY);

    /**
     * A mapping takes part only if it is passed to event.register here; this listener runs because
     * the class subscribes to the MOD bus.
     */
    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(OPEN_MORPH_SELECTION);
        event.register(USE_MORPH_ACTION);
        event.register(PREV);
        event.register(NEXT);
    }

}
