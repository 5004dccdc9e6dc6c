// /morph entity|block|item typed by the player selects the morph on the server, and S2CSelectMorph selects it on the
// client; the first morph fires the Mimicry criterion of the advancement shipped as data.
package com.lorsara.moviemaker.core;

import static org.junit.jupiter.api.Assertions.*;

import com.lorsara.moviemaker.TestGame;
import com.lorsara.moviemaker.api.morph.Morph;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.api.morph.entity.MorphedBlock;
import com.lorsara.moviemaker.api.morph.entity.MorphedItem;
import com.lorsara.moviemaker.api.morph.type.BlockMorph;
import com.lorsara.moviemaker.api.morph.type.EntityMorph;
import com.lorsara.moviemaker.api.morph.type.ItemMorph;
import com.lorsara.moviemaker.common.advancements.Mimicry;
import com.lorsara.moviemaker.common.user.morph.PlayerMorphHolder;
import java.util.List;
import java.util.Optional;
import net.minecraft.advancements.Advancement;
import net.minecraft.client.main.GameHost;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.monster.Shulker;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class MorphCommandTest {

    // Runs the line as the player, delivers the packets and gives the morph the server and the client now hold.
    private static Morph<?> morph(GameHost host, String line) {
        host.command(line);
        host.tick();
        Morph<?> server = ((PlayerMorphHolder) host.player).getCurrentMorph();
        // The command line is the assertion message, so a mismatch names the command that caused
        // it.
        assertEquals(server, ((PlayerMorphHolder) host.localPlayer).getCurrentMorph(), line);
        return server;
    }

    @Test
    void morphCommandsSelectOnServerAndClient() {
        GameHost host = TestGame.host();
        // Starts with no morph, delivered to the client by the tick.
        MorphUtils.selectMorph(null, host.player);
        host.tick();
        Advancement mimicry = host.server.m_129889_().m_136041_(Mimicry.ID);
        ((PlayerMorphHolder) host.player).setHasMorphed(false);
        host.player.m_8960_().m_135998_(mimicry, "mimicry");

        // assertInstanceOf returns the value cast, so its fields can be read right away.
        EntityMorph<?> zombie = assertInstanceOf(EntityMorph.class, morph(host, "/morph entity minecraft:zombie"));
        assertEquals(EntityType.f_20501_, zombie.type);
        assertInstanceOf(Zombie.class, ((PlayerMorphHolder) host.localPlayer).getInstancedMorph());
        assertTrue(host.player.m_8960_().m_135996_(mimicry).m_8193_());

        EntityMorph<?> cat = assertInstanceOf(EntityMorph.class, morph(host, "/morph entity minecraft:cat 2"));
        assertEquals(2, cat.getVariant());
        Cat instance = assertInstanceOf(Cat.class, ((PlayerMorphHolder) host.localPlayer).getInstancedMorph());
        // The command's variant 2 must be the registry id of the cat's variant on the client
        // instance.
        assertEquals(2, BuiltInRegistries.f_256754_.m_7447_(instance.m_28554_()));
        // 258 = 1 * 256 + 2.
        morph(host, "/morph entity minecraft:horse 258"); // coat 2 in the low byte, markings 1 in the second
        assertEquals(258, ((Horse) ((PlayerMorphHolder) host.localPlayer).getInstancedMorph()).m_30725_());
        morph(host, "/morph entity minecraft:shulker 16"); // 16: no colour
        assertEquals(Optional.empty(), ((Shulker) ((PlayerMorphHolder) host.localPlayer).getInstancedMorph()).m_28554_());

        BlockMorph stone = assertInstanceOf(BlockMorph.class, morph(host, "/morph block minecraft:stone"));
        assertSame(Blocks.f_50069_, stone.getBlockState().m_60734_());
        assertInstanceOf(MorphedBlock.class, ((PlayerMorphHolder) host.localPlayer).getInstancedMorph());

        ItemMorph diamond = assertInstanceOf(ItemMorph.class, morph(host, "/morph item minecraft:diamond"));
        assertEquals(new ResourceLocation("minecraft:diamond"), diamond.getID());
        assertInstanceOf(MorphedItem.class, ((PlayerMorphHolder) host.localPlayer).getInstancedMorph());
    }

    @Test
    void badVariantsAndUnknownIdsChangeNothing() {
        GameHost host = TestGame.host();
        MorphUtils.selectMorph(null, host.player);
        host.tick();
        // Cleared so the comparison at the end sees only messages from the three commands below.
        host.player.messages.clear();

        // Each rejected command returns 0.
        assertEquals(0, host.command("/morph entity minecraft:cat 99"));
        assertEquals(0, host.command("/morph entity minecraft:zombie 1"));
        // The unknown id adds no entry to player.messages: three commands give only two messages.
        assertEquals(0, host.command("/morph entity minecraft:no_such_mob"));
        host.tick();
        assertNull(((PlayerMorphHolder) host.player).getCurrentMorph());
        assertNull(((PlayerMorphHolder) host.localPlayer).getCurrentMorph());
        // Each message is reduced to its translation key, in the order sent.
        assertEquals(List.of("mm.morph.variant_not_in_range", "mm.morph.variant_not_supported"),
                host.player.messages.stream().map(c -> ((TranslatableContents) c.m_214077_()).m_237508_()).toList());
    }
}
