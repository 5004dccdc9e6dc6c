// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.animal;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.NeutralMob;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.DefendVillageTargetGoal;
import net.minecraft.world.entity.ai.goal.target.ResetUniversalAngerTargetGoal;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class IronGolem extends AbstractGolem implements NeutralMob {
    private int f_28834_;
    private boolean playerCreated;
    @Nullable private UUID persistentAngerTarget;

    public IronGolem(EntityType<? extends IronGolem> type, Level level) { super(type, level); }

    @Override protected void m_8099_() {
        this.f_21345_.m_25352_(1, new MeleeAttackGoal(this, 1.0D, true));
        this.f_21345_.m_25352_(2, new MoveTowardsTargetGoal(this, 0.9D, 32.0F));
        this.f_21345_.m_25352_(2, new MoveBackToVillageGoal(this, 0.6D, false));
        this.f_21345_.m_25352_(4, new GolemRandomStrollInVillageGoal(this, 0.6D));
        this.f_21345_.m_25352_(5, new OfferFlowerGoal(this));
        this.f_21345_.m_25352_(7, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.f_21345_.m_25352_(8, new RandomLookAroundGoal(this));
        this.f_21346_.m_25352_(1, new DefendVillageTargetGoal(this));
        this.f_21346_.m_25352_(2, new HurtByTargetGoal(this));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, 10, true, false, this::m_21674_));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Mob.class, 5, false, false, e -> e instanceof Enemy && !(e instanceof Creeper)));
        this.f_21346_.m_25352_(4, new ResetUniversalAngerTargetGoal<>(this, false));
    }

    @Override public void m_8119_() {
        super.m_8119_();
        if (f_28834_ > 0) --f_28834_;
    }
    /**
     * Only event 4 is handled, without the attack sound; the game's golem also starts a flower
     * offer on event 11 and ends it on event 34.
     */
    @Override public void m_7822_(byte id) {
        if (id == 4) this.f_28834_ = 10;
        else super.m_7822_(id);
    }

    public int m_28874_() { return f_28834_; }
    public Crackiness m_28873_() { return Crackiness.m_28901_(m_21223_() / m_21233_()); }
    @Nullable public UUID m_6120_() { return persistentAngerTarget; }
    /**
     * Only PlayerCreated is written and read; the game's golem also saves and loads its persistent
     * anger data here.
     */
    @Override public void m_7380_(CompoundTag tag) { super.m_7380_(tag); tag.m_128379_("PlayerCreated", playerCreated); }
    @Override public void m_7378_(CompoundTag tag) { super.m_7378_(tag); this.playerCreated = tag.m_128471_("PlayerCreated"); }

    public enum Crackiness {
        NONE(1.0F), LOW(0.75F), MEDIUM(0.5F), HIGH(0.25F);

        private static final List<Crackiness> f_28893_ = Arrays.stream(values()).sorted(Comparator.comparingDouble(c -> c.f_28894_)).toList();
        private final float f_28894_;

        Crackiness(float fraction) { this.f_28894_ = fraction; }

        public static Crackiness m_28901_(float fraction) {
            for (Crackiness crackiness : f_28893_) if (fraction < crackiness.f_28894_) return crackiness;
            return NONE;
        }
    }
}
