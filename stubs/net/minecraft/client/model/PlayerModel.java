// Stand-in for Minecraft 1.20.1 (not the game): the humanoid model plus the player's sleeves, pants and jacket, which follow the limbs.
package net.minecraft.client.model;

import com.google.common.collect.Iterables;
import com.google.common.collect.ImmutableList;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/**
 * The slim flag is ignored here and no ear or cloak parts are read, unlike the game's player
 * model, which keeps both.
 */
public class PlayerModel<T extends LivingEntity> extends HumanoidModel<T> {
    public final ModelPart leftSleeve, rightSleeve, leftPants, rightPants, jacket;

    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
        this.leftSleeve = root.m_171324_("left_sleeve");
        this.rightSleeve = root.m_171324_("right_sleeve");
        this.leftPants = root.m_171324_("left_pants");
        this.rightPants = root.m_171324_("right_pants");
        this.jacket = root.m_171324_("jacket");
    }

    /** Stand-in helper: a humanoid root with the player's extra parts. */
    public static ModelPart createRoot() { return createRoot("left_sleeve", "right_sleeve", "left_pants", "right_pants", "jacket"); }

    @Override
    protected Iterable<ModelPart> m_5608_() { return Iterables.concat(super.m_5608_(), ImmutableList.of(leftPants, rightPants, leftSleeve, rightSleeve, jacket)); }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        super.m_6973_(entity, limbSwing, limbSwingAmount, ageInTicks, netHeadYaw, headPitch);
        leftPants.m_104315_(f_102814_);
        rightPants.m_104315_(f_102813_);
        leftSleeve.m_104315_(f_102812_);
        rightSleeve.m_104315_(f_102811_);
        jacket.m_104315_(f_102810_);
    }
}
