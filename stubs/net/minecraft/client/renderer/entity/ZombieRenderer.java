// Stand-in for Minecraft 1.20.1 (not the game): the zombie's renderer, posing and walking the zombie model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.ZombieModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.monster.Zombie;

public class ZombieRenderer extends LivingEntityRenderer<Zombie, ZombieModel<Zombie>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/zombie/zombie.png");

    public ZombieRenderer(EntityRendererProvider.Context context) { super(context, new ZombieModel<>(HumanoidModel.createRoot()), 0.5F); }

    @Override public ResourceLocation m_5478_(Zombie zombie) { return TEXTURE; }
}
