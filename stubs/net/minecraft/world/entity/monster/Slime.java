// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Slime extends Mob implements Enemy {
    private int size = 1;

    public Slime(EntityType<? extends Slime> type, Level level) { super(type, level); }

    public int m_33632_() { return size; }
    public void m_7839_(int size, boolean resetHealth) {
        this.size = Math.max(1, Math.min(size, 127));
        m_6210_();
        // The game also scales speed, attack damage and experience reward by size; only max health
        // is set here.
        m_21051_(Attributes.f_22276_).m_22100_(this.size * this.size);
        if (resetHealth) m_21153_(m_21233_());
    }
    @Override public EntityDimensions m_6972_(Pose pose) { return super.m_6972_(pose).m_20388_(0.255F * size); }
}
