// Stand-in for Minecraft 1.20.1 (not the game): level rendering helpers; lines are dropped, the light is full bright.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.phys.AABB;

public class LevelRenderer {
    /** renderLineBox */
    public static void m_109646_(PoseStack pose, VertexConsumer consumer, AABB box, float r, float g, float b, float a) {}

    /** getLightColor: packed block and sky light (15, 15) */
    public static int m_109541_(BlockAndTintGetter level, BlockPos pos) { return 15 << 20 | 15 << 4; }
}
