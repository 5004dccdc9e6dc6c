// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public class ShulkerBullet extends Projectile {
    @Nullable private Entity finalTarget;
    @Nullable private Direction.Axis currentMoveDirection;

    public ShulkerBullet(EntityType<? extends ShulkerBullet> type, Level level) { super(type, level); }
    public ShulkerBullet(Level level, LivingEntity shooter, Entity target, Direction.Axis axis) {
        this(EntityType.f_20522_, level);
        m_5602_(shooter);
        // Minecraft centres the bullet in the shooter's block and steers its first move from the
        // axis; this stub does neither.
        m_7678_(shooter.m_20185_(), shooter.m_20186_() + shooter.m_20206_() / 2.0D, shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        this.finalTarget = target;
        this.currentMoveDirection = axis;
    }
}
