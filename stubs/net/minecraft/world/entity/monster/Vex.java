// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.monster;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TraceableEntity;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public class Vex extends Monster implements TraceableEntity {
    @Nullable Mob f_33979_;
    @Nullable private BlockPos f_33980_;
    private boolean f_33982_;
    private int f_33983_;

    public Vex(EntityType<? extends Vex> type, Level level) { super(type, level); }

    @Override protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(4, new VexChargeAttackGoal());
        this.f_21345_.m_25352_(8, new VexRandomMoveGoal());
        this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 3.0F, 1.0F));
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Mob.class, 8.0F));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, Raider.class).m_26044_());
        this.f_21346_.m_25352_(2, new VexCopyOwnerTargetGoal(this));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, Player.class, true));
    }

    @Override public void m_8119_() {
        // The game's vex ticks with collision and gravity off, so it flies through blocks; this
        // stub ticks normally.
        super.m_8119_();
        if (f_33982_ && --f_33983_ <= 0) { this.f_33983_ = 20; m_6469_(m_269291_().m_269064_(), 1.0F); }
    }

    @Nullable public Mob m_19749_() { return f_33979_; }
    public void m_33994_(Mob owner) { this.f_33979_ = owner; }
    public void m_34033_(@Nullable BlockPos origin) { this.f_33980_ = origin; }
    public void m_33987_(int ticks) { this.f_33982_ = true; this.f_33983_ = ticks; }

    /**
     * Both movement goals always return false from m_8036_, so unlike the game's vex this one
     * never charges or wanders.
     */
    class VexChargeAttackGoal extends Goal {
        public boolean m_8036_() { return false; }
    }

    class VexRandomMoveGoal extends Goal {
        public boolean m_8036_() { return false; }
    }

    class VexCopyOwnerTargetGoal extends TargetGoal {
        VexCopyOwnerTargetGoal(Vex vex) { super(vex, false); }

        public boolean m_8036_() { return f_33979_ != null && f_33979_.m_5448_() != null && f_26135_.m_6779_(f_33979_.m_5448_()); }
        public void m_8056_() { f_26135_.m_6710_(f_33979_.m_5448_()); super.m_8056_(); }
    }
}
