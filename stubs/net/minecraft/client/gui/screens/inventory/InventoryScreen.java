// Stand-in for Minecraft 1.20.1 (not the game): the inventory screen's entity preview helper; it runs the entity renderer with nothing drawn.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.entity.LivingEntity;
import org.joml.Quaternionf;

public class InventoryScreen {
    /** Forge: renderEntityInInventoryFollowsAngle */
    public static void renderEntityInInventoryFollowsAngle(GuiGraphics graphics, int x, int y, int scale, float angleX, float angleY, LivingEntity entity) {
        Quaternionf pose = new Quaternionf().rotateZ((float) Math.PI);
        Quaternionf camera = new Quaternionf().rotateX(angleY * 20F * ((float) Math.PI / 180F));
        pose.mul(camera);
        float bodyRot = entity.f_20883_, yRot = entity.m_146908_(), xRot = entity.m_146909_(), headRotO = entity.f_20886_, headRot = entity.f_20885_;
        entity.f_20883_ = 180F + angleX * 20F;
        entity.m_146922_(180F + angleX * 40F);
        entity.m_146926_(-angleY * 20F);
        entity.f_20885_ = entity.m_146908_();
        entity.f_20886_ = entity.m_146908_();
        m_280432_(graphics, x, y, scale, pose, camera, entity);
        entity.f_20883_ = bodyRot;
        entity.m_146922_(yRot);
        entity.m_146926_(xRot);
        entity.f_20886_ = headRotO;
        entity.f_20885_ = headRot;
    }

    /** renderEntityInInventory */
    public static void m_280432_(GuiGraphics graphics, int x, int y, int scale, Quaternionf pose, Quaternionf camera, LivingEntity entity) {
        PoseStack stack = graphics.m_280168_();
        stack.m_85836_();
        stack.m_85837_(x, y, 50D);
        stack.m_85841_(scale, scale, -scale);
        stack.m_252781_(pose);
        // Around this call the game sets inventory lighting, points the camera by the conjugated
        // camera rotation and hides the shadow; this stub ignores the camera argument.
        Minecraft.m_91087_().m_91290_().m_114384_(entity, 0D, 0D, 0D, 0F, 1F, stack, graphics.m_280091_(), 15728880);
        graphics.m_280262_();
        stack.m_85849_();
    }
}
