// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.animal;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.VariantHolder;
import net.minecraft.world.level.Level;

public class Cat extends TamableAnimal implements VariantHolder<CatVariant> {
    /**
     * The game keeps this in synched entity data, not a field.
     */
    private CatVariant variant;

    public Cat(EntityType<? extends Cat> type, Level level) { super(type, level); }

    public void m_28464_(CatVariant variant) { this.variant = variant; }
    public CatVariant m_28554_() {
        if (variant == null) variant = BuiltInRegistries.f_256754_.m_7942_(0);
        return variant;
    }
}
