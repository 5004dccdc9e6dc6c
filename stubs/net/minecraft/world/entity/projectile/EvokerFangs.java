// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.level.Level;

public class EvokerFangs extends Entity implements TraceableEntity {
    private int warmupDelayTicks;
    @Nullable private LivingEntity owner;

    public EvokerFangs(EntityType<? extends EvokerFangs> type, Level level) { super(type, level); }
    public EvokerFangs(Level level, double x, double y, double z, float yRot, int warmupDelay, LivingEntity owner) {
        this(EntityType.f_20569_, level);
        this.warmupDelayTicks = warmupDelay;
        this.owner = owner;
        m_146922_(yRot * (180F / (float) Math.PI));
        m_6034_(x, y, z);
    }

    @Nullable public LivingEntity m_19749_() { return owner; }
    @Override protected void m_8097_() {}
    @Override protected void m_7378_(CompoundTag tag) { this.warmupDelayTicks = tag.m_128451_("Warmup"); }
    @Override protected void m_7380_(CompoundTag tag) { tag.m_128405_("Warmup", warmupDelayTicks); }
    @Override public void m_8119_() {
        super.m_8119_();
        // Unlike Minecraft's fangs, these bite nothing and are discarded by the warmup counter,
        // not by a separate life counter.
        if (--warmupDelayTicks < -20) m_146870_();
    }
}
