// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.VariantHolder;
import net.minecraft.world.entity.ai.goal.*;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Fox extends Animal implements VariantHolder<Fox.Type> {
    private Type type = Type.RED;

    public Fox(EntityType<? extends Fox> type, Level level) { super(type, level); }

    /**
     * The game's fox registers its own float, panic, breed and look goal subclasses, plus
     * sleeping, stalking and pouncing goals; this stub uses plain goals and leaves the rest out.
     */
    @Override protected void m_8099_() {
        this.f_21345_.m_25352_(0, new FloatGoal(this));
        this.f_21345_.m_25352_(2, new PanicGoal(this, 2.2D));
        this.f_21345_.m_25352_(3, new BreedGoal(this, 1.0D));
        this.f_21345_.m_25352_(11, new LookAtPlayerGoal(this, Player.class, 24.0F));
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Animal.class, 10, false, false, e -> e instanceof Chicken || e instanceof Rabbit));
        this.f_21346_.m_25352_(4, new NearestAttackableTargetGoal<>(this, Turtle.class, 10, false, false, Turtle.f_30122_));
        this.f_21346_.m_25352_(6, new NearestAttackableTargetGoal<>(this, AbstractFish.class, 20, false, false, e -> e instanceof AbstractSchoolingFish));
    }

    public void m_28464_(Type type) { this.type = type; }
    public Type m_28554_() { return type; }

    public enum Type {
        RED, SNOW;

        public int m_28820_() { return ordinal(); }
        public static Type m_28812_(int id) { return id >= 0 && id < values().length ? values()[id] : RED; }
    }
}
