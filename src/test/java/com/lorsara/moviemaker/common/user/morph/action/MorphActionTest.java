// Morph actions through the keys: the blaze's fireball and its cooldown; the evoker's actions cycled with the arrow keys;
// the warden's darkness.
package com.lorsara.moviemaker.common.user.morph.action;

import static org.junit.jupiter.api.Assertions.*;

import com.lorsara.moviemaker.TestGame;
import com.lorsara.moviemaker.common.user.morph.PlayerMorphHolder;
import com.lorsara.moviemaker.core.MovieMaker;
import java.util.List;
import net.minecraft.client.main.GameHost;
import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.projectile.EvokerFangs;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class MorphActionTest {
    /**
     * Counts instances of a type in the player's current level. Callers compare counts taken
     * before and after a press instead of absolute numbers.
     */
    private static long count(GameHost host, Class<?> type) {
        return host.player.m_284548_().getAllEntities().stream().filter(type::isInstance).count();
    }

    /**
     * The cooldown is zeroed before the command so one left by an earlier test cannot block the
     * first action; one tick lets the morph take hold.
     */
    private static GameHost morph(String id) {
        GameHost host = TestGame.host();
        ((PlayerMorphHolder) host.player).setActionCooldown(0);
        host.command("/morph entity " + id);
        host.tick();
        return host;
    }

    /**
     * Every press costs one tick, which the cooldown arithmetic below counts.
     */
    private static void press(GameHost host, String key) {
        host.pressKey(key);
        host.tick();
    }

    @Test
    void blazeShootsFireballThenCoolsDown() {
        GameHost host = morph("minecraft:blaze");
        PlayerMorphHolder holder = (PlayerMorphHolder) host.player;
        long fireballs = count(host, SmallFireball.class);
        press(host, "mm.keys.use_morph_action");
        assertEquals(fireballs + 1, count(host, SmallFireball.class));
        assertEquals(49, holder.getActionCooldown()); // 50, less the tick it was used in
        press(host, "mm.keys.use_morph_action");
        // Pressed again at once while cooling down, so the fireball count stays the same.
        assertEquals(fireballs + 1, count(host, SmallFireball.class));
        // Trace: 49 after the first press, 48 after the blocked press's tick, then 48 ticks reach
        // 0.
        for (int i = 0; i < 48; i++) host.tick();
        assertEquals(0, holder.getActionCooldown());
        press(host, "mm.keys.use_morph_action");
        assertEquals(fireballs + 2, count(host, SmallFireball.class));

        // With the cooldown zeroed, only the canUseAction flag can stop this press; finally sets
        // the flag back.
        holder.setActionCooldown(0);
        MovieMaker.CONFIG.canUseAction.setValue(false);
        try {
            press(host, "mm.keys.use_morph_action");
            assertEquals(fireballs + 2, count(host, SmallFireball.class));
        } finally {
            MovieMaker.CONFIG.canUseAction.setValue(true);
        }
    }

    @Test
    void evokerArrowKeysChooseVexesOrFangs() {
        GameHost host = morph("minecraft:evoker");
        PlayerMorphHolder holder = (PlayerMorphHolder) host.player;
        // Places a 49 by 49 floor under the player before any action.
        floor(host, Blocks.f_50069_); // the fangs stand on solid ground
        long vexes = count(host, Vex.class), fangs = count(host, EvokerFangs.class);
        assertEquals(0, holder.getCurrentActionID());
        press(host, "mm.keys.use_morph_action");
        // Action 0 adds three vexes and no fangs.
        assertEquals(vexes + 3, count(host, Vex.class));
        assertEquals(fangs, count(host, EvokerFangs.class));

        // Zeroed so the vex action's cooldown does not block the fang action.
        holder.setActionCooldown(0);
        press(host, "mm.keys.next_state");
        assertEquals(1, holder.getCurrentActionID());
        // Snapshot of existing entities, used in the loop to pick out only the fangs this press
        // makes.
        List<Entity> before = host.player.m_284548_().getAllEntities();
        press(host, "mm.keys.use_morph_action");
        assertEquals(fangs + 16, count(host, EvokerFangs.class)); // the line of fangs, where the player looks
        assertEquals(vexes + 3, count(host, Vex.class));
        Vec3 look = host.player.m_20154_();
        for (Entity fang : host.player.m_284548_().getAllEntities()) {
            if (!(fang instanceof EvokerFangs) || before.contains(fang)) continue;
            double dx = fang.m_20185_() - host.player.m_20185_(), dz = fang.m_20189_() - host.player.m_20189_();
            // A cross product dx*z - dz*x near 0 puts the fang on the player's horizontal look
            // line. For a look of x 0, z 1 this becomes dx == 0.
            assertEquals(0, dx * look.f_82481_ - dz * look.f_82479_, 1e-6);
            // A positive dot product puts the fang in front of the player, not behind.
            assertTrue(dx * look.f_82479_ + dz * look.f_82481_ > 0);
        }
        press(host, "mm.keys.prev_state");
        assertEquals(0, holder.getCurrentActionID());
        // Takes the floor back out; this is not in a finally block.
        floor(host, Blocks.f_50016_);
    }

    @Test
    void wardenDarkensWhoIsNear() {
        GameHost host = morph("minecraft:warden");
        // One next_state press moves off action 0 to the action used below.
        press(host, "mm.keys.next_state");
        LivingEntity pig = EntityType.f_20510_.m_20615_(host.player.m_284548_());
        // The pig stands 3 blocks along x from the player.
        pig.m_6034_(host.player.m_20185_() + 3, host.player.m_20186_(), host.player.m_20189_());
        host.player.m_284548_().m_7967_(pig);
        press(host, "mm.keys.use_morph_action");
        host.tick();
        assertTrue(pig.m_21023_(MobEffects.f_216964_)); // darkness lasts past the tick it was given in
        pig.m_146870_();
    }

    /**
     * The corners lie 24 blocks each way from the feet, one block below them, so the floor covers
     * 49 by 49 positions at that single height.
     */
    private static void floor(GameHost host, Block block) {
        BlockPos feet = host.player.m_20183_();
        BlockPos.m_121886_(feet.m_123341_() - 24, feet.m_123342_() - 1, feet.m_123343_() - 24, feet.m_123341_() + 24, feet.m_123342_() - 1, feet.m_123343_() + 24)
                .forEach(pos -> host.player.m_284548_().m_46597_(pos, block.m_49966_()));
    }
}
