// Stand-in for Minecraft 1.20.1 (not the game): the zombie's model, the humanoid parts (head, hat, body, arms, legs).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.monster.Zombie;

/**
 * Extends HumanoidModel directly, unlike Minecraft, where ZombieModel extends AbstractZombieModel.
 */
public class ZombieModel<T extends Zombie> extends HumanoidModel<T> {
    public ZombieModel(ModelPart root) { super(root); }
}
