// With full_morph_camo on, creepers and zombies created in the level treat a morphed player as its morph; off, they keep vanilla's goals.
package com.lorsara.moviemaker.core.mixin;

import static org.junit.jupiter.api.Assertions.*;

import com.lorsara.moviemaker.TestGame;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.core.MovieMaker;
import net.minecraft.client.main.GameHost;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.AvoidEntityGoal;
import org.junit.jupiter.api.Test;

/**
 * The helpers share the static host, set at the start of the test. Mobs are spawned fresh for each
 * check, so each one picks its target under the morph and config current at that moment.
 */
class MobCamouflageTest {
    private static GameHost host;

    private static void morph(String id) {
        // null un-morphs directly; any id goes through the command. Both paths get one tick.
        if (id == null) MorphUtils.selectMorph(null, host.player);
        else host.command("/morph entity " + id);
        host.tick();
    }

    private static <T extends Mob> T spawn(EntityType<T> type) {
        ServerLevel level = host.player.m_284548_();
        T mob = type.m_20615_(level);
        // Three blocks along x from the player.
        mob.m_6034_(host.player.m_20185_() + 3, host.player.m_20186_(), host.player.m_20189_());
        level.m_7967_(mob);
        return mob;
    }

    // A new mob beside the player, given time to choose (a target goal looks once in ten ticks on average), then removed.
    private static Mob watch(EntityType<? extends Mob> type) {
        Mob mob = spawn(type);
        // Stops at the first target or after 100 ticks, whichever comes first.
        for (int i = 0; i < 100 && mob.m_5448_() == null; i++) host.tick();
        // Removed before returning; callers read the target the mob had chosen.
        mob.m_146870_();
        return mob;
    }

    private static boolean flees(Mob mob) {
        // True when any goal for which m_7620_ holds wraps an AvoidEntityGoal.
        return mob.f_21345_.m_148105_().stream().anyMatch(w -> w.m_7620_() && w.m_26015_() instanceof AvoidEntityGoal<?>);
    }

    @Test
    void creeperAndZombieTreatMorphedPlayerAsMorph() {
        host = TestGame.host();
        host.player.m_21153_(host.player.m_21233_());
        // The old value is kept and restored in finally.
        boolean camo = MovieMaker.CONFIG.fullMorphCamouflage.get();
        try {
            MovieMaker.CONFIG.fullMorphCamouflage.setValue(true);
            morph("minecraft:pig");
            // As a pig, neither mob picks a target within 100 ticks.
            assertNull(watch(EntityType.f_20558_).m_5448_());
            assertNull(watch(EntityType.f_20501_).m_5448_());
            morph("minecraft:cat");
            Mob creeper = watch(EntityType.f_20558_);
            assertTrue(flees(creeper));
            assertNull(creeper.m_5448_());
            morph("minecraft:villager");
            // A villager morph does not hide the player from the zombie.
            assertSame(host.player, watch(EntityType.f_20501_).m_5448_());
            morph(null);
            assertSame(host.player, watch(EntityType.f_20558_).m_5448_());
            assertSame(host.player, watch(EntityType.f_20501_).m_5448_());

            // hurting a player morphed as a zombified piglin turns the piglins near it on the attacker
            morph("minecraft:zombified_piglin");
            Mob piglin = spawn(EntityType.f_20531_), zombie = spawn(EntityType.f_20501_);
            // One point of damage from a source tied to the zombie, which the piglin must then
            // target.
            host.player.m_6469_(host.player.m_269291_().m_269333_(zombie), 1.0F);
            assertSame(zombie, piglin.m_5448_());
            piglin.m_146870_();
            zombie.m_146870_();

            // With camouflage off, the same cat morph no longer scares the creeper or hides the
            // player from the zombie.
            MovieMaker.CONFIG.fullMorphCamouflage.setValue(false);
            morph("minecraft:cat");
            creeper = watch(EntityType.f_20558_);
            assertSame(host.player, creeper.m_5448_());
            assertFalse(flees(creeper));
            assertSame(host.player, watch(EntityType.f_20501_).m_5448_());
        } finally {
            MovieMaker.CONFIG.fullMorphCamouflage.setValue(camo);
            morph(null);
        }
    }
}
