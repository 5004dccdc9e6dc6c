// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;

public class Vindicator extends AbstractIllager {
    public Vindicator(EntityType<? extends Vindicator> type, Level level) { super(type, level); }

    @Override protected void m_8099_() {
        super.m_8099_();
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(1, new VindicatorBreakDoorGoal(this));
        this.f_21345_.m_25352_(2, new RaiderOpenDoorGoal(this));
        this.f_21345_.m_25352_(3, new HoldGroundAttackGoal(this, 10.0F));
        this.f_21345_.m_25352_(4, new VindicatorMeleeAttackGoal(this));
        this.f_21346_.m_25352_(1, new HurtByTargetGoal(this, Raider.class).m_26044_());
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal<>(this, Player.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, AbstractVillager.class, true));
        this.f_21346_.m_25352_(3, new NearestAttackableTargetGoal<>(this, IronGolem.class, true));
        this.f_21346_.m_25352_(4, new VindicatorJohnnyAttackGoal(this));
        this.f_21345_.m_25352_(8, new RandomStrollGoal(this, 0.6D));
        this.f_21345_.m_25352_(9, new LookAtPlayerGoal(this, Player.class, 3.0F, 1.0F));
        this.f_21345_.m_25352_(10, new LookAtPlayerGoal(this, Mob.class, 8.0F));
    }

    static class VindicatorBreakDoorGoal extends BreakDoorGoal {
        /**
         * Allows door breaking only on hard; the game's vindicator also breaks doors on normal
         * difficulty, and only while in a raid.
         */
        VindicatorBreakDoorGoal(Mob mob) { super(mob, d -> d == Difficulty.HARD); }
    }

    static class VindicatorMeleeAttackGoal extends MeleeAttackGoal {
        VindicatorMeleeAttackGoal(Vindicator mob) { super(mob, 1.0D, false); }
    }

    static class VindicatorJohnnyAttackGoal extends NearestAttackableTargetGoal<LivingEntity> {
        VindicatorJohnnyAttackGoal(Vindicator mob) { super(mob, LivingEntity.class, 0, true, true, null); }

        /**
         * Always false here; the game's goal runs when the vindicator is named Johnny and then
         * targets any living entity.
         */
        public boolean m_8036_() { return false; }
    }
}
