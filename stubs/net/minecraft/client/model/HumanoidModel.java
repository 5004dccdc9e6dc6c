// Stand-in for Minecraft 1.20.1 (not the game): head, hat, body, arms and legs posed from head angles, limb swing, arm poses and crouching.
package net.minecraft.client.model;

import com.google.common.collect.ImmutableList;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

/**
 * Posing here uses only head angles, limb swing, one shared arm tilt and a crouch that moves no
 * legs; the entity, age ticks, swim amount and attack swing play no part, unlike the game's model.
 */
public class HumanoidModel<T extends LivingEntity> extends AgeableListModel<T> {
    /** head, hat, body, rightArm, leftArm, rightLeg, leftLeg */
    public final ModelPart f_102808_, f_102809_, f_102810_, f_102811_, f_102812_, f_102813_, f_102814_;
    /** leftArmPose */
    public ArmPose f_102815_ = ArmPose.EMPTY;
    /** rightArmPose */
    public ArmPose f_102816_ = ArmPose.EMPTY;
    /** crouching */
    public boolean f_102817_;
    /** swimAmount */
    public float f_102818_;

    public HumanoidModel(ModelPart root) {
        this.f_102808_ = root.m_171324_("head");
        this.f_102809_ = root.m_171324_("hat");
        this.f_102810_ = root.m_171324_("body");
        this.f_102811_ = root.m_171324_("right_arm");
        this.f_102812_ = root.m_171324_("left_arm");
        this.f_102813_ = root.m_171324_("right_leg");
        this.f_102814_ = root.m_171324_("left_leg");
    }

    /** Stand-in helper: a root with the humanoid parts at their rest positions, plus the extra (empty) parts named. */
    public static ModelPart createRoot(String... extraParts) {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        for (String name : new String[]{"head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg"}) parts.put(name, new ModelPart(Map.of()));
        for (String name : extraParts) parts.put(name, new ModelPart(Map.of()));
        parts.get("right_arm").f_104200_ = -5F;
        parts.get("left_arm").f_104200_ = 5F;
        parts.get("right_arm").f_104201_ = parts.get("left_arm").f_104201_ = 2F;
        parts.get("right_leg").f_104200_ = -1.9F;
        parts.get("left_leg").f_104200_ = 1.9F;
        parts.get("right_leg").f_104201_ = parts.get("left_leg").f_104201_ = 12F;
        return new ModelPart(parts);
    }

    @Override protected Iterable<ModelPart> m_5607_() { return ImmutableList.of(f_102808_); }
    @Override protected Iterable<ModelPart> m_5608_() { return ImmutableList.of(f_102810_, f_102811_, f_102812_, f_102813_, f_102814_, f_102809_); }

    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        float deg = (float) Math.PI / 180F, swing = (float) Math.cos(limbSwing * 0.6662F) * limbSwingAmount;
        f_102808_.f_104204_ = netHeadYaw * deg;
        f_102808_.f_104203_ = headPitch * deg;
        f_102811_.f_104203_ = -swing;
        f_102812_.f_104203_ = swing;
        f_102813_.f_104203_ = swing * 1.4F;
        f_102814_.f_104203_ = -swing * 1.4F;
        f_102810_.f_104203_ = f_102817_ ? 0.5F : 0F;
        float lift = f_102817_ ? 3.2F : 0F;
        f_102808_.f_104201_ = f_102810_.f_104201_ = lift;
        f_102811_.f_104201_ = f_102812_.f_104201_ = 2F + lift;
        // Every pose other than EMPTY gets this same tilt, where the game gives bows, crossbows,
        // spyglasses and the other poses their own arm angles.
        if (f_102816_ != ArmPose.EMPTY) f_102811_.f_104203_ = f_102811_.f_104203_ * 0.5F - 0.3F;
        if (f_102815_ != ArmPose.EMPTY) f_102812_.f_104203_ = f_102812_.f_104203_ * 0.5F - 0.3F;
        f_102809_.m_104315_(f_102808_);
    }

    /** setAllVisible */
    public void m_8009_(boolean visible) {
        for (ModelPart p : m_5607_()) p.f_104207_ = visible;
        for (ModelPart p : m_5608_()) p.f_104207_ = visible;
    }

    public enum ArmPose { EMPTY, ITEM, BLOCK, BOW_AND_ARROW, THROW_SPEAR, CROSSBOW_CHARGE, CROSSBOW_HOLD, SPYGLASS, TOOT_HORN, BRUSH }
}
