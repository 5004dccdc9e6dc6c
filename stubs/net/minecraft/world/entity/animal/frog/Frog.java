// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.animal.frog;

import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.VariantHolder;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.FrogVariant;
import net.minecraft.world.level.Level;

public class Frog extends Animal implements VariantHolder<FrogVariant> {
    public final AnimationState f_218460_ = new AnimationState();
    public final AnimationState f_218461_ = new AnimationState();
    /**
     * The game keeps the variant in synched entity data, not a field.
     */
    private FrogVariant variant = FrogVariant.f_218186_;

    public Frog(EntityType<? extends Frog> type, Level level) { super(type, level); }

    public void m_28464_(FrogVariant variant) { this.variant = variant; }
    public FrogVariant m_28554_() { return variant; }
}
