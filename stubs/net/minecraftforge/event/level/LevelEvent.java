// Stand-in for Forge 1.20.1 (not Forge): plain replacement holding the members MovieMaker calls.
package net.minecraftforge.event.level;

import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.eventbus.api.Event;

public class LevelEvent extends Event {
    private final LevelAccessor level;

    public LevelEvent(LevelAccessor level) { this.level = level; }

    public static class Load extends LevelEvent {
        public Load(LevelAccessor level) { super(level); }
    }
}
