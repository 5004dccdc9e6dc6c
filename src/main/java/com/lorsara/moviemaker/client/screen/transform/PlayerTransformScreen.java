/*
 * Edits the local player's model transform, starting from the player's stored transform and
 * current baby state. It adds a Part button that opens PartSettingsScreen; the button is enabled
 * only when part transformations are on in the config and the player has customizations. Its apply
 * stores the result on the player and notifies the server of the baby flag.
 */
package com.lorsara.moviemaker.client.screen.transform;

import com.lorsara.moviemaker.api.utils.math.Transform;
import com.lorsara.moviemaker.client.screen.MorphSelectionScreen;
import com.lorsara.moviemaker.client.screen.transform.part.PartSettingsScreen;
import com.lorsara.moviemaker.common.user.PlayerDataContainer;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.core.messages.MMSender;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@ParametersAreNonnullByDefault
@OnlyIn(Dist.CLIENT)
public class PlayerTransformScreen extends ModelTransformSettingsScreen {

    public static final Component PART = Component.m_237115_("mm.screen.model_transform.part");

    private static final Component NO_PARTS = Component.m_237115_("mm.screen.model_transform.part.no_parts");
    private static final Component TOOLTIP = Component.m_237115_("mm.screen.model_transform.part.tooltip");
    public Button part;

    private final LocalPlayer player;

    public PlayerTransformScreen(MorphSelectionScreen parent, LocalPlayer player) {
        // Casting to PlayerDataContainer requires that LocalPlayer implements it; the baby state
        // comes from the player itself.
        super(parent, ((PlayerDataContainer) player).getTransform(), player.m_6162_());
        this.player = player;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        this.part = this.m_142416_(
                Button.m_253074_(PART, b -> this.getMinecraft().m_91152_(new PartSettingsScreen<>(this, this.player)))
                    .m_252987_(45, 10, 60, 20).m_253136_()
        );

        // Both conditions must hold for the button to stay active; otherwise it is disabled and
        // shows NO_PARTS as its tooltip.
        if(MovieMaker.CONFIG.partTransformations.get() && !((PlayerDataContainer) this.player).getCurrentCustomizations().isEmpty()) {
            this.part.m_257544_(Tooltip.m_257550_(TOOLTIP));
        }else {
            this.part.f_93623_ = false;
            this.part.m_257544_(Tooltip.m_257550_(NO_PARTS));
        }
    }

    @Override
    public void apply(Transform transform, boolean baby) {
        ((PlayerDataContainer) this.player).setTransform(transform);
        ((PlayerDataContainer) this.player).setIsBaby(baby);

        // Only the baby flag is passed to sendPlayerTransform; the transform is stored on the
        // player just before it.
        MMSender.sendPlayerTransform(baby);
    }
}
