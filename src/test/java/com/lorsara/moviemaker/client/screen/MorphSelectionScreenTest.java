// The morph selection screen, driven as a player does: key M opens it, clicks and typing go through the screen's routing.
package com.lorsara.moviemaker.client.screen;

import static org.junit.jupiter.api.Assertions.*;

import com.lorsara.moviemaker.TestGame;
import com.lorsara.moviemaker.api.client.screen.widget.MorphWidget;
import com.lorsara.moviemaker.api.morph.Morph;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.api.morph.type.EntityMorph;
import com.lorsara.moviemaker.common.user.morph.PlayerMorphHolder;
import java.util.List;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.GameHost;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import org.junit.jupiter.api.Test;

/**
 * Tests start through fresh, which resets the server player and the client player to no morph and
 * empty acquired and favourite sets. It then acquires the given morphs on the server and ticks so
 * the client learns of them. Helpers find a morph's widget by matching widget tooltips against the
 * morph's tooltip, and they click widgets at their centre. The public helpers are also imported by
 * the transform screen test.
 */
public class MorphSelectionScreenTest {
    /**
     * The key mapping name that host.pressKey uses to open the screen.
     */
    public static final String OPEN = "mm.keys.open_morph_selection";

    // No screen, no morph, nothing acquired or favoured; then the given morphs acquired on the server and told to the client.
    public static GameHost fresh(Morph<?>... acquired) {
        GameHost host = TestGame.host();
        // Closes any screen an earlier test left open, since all tests share one game.
        host.mc.m_91152_(null);
        MorphUtils.selectMorph(null, host.player);
        // The server player and the client player each hold their own sets, so both are cleared,
        // while acquiring below goes through the server player only.
        for (PlayerMorphHolder h : List.of((PlayerMorphHolder) host.player, (PlayerMorphHolder) host.localPlayer)) {
            h.getAcquiredMorphs().clear();
            h.getFavoriteMorphs().clear();
        }
        // Every acquire must report success. The tick that follows lets the server's changes reach
        // the client before the screen is opened.
        for (Morph<?> m : acquired) assertTrue(MorphUtils.acquire(m, host.player));
        host.tick();
        return host;
    }

    public static void click(Screen screen, double x, double y, int button) {
        // The first call must report the event as handled, and on failure the message gives the
        // point and the screen. The second call follows at the same point with the same button.
        assertTrue(screen.m_6375_(x, y, button), x + "," + y + " on " + screen);
        screen.m_6348_(x, y, button);
    }

    public static void click(Screen screen, AbstractWidget widget, int button) {
        // Aims at the widget's centre: its left edge plus half its width, and its top plus half
        // its height.
        click(screen, widget.m_252754_() + widget.m_5711_() / 2D, widget.m_252907_() + widget.m_93694_() / 2D, button);
    }

    // The morph widgets shown, each named by its tooltip (the morph's own tooltip).
    public static List<MorphWidget<?>> widgets(Screen screen) {
        // Keeps only the morph widgets among the screen's children, in their order; names relies
        // on the same order so that its indexes line up.
        return screen.m_6702_().stream().filter(w -> w instanceof MorphWidget<?>).<MorphWidget<?>>map(w -> (MorphWidget<?>) w).toList();
    }

    public static List<String> names(Screen screen) {
        return widgets(screen).stream().map(w -> String.valueOf(w.m_278622_())).toList();
    }

    public static String name(Morph<?> morph) {
        return morph.getTooltip(TestGame.host().localPlayer).getString();
    }

    public static MorphWidget<?> widget(Screen screen, Morph<?> morph) {
        // Takes the widget at the index where the morph's name appears among the shown names. A
        // morph that is not shown gives index -1, and get then throws.
        return widgets(screen).get(names(screen).indexOf(name(morph)));
    }

    @Test
    void openPickAndUnmorph() {
        EntityMorph<?> zombie = new EntityMorph<>(EntityType.f_20501_), chicken = new EntityMorph<>(EntityType.f_20555_);
        GameHost host = fresh(zombie, chicken);
        PlayerMorphHolder server = (PlayerMorphHolder) host.player, client = (PlayerMorphHolder) host.localPlayer;
        // The player's size before any morph, compared again after going back to the player.
        float width = host.player.m_20205_(), height = host.player.m_20206_();

        host.pressKey(OPEN);
        MorphSelectionScreen screen = assertInstanceOf(MorphSelectionScreen.class, host.mc.f_91080_);
        // Widgets are listed in the order the morphs were acquired.
        assertEquals(List.of(name(zombie), name(chicken)), names(screen));
        // Pressing the key again while the screen is open keeps the same screen instance.
        host.pressKey(OPEN);
        assertSame(screen, host.mc.f_91080_);

        click(screen, widget(screen, chicken), 0);
        host.tick();
        assertEquals(chicken, server.getCurrentMorph());
        assertEquals(chicken, client.getCurrentMorph());
        // The chicken morph sets the server player's height to 0.7 and the value read by m_21233_
        // to 4; unmorphing brings that value back to 20.
        assertEquals(0.7F, host.player.m_20206_(), 1e-4);
        assertEquals(4F, host.player.m_21233_(), 1e-4);

        // A left click on the player button drops the morph on both sides.
        click(screen, screen.playerButton, 0);
        host.tick();
        assertNull(server.getCurrentMorph());
        assertNull(client.getCurrentMorph());
        assertEquals(width, host.player.m_20205_());
        assertEquals(height, host.player.m_20206_());
        assertEquals(20F, host.player.m_21233_(), 1e-4);
    }

    @Test
    void favouritesAndSearch() {
        EntityMorph<?> zombie = new EntityMorph<>(EntityType.f_20501_), pig = new EntityMorph<>(EntityType.f_20510_), cat = new EntityMorph<>(EntityType.f_20553_, 2);
        GameHost host = fresh(zombie, pig, cat);
        host.pressKey(OPEN);
        MorphSelectionScreen screen = (MorphSelectionScreen) host.mc.f_91080_;

        // Button 1 toggles a favourite: pig is clicked once and cat twice, so only pig stays
        // favoured.
        click(screen, widget(screen, pig), 1);
        click(screen, widget(screen, cat), 1);
        click(screen, widget(screen, cat), 1);
        host.tick();
        assertEquals(List.of(pig), List.copyOf(((PlayerMorphHolder) host.localPlayer).getFavoriteMorphs()));
        assertEquals(List.of(pig), List.copyOf(((PlayerMorphHolder) host.player).getFavoriteMorphs()));
        // The server player's saved data holds one entry in the FavoriteMorphs list, read as
        // compound tags (type 10).
        assertEquals(1, host.player.m_20240_(new CompoundTag()).m_128437_("FavoriteMorphs", 10).size());

        // The favourites box narrows the list to pig, and a second click brings back all three
        // morphs.
        click(screen, screen.showOnlyFavoriteBox, 0);
        assertEquals(List.of(name(pig)), names(screen));
        click(screen, screen.showOnlyFavoriteBox, 0);
        assertEquals(3, names(screen).size());

        click(screen, screen.searchBox, 0);
        "ZOM".chars().forEach(c -> screen.m_5534_((char) c, 0));
        assertEquals(List.of(name(zombie)), names(screen));
        for (int i = 0; i < 3; i++) screen.m_7933_(259, 0, 0); // backspace
        // Three backspaces empty the box again, and all three morphs return.
        assertEquals(3, names(screen).size());

        // This turns favourites back on and then gives the search box focus again.
        click(screen, screen.showOnlyFavoriteBox, 0);
        click(screen, screen.searchBox, 0);
        screen.m_5534_('i', 0); // every id holds an i: the search keeps to the favourites
        assertEquals(List.of(name(pig)), names(screen));
    }
}
