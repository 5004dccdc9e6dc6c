// Passive morph effects through the Forge events the host posts: player ticks, attacks, effect immunity; the morph's form.
package com.lorsara.moviemaker.common.event;

import static org.junit.jupiter.api.Assertions.*;

import com.lorsara.moviemaker.TestGame;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.api.morph.type.BlockMorph;
import com.lorsara.moviemaker.api.morph.type.EntityMorph;
import com.lorsara.moviemaker.api.morph.type.ItemMorph;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.core.mixin.access.IronGolemAccessor;
import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.client.main.GameHost;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/**
 * Both methods drive the shared host from TestGame. tickAndForm makes its own extra player, while
 * attacksAndImmunity uses host.player. Each method undoes what it changed in its finally block, so
 * a failed assertion still leaves the host usable for later tests.
 */
class MorphEffectsTest {
    /**
     * Returns what m_7292_ gives for a fresh instance of the effect lasting 100 ticks. It serves
     * as a yes or no probe of whether the current morph lets that effect through.
     */
    private static boolean accepts(LivingEntity entity, MobEffect effect) {
        return entity.m_7292_(new MobEffectInstance(effect, 100));
    }

    @Test
    void tickAndForm() {
        GameHost host = TestGame.host();
        ServerLevel level = host.server.m_129783_();
        // A random UUID keeps this player apart from host.player and from players made in earlier
        // runs against the same host.
        ServerPlayer p = new ServerPlayer(host.server, level, new GameProfile(UUID.randomUUID(), "Tick"));
        // The .5 coordinates centre the player in one block column, so m_20183_ names a single
        // definite block.
        p.m_6027_(5000.5, 64, 5000.5);
        level.m_7967_(p);
        // The position is taken once, before any morph changes, and reused to place and clear
        // water and lava; the finally block clears it too.
        BlockPos feet = p.m_20183_();
        try {
            MorphUtils.selectMorph(new EntityMorph<>(EntityType.f_20501_), p); // zombie: burns in daylight
            // The loop stops as soon as m_6060_ turns true and gives up after 600 ticks, so a
            // daylight that never arrives fails the assertion below instead of hanging.
            for (int i = 0; i < 600 && !p.m_6060_(); i++) host.tick();
            assertTrue(p.m_6060_());
            // Called before the next morph so what the zombie step left on the player does not
            // carry into the bat checks; the same call comes before the lava step.
            p.m_20095_();

            MorphUtils.selectMorph(new EntityMorph<>(EntityType.f_20549_), p); // bat: night vision, may fly, its size
            // Ten ticks give the per-tick handler room to apply the bat's effects and flight
            // before anything is checked.
            for (int i = 0; i < 10; i++) host.tick();
            assertTrue(p.m_21023_(MobEffects.f_19611_));
            assertTrue(p.m_150110_().f_35936_);
            assertEquals(0.5F, p.m_20205_());
            assertEquals(0.9F, p.m_20206_());

            MorphUtils.selectMorph(new EntityMorph<>(EntityType.f_20479_), p); // spider: climbs what it walks into
            // The field is forced true for exactly one tick and reset at the end of the step, so
            // later morphs never see it set.
            p.f_19862_ = true;
            host.tick();
            assertTrue(p.m_6147_());
            // Going straight from bat to spider must also take away the flight the bat allowed.
            assertFalse(p.m_150110_().f_35936_);
            p.f_19862_ = false;

            MorphUtils.selectMorph(new EntityMorph<>(EntityType.f_20551_), p); // blaze fire immune, iron golem not
            assertTrue(p.m_5825_());
            // Blaze first, then golem: the second assertion shows the immunity is removed on
            // switching, not only granted.
            MorphUtils.selectMorph(new EntityMorph<>(EntityType.f_20460_), p);
            assertFalse(p.m_5825_());
            // The cast holds because an entity morph of this type instances an IronGolem; the
            // accessor then sets its attack animation counter to 10.
            IronGolem golem = (IronGolem) MorphUtils.of(p).getInstancedMorph(); // its ticker runs once a game tick
            ((IronGolemAccessor) golem).setAttackAnimationTick(10);
            for (int i = 0; i < 4; i++) host.tick();
            // 10 minus 4 ticks gives 6; a ticker running twice per game tick would give 2, and one
            // that never ran would leave 10.
            assertEquals(6, golem.m_28874_());

            level.m_46597_(feet, Blocks.f_49990_.m_49966_()); // under water: a squid keeps its air, a pig loses 1 a tick
            MorphUtils.selectMorph(new EntityMorph<>(EntityType.f_20480_), p);
            for (int i = 0; i < 60; i++) host.tick();
            // After 60 ticks under water the squid still has the full m_6062_ amount.
            assertEquals(p.m_6062_(), p.m_20146_());
            // The pig step needs full air to start from, which the squid step just guaranteed; at
            // 1 per tick, 60 ticks end at m_6062_() - 60.
            MorphUtils.selectMorph(new EntityMorph<>(EntityType.f_20510_), p);
            for (int i = 0; i < 60; i++) host.tick();
            assertEquals(p.m_6062_() - 60, p.m_20146_());
            MorphUtils.selectMorph(new EntityMorph<>(EntityType.f_20566_), p); // water hurts an enderman at the game's pace
            // Health is read after the enderman is selected, so only water damage taken under this
            // morph counts.
            float health = p.m_21223_();
            for (int i = 0; i < 20; i++) host.tick();
            // The loss must be above 0 and at most 4 over 20 ticks; the upper bound catches damage
            // applied on every tick. The message carries both health values.
            assertTrue(health - p.m_21223_() > 0 && health - p.m_21223_() <= 4, health + " to " + p.m_21223_());
            // Water goes before un-morphing so the null morph is never checked while standing in
            // it.
            level.m_46597_(feet, Blocks.f_50016_.m_49966_());

            MorphUtils.selectMorph(null, p); // un-morphing gives the player back its own form
            // 0.6 is the player's own width, against the bat's 0.5 set earlier.
            assertEquals(0.6F, p.m_20205_());
            assertFalse(p.m_5825_() || p.m_6147_() || p.m_150110_().f_35936_);

            MorphUtils.selectMorph(new ItemMorph(level, new ItemStack(Items.f_151049_)), p); // an item burns away
            // A single tick after m_20254_(5) is enough for the item morph to end with m_21224_
            // true.
            p.m_20254_(5);
            host.tick();
            assertTrue(p.m_21224_());

            // Health back to 20 and ten quiet ticks, so the damage in the lava step is not
            // swallowed by the cooldown left from the item's death.
            p.m_21153_(20.0F);
            p.m_20095_();
            for (int i = 0; i < 10; i++) host.tick(); // the hurt cooldown passes
            // The morph is selected before the water is placed, and two ticks then pass before the
            // check.
            MorphUtils.selectMorph(new BlockMorph(level, Blocks.f_49991_.m_49966_()), p); // lava in water dies
            level.m_46597_(feet, Blocks.f_49990_.m_49966_());
            host.tick();
            host.tick();
            assertTrue(p.m_21224_());
        } finally {
            // Runs whatever step failed: the block at the feet is reset and the extra player
            // removed, and one tick lets that take effect before the next test.
            level.m_46597_(feet, Blocks.f_50016_.m_49966_());
            p.m_146870_();
            host.tick();
        }
    }

    @Test
    void attacksAndImmunity() {
        GameHost host = TestGame.host();
        ServerPlayer player = host.player;
        ServerLevel level = player.m_284548_();
        // The pig is added and given one tick before the first attack.
        LivingEntity target = EntityType.f_20510_.m_20615_(level); // a pig
        level.m_7967_(target);
        host.tick();
        try {
            MorphUtils.selectMorph(new EntityMorph<>(EntityType.f_20551_), player); // blaze sets the target on fire
            host.attack(target);
            // Each host.attack is one hit made under the morph selected just before it.
            assertTrue(target.m_6060_());

            MorphUtils.selectMorph(new EntityMorph<>(EntityType.f_20554_), player); // cave spider poisons
            host.attack(target);
            assertTrue(target.m_21023_(MobEffects.f_19614_));
            // Poison is removed before the flag turns off, so the false assertion can pass only if
            // that attack added nothing.
            target.m_21195_(MobEffects.f_19614_);
            // The flag is global config; finally sets it back too, in case the assertion between
            // fails.
            MovieMaker.CONFIG.canApplyMorphAttacks.setValue(false);
            host.attack(target);
            assertFalse(target.m_21023_(MobEffects.f_19614_));
            MovieMaker.CONFIG.canApplyMorphAttacks.setValue(true);

            MorphUtils.selectMorph(new BlockMorph(level, Blocks.f_50652_.m_49966_()), player); // blocks and items take no effect
            assertFalse(accepts(player, MobEffects.f_19596_));
            MorphUtils.selectMorph(new ItemMorph(level, new ItemStack(Items.f_151049_)), player);
            assertFalse(accepts(player, MobEffects.f_19596_));
            // The warden refuses one effect but takes another, so the immunity is per effect and
            // not all-or-nothing as for blocks and items.
            MorphUtils.selectMorph(new EntityMorph<>(EntityType.f_217015_), player); // warden: its listed effects
            assertFalse(accepts(player, MobEffects.f_216964_));
            assertTrue(accepts(player, MobEffects.f_19596_));
            MorphUtils.selectMorph(new EntityMorph<>(EntityType.f_20501_), player); // undead: no regeneration, no poison
            assertFalse(accepts(player, MobEffects.f_19605_) || accepts(player, MobEffects.f_19614_));
            assertTrue(accepts(player, MobEffects.f_19611_));
        } finally {
            MovieMaker.CONFIG.canApplyMorphAttacks.setValue(true);
            MorphUtils.selectMorph(null, player);
            // Clears whatever effects the accepts probes left on the player, then removes the pig.
            player.m_21220_().clear();
            target.m_146870_();
            host.tick();
        }
    }
}
