/*
 * Shows a scrollable, filterable grid of morphs for an entity and lets the user pick one. Setup
 * adds a search box, a favourites checkbox and, for players, a head button. Each change of filter
 * calls refill, which discards the morph widgets so that fill can rebuild them from the morph list
 * through a predicate. The widgets are registered as input children and drawn by render inside a
 * scissor below the toolbar, and scrolling shifts their y positions. morphWidgets tracks the
 * grid's widgets so that a click can keep a single selection.
 */
package com.lorsara.moviemaker.client.screen;

import com.google.common.base.Predicates;
import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.systems.RenderSystem;
import com.lorsara.lib.api.client.screen.ex.ToadLibScreen;
import com.lorsara.lib.api.client.screen.ex.widget.ExCheckbox;
import com.lorsara.lib.api.client.screen.ex.widget.ExEditBox;
import com.lorsara.lib.api.client.utils.ToadClientUtils;
import com.lorsara.lib.api.client.utils.graphics.Graphics2D;
import com.lorsara.lib.mtjava.collections.UniqueList;
import com.lorsara.moviemaker.api.client.screen.widget.EntityHeadButton;
import com.lorsara.moviemaker.api.client.screen.widget.MorphWidget;
import com.lorsara.moviemaker.api.morph.Morph;
import com.lorsara.moviemaker.api.morph.MorphHolder;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.client.screen.transform.PlayerTransformScreen;
import com.lorsara.moviemaker.common.user.morph.PlayerMorphHolder;
import com.lorsara.moviemaker.core.messages.MMSender;

import java.util.function.Predicate;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@ParametersAreNonnullByDefault
@OnlyIn(Dist.CLIENT)
public class MorphSelectionScreen extends ToadLibScreen {
    private static final Component TITLE = Component.m_237115_("mm.screen.morph");
    private static final Component FAVORITES_UNSUPPORTED = Component.m_237115_("mm.screen.morph.favorites_unsupported");
    private static final Component ONLY_FAVORITE_CHECKBOX_TOOLTIP = Component.m_237115_("mm.screen.morph.only_fav");
    private static final Component PLAYER_BUTTON_TOOLTIP = Component.m_237115_("mm.screen.morph.player_button");


    /**
     * Widgets in the grid, in fill order; index 0 is the top-left one, which the scroll limit
     * reads.
     */
    private final UniqueList<MorphWidget<?>> morphWidgets = new UniqueList<>();
    private final LivingEntity owner;
    private final MorphHolder morphHolder;
    /**
     * True for a player owner: enables the head button and favourites, and owner must then be a
     * Player because it is cast to one.
     */
    private final boolean player;

    public ExEditBox searchBox;
    public ExCheckbox showOnlyFavoriteBox;
    public EntityHeadButton playerButton;

    private final UniqueList<Morph<?>> morphs;
    private boolean showOnlyFavorite = false;
    /**
     * Last search text acted on, compared ignoring case so that a change of letter case alone does
     * not rebuild the grid.
     */
    private String lastSearchContent = "";

    public MorphSelectionScreen(LivingEntity owner, UniqueList<Morph<?>> morphs, boolean player) {
        super(TITLE, true);
        this.owner = owner;
        this.morphHolder = MorphUtils.of(owner);
        this.player = player;
        this.morphs = morphs;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Builds the unfiltered grid first; setup runs again when the window is resized, so the
        // grid is rebuilt for the new width.
        this.refill(Predicates.alwaysTrue());
        searchBox = m_142416_(new ExEditBox(getMinecraft().f_91062_, this.f_96543_ / 2 - 107,
                22, 110, 20));
        searchBox.setRenderMagnifyingGlass(true);
        searchBox.m_257771_(ToadClientUtils.SEARCH);
        searchBox.m_94151_(s -> {
            if (!lastSearchContent.equalsIgnoreCase(s)) {
                // Matches the search text anywhere in the morph id, ignoring case, and keeps the
                // favourites restriction while the checkbox is on; typing "zom" keeps any id
                // containing "zom".
                this.refill(morph -> morph.getID().toString().toLowerCase().contains(s.toLowerCase())
                        && (!showOnlyFavorite || morphHolder instanceof PlayerMorphHolder ph && ph.getFavoriteMorphs().contains(morph)));
                lastSearchContent = s;
            }
        });

        showOnlyFavoriteBox = m_142416_(new ExCheckbox(this.f_96543_ / 2 + 12, 22,
                showOnlyFavorite, b -> {
            showOnlyFavorite = b;
            // Toggling filters by favourites alone, without the search text. Holders other than
            // PlayerMorphHolder match nothing, which gives an empty grid.
            refill(!b ? Predicates.alwaysTrue() :

                    morph -> {
                        if (morphHolder instanceof PlayerMorphHolder playerHolder){
                            return !playerHolder.getFavoriteMorphs().isEmpty() && playerHolder.getFavoriteMorphs().contains(morph);
                        }
                        return false;
                    });
        }));

        if(this.player) {
             playerButton = m_142416_(new EntityHeadButton(this.f_96543_ / 2 + 37,
                     22, 20, 20, b -> {
                 // With 0, sends a morph selection of null for the owner, but only while a morph
                 // is current. With 1, opens the player transform screen with this screen as its
                 // parent. Every other case reports the input as unhandled.
                 if (b == 0 && morphHolder.getCurrentMorph() != null){
                     MMSender.sendMorphSelect(null, owner);
                     return true;
                 }
                 else if (b == 1) {
                     LocalPlayer player = Minecraft.m_91087_().f_91074_;
                     if (player != null) {
                         getMinecraft().m_91152_(new PlayerTransformScreen(this, player));
                         return true;
                     }
                 }
                return false;
             }, new PlayerInfo(((Player)owner).m_36316_(), false)));

             this.showOnlyFavoriteBox.m_257544_(Tooltip.m_257550_(ONLY_FAVORITE_CHECKBOX_TOOLTIP));
             this.playerButton.m_257544_(Tooltip.m_257550_(PLAYER_BUTTON_TOOLTIP));
        }
        else {
            // Without a player holder there are no favourites, so the checkbox is made inactive
            // and its tooltip gives the reason.
            showOnlyFavoriteBox.f_93623_ = false;
            this.showOnlyFavoriteBox.m_257544_(Tooltip.m_257550_(FAVORITES_UNSUPPORTED));
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int pMouseX, int pMouseY, float partialTick) {
        super.m_88315_(guiGraphics, pMouseX, pMouseY, partialTick);
        final double scaledFactor = getMinecraft().m_91268_().m_85449_();
        Graphics2D.popPush(guiGraphics.m_280168_(), poseStack -> {
            // Scissor values are framebuffer pixels counted from the bottom edge, so GUI sizes are
            // multiplied by the GUI scale. The box stops 35 GUI units below the top and hides
            // widgets scrolled into the toolbar; at scale 2 and height 240 it is 410 pixels tall.
            RenderSystem.enableScissor((int) (0 * scaledFactor),(int) (0 * scaledFactor),
                    (int) (f_96543_ * scaledFactor), (int) ((f_96544_ - 35) * scaledFactor));
            this.morphWidgets.forEach(widget -> widget.m_88315_(guiGraphics, pMouseX, pMouseY, partialTick));
            RenderSystem.disableScissor();
        });
    }

    @Override
    public boolean m_6050_(double pMouseX, double pMouseY, double pDelta) {
        if (!morphWidgets.isEmpty()){

            float firstPos = morphWidgets.get(0).m_252907_();

            // Widgets start at y 42, so one step of 1.0 is refused at once. After one step the
            // other way moves them to 32, a step of 1.0 brings them back to 42 and the next is
            // refused. Downward scrolling has no limit.
            if (pDelta == 1.0 && firstPos >= 35) {
                return false;
            }

            this.m_6702_().stream().filter(widget -> widget instanceof MorphWidget<?>)
                    .forEach(widget -> ((MorphWidget<?>)widget).m_253211_((int) (((MorphWidget<?>)widget).m_252907_() + pDelta * 10)));
        }

        return false;
    }

    private void refill(Predicate<Morph<?>> filter){
        // Old widgets are removed from both the children list and the renderable list so that none
        // stays clickable after the rebuild.
        this.m_6702_().removeIf(widget -> widget instanceof MorphWidget<?>);
        this.f_169369_.removeIf(widget -> widget instanceof MorphWidget<?>);
        morphWidgets.clear();
        this.fill(filter);
    }

    private void fill(Predicate<Morph<?>> filter) {
        int x = 15;
        int y = 42;


        ImmutableList<Morph<?>> availableMorphs = ImmutableList.copyOf(morphs.stream().filter(filter).iterator());

        int rows = Mth.m_14167_(availableMorphs.size() / (float)7);

        Morph<?> current = morphHolder.getCurrentMorph();

        // Rows round up, and the loop runs once more than that: 10 morphs give ceil(10 / 7) = 2,
        // so rows 0 to 2 are visited and the index check leaves 7 in row 0, 3 in row 1 and none in
        // row 2.
        for(int yIndex = 0; yIndex <= rows; yIndex++){
            for(int index = 0; index < 7; index++) {

                int listIndex = yIndex * 7 + index;

                if (listIndex < availableMorphs.size()) {
                    Morph<?> morph = availableMorphs.get(listIndex);
                    // Columns are (width - 27) / 7 apart from x 15, and rows are height / 5 apart
                    // from y 42; at width 427 the column step is about 57.1, which fits the
                    // 50-wide widget.
                    final MorphWidget<?> widget = new MorphWidget<>((this.f_96543_ - 27f) / 7 * index + x, this.f_96544_ / 5f * yIndex + y,
                            50, 50, morph, owner, player, morphHolder instanceof PlayerMorphHolder ph && ph.getFavoriteMorphs().contains(morph),
                            current != null && current.equals(morph), clicked -> {
                        // Clearing every widget before selecting the clicked one keeps at most one
                        // selected.
                        morphWidgets.forEach(b -> b.setSelected(false));

                        clicked.setSelected(true);
                    });
                    // drawn by render, clipped, not by the screen's own pass
                    this.m_7787_(widget);

                    morphWidgets.add(widget);
                }
            }
        }
    }
}
