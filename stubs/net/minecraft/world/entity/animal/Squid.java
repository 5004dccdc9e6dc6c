// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Squid extends WaterAnimal {
    public float f_29938_, f_29939_, f_29940_, f_29941_, f_29942_, f_29943_, f_29944_, f_29945_, f_29946_, f_29950_, f_29951_;

    public Squid(EntityType<? extends Squid> type, Level level) {
        super(type, level);
        this.f_29945_ = 1.0F / (m_217043_().m_188501_() + 1.0F) * 0.2F;
    }
}
