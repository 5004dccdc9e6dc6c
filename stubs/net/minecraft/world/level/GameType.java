// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Abilities;

public enum GameType {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR;

    // updatePlayerAbilities: what a player in this mode may do
    public void m_46398_(Abilities abilities) {
        abilities.f_35936_ = abilities.f_35937_ = this == CREATIVE;
        abilities.f_35934_ = this == CREATIVE || this == SPECTATOR;
        if (this == SPECTATOR) abilities.f_35936_ = abilities.f_35935_ = true;
        else if (this != CREATIVE) abilities.f_35935_ = false;
        abilities.f_35938_ = this == SURVIVAL || this == CREATIVE;
    }
}
