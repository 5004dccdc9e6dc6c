// Killing a mob, breaking a block and picking up an item acquire morphs as the config allows (Forge events the host
// posts); the morph manipulator used on an emitter acquires its particle or entity morph. The client is told each one.
package com.lorsara.moviemaker.common.event;

import static org.junit.jupiter.api.Assertions.*;

import com.lorsara.moviemaker.TestGame;
import com.lorsara.moviemaker.api.client.particle.snowstorm.SnowstormParticleEffect;
import com.lorsara.moviemaker.api.client.utils.Sender;
import com.lorsara.moviemaker.api.morph.Morph;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.api.morph.type.BlockMorph;
import com.lorsara.moviemaker.api.morph.type.EntityMorph;
import com.lorsara.moviemaker.api.morph.type.ItemMorph;
import com.lorsara.moviemaker.api.morph.type.SParticleMorph;
import com.lorsara.moviemaker.common.entity.particle.SnowstormEmitterEntity;
import com.lorsara.moviemaker.common.user.morph.PlayerMorphHolder;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.core.config.MorphAcquiring;
import com.lorsara.moviemaker.core.init.MMItems;
import java.util.List;
import net.minecraft.client.main.GameHost;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Each test sets the acquiring config, gives the server and client players a clean state, then
 * checks which morphs both sides hold and which messages were sent.
 */
class MorphAcquireTest {
    private MorphAcquiring mode;
    /**
     * The config values found before each test; restoreConfig writes them back so the changes made
     * here do not carry into other tests.
     */
    private double entity, block, item;

    @BeforeEach
    void keepConfig() {
        TestGame.host(); // the start loads the config file
        mode = MovieMaker.CONFIG.morphAcquiring.get();
        entity = MovieMaker.CONFIG.entityMorphAcquireChance.get();
        block = MovieMaker.CONFIG.blockMorphAcquireChance.get();
        item = MovieMaker.CONFIG.itemMorphAcquireChance.get();
    }

    @AfterEach
    void restoreConfig() {
        config(mode, entity, block, item);
    }

    /**
     * Sets the mode and all three chances together; the tests use chance 1 where every event must
     * acquire and 0 where none may.
     */
    static void config(MorphAcquiring mode, double entity, double block, double item) {
        MovieMaker.CONFIG.morphAcquiring.setValue(mode);
        MovieMaker.CONFIG.entityMorphAcquireChance.setValue(entity);
        MovieMaker.CONFIG.blockMorphAcquireChance.setValue(block);
        MovieMaker.CONFIG.itemMorphAcquireChance.setValue(item);
    }

    // Nothing acquired on either side, no morph; the player stands at the origin with an empty hand.
    static GameHost fresh() {
        GameHost host = TestGame.host();
        MorphUtils.selectMorph(null, host.player);
        // The server and client players each hold their own acquired list, so both are cleared.
        for (PlayerMorphHolder h : List.of((PlayerMorphHolder) host.player, (PlayerMorphHolder) host.localPlayer)) h.getAcquiredMorphs().clear();
        // At x and z 0.5 the player stands centred on the origin block, where the diamond is
        // dropped later.
        host.player.m_6034_(0.5, 1, 0.5);
        host.player.m_8061_(EquipmentSlot.MAINHAND, ItemStack.f_41583_);
        host.player.messages.clear();
        host.localPlayer.messages.clear();
        // The tick carries these changes to the client before the test acts.
        host.tick();
        return host;
    }

    static List<Morph<?>> acquired(Object player) {
        // The copy keeps later changes in the holder from altering a list already taken for
        // comparison.
        return List.copyOf(((PlayerMorphHolder) player).getAcquiredMorphs());
    }

    // The player kills the mob with its attacks, breaks a stone block and walks over a diamond.
    static void killBreakPickUp(GameHost host, LivingEntity mob) {
        ServerLevel level = host.player.m_284548_();
        // The mob is placed two blocks east of the player.
        mob.m_6034_(2, 1, 0);
        level.m_7967_(mob);
        // Attacks repeat until the mob dies, however many hits its health needs.
        while (mob.m_6084_()) {
            host.player.m_5706_(mob);
            host.tick(); // a hit lands again once the mob's hurt cooldown passes
        }
        BlockPos pos = new BlockPos(0, 5, 2);
        level.m_46597_(pos, Blocks.f_50069_.m_49966_());
        // The stone is broken through the server player, and the call must return true or the test
        // fails here.
        assertTrue(host.player.f_8941_.m_9280_(pos));
        // The diamond drops at the player's own position, so the next tick picks it up.
        level.m_7967_(new ItemEntity(level, 0.5, 1, 0.5, new ItemStack(Items.f_42415_)));
        host.tick();
    }

    @Test
    void killBreakAndPickUpAcquire() {
        // Mode ALL with every chance at 1, so every kill, break and pickup can acquire.
        config(MorphAcquiring.ALL, 1, 1, 1);
        GameHost host = fresh();
        ServerLevel level = host.player.m_284548_();
        Cat cat = EntityType.f_20553_.m_20615_(level);
        // The cat gets registry entry 3, which the expected EntityMorph below carries as its
        // variant.
        cat.m_28464_(BuiltInRegistries.f_256754_.m_7942_(3));
        killBreakPickUp(host, cat);
        killBreakPickUp(host, EntityType.f_20501_.m_20615_(level));
        killBreakPickUp(host, EntityType.f_20501_.m_20615_(level)); // the same kinds again add nothing

        // The order follows acquisition: cat, stone, diamond, then zombie with -1; the stone and
        // diamond of the later rounds add nothing new.
        List<Morph<?>> expected = List.of(new EntityMorph<>(EntityType.f_20553_, 3), new BlockMorph(level, Blocks.f_50069_.m_49966_()),
                new ItemMorph(level, new ItemStack(Items.f_42415_)), new EntityMorph<>(EntityType.f_20501_, -1));
        assertEquals(expected, acquired(host.player));
        // The client list must match, showing each acquisition reached the client.
        assertEquals(expected, acquired(host.localPlayer));
    }

    @Test
    void noneOrNoChanceAcquiresNothing() {
        for (double[] chances : new double[][]{{1, 1, 1}, {0, 0, 0}}) {
            // The first case is mode NONE with full chances and the second is mode ALL with zero
            // chances; either one alone must stop all acquisition.
            config(chances[0] == 1 ? MorphAcquiring.NONE : MorphAcquiring.ALL, chances[0], chances[1], chances[2]);
            GameHost host = fresh();
            killBreakPickUp(host, EntityType.f_20501_.m_20615_(host.player.m_284548_()));
            assertEquals(List.of(), acquired(host.player));
            assertEquals(List.of(), acquired(host.localPlayer));
        }
    }

    @Test
    void manipulatorOnEmitterAcquiresParticleOrEntityMorph() {
        GameHost host = fresh();
        ServerLevel level = host.player.m_284548_();
        // The effect is loaded from the mod's particles folder with an empty sender.
        SnowstormEmitterEntity emitter = new SnowstormEmitterEntity(level, SnowstormParticleEffect.load(MovieMaker.id("particles/magic2.json"), Sender.EMPTY));
        emitter.m_6034_(1, 1, 1);
        level.m_7967_(emitter);
        host.player.m_8061_(EquipmentSlot.MAINHAND, new ItemStack(MMItems.MORPH_MANIPULATOR.get()));

        // This tick lets the emitter and the held manipulator reach the client before the
        // interactions.
        host.tick();
        host.interact(emitter);
        // The first use is made standing and the second crouching on both sides; the acquired list
        // shows the particle morph first and the entity morph second.
        host.player.m_20124_(Pose.CROUCHING);
        host.localPlayer.m_20124_(Pose.CROUCHING);
        host.interact(emitter);
        // Both players stand again so the next test does not start crouched.
        host.player.m_20124_(Pose.STANDING);
        host.localPlayer.m_20124_(Pose.STANDING);
        host.tick();

        List<Morph<?>> got = acquired(host.player);
        assertEquals(2, got.size());
        assertInstanceOf(SParticleMorph.class, got.get(0));
        assertEquals(EntityMorph.of(emitter), got.get(1));
        assertEquals(got, acquired(host.localPlayer)); // the client's own interaction adds nothing
        // Messages go only to the server player, one per acquisition, in the order the morphs were
        // acquired.
        assertEquals(List.of(), host.localPlayer.messages);
        assertEquals(List.of("mm.morph.special.particle.acquire", "mm.morph.special.emitter.acquire"),
                host.player.messages.stream().map(c -> ((TranslatableContents) c.m_214077_()).m_237508_()).toList());
    }
}
