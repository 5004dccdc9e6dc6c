// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
    public final GoalSelector f_21345_ = new GoalSelector();
    public final GoalSelector f_21346_ = new GoalSelector();
    protected PathNavigation f_21344_;
    @Nullable private LivingEntity f_21362_;
    private boolean aggressive, noAi, persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.f_21344_ = this.m_6037_(level);
        if (level != null && !level.m_5776_()) this.m_8099_();
    }

    protected void m_8099_() {}
    protected PathNavigation m_6037_(Level level) { return new GroundPathNavigation(this, level); }
    @Nullable public LivingEntity m_5448_() { return f_21362_; }
    public void m_6710_(@Nullable LivingEntity target) { this.f_21362_ = target; }
    public void m_21561_(boolean aggressive) { this.aggressive = aggressive; }
    public void m_6863_(boolean baby) {}
    public PathNavigation m_21573_() { return f_21344_; }
    /**
     * Returns the data unchanged; the game's version also adds a random follow-range bonus and
     * picks handedness.
     */
    @Nullable
    public SpawnGroupData m_6518_(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType reason, @Nullable SpawnGroupData data, @Nullable CompoundTag tag) { return data; }

    @Override public void m_8107_() {
        super.m_8107_();
        if (!m_9236_().m_5776_() && !noAi && m_6084_()) {
            f_21346_.m_25373_();
            f_21345_.m_25373_();
            if (f_21362_ != null && !f_21362_.m_6084_()) f_21362_ = null;
        }
    }
    /**
     * Only these two flags are saved and loaded (with m_7378_); the game's Mob also stores
     * equipment, drop chances and leash data.
     */
    @Override public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128379_("NoAI", noAi);
        tag.m_128379_("PersistenceRequired", persistenceRequired);
    }
    @Override public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.noAi = tag.m_128471_("NoAI");
        this.persistenceRequired = tag.m_128471_("PersistenceRequired");
    }
}
