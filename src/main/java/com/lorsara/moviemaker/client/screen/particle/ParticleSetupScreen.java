/*
 * A setup screen opened with a block-use context. Its init step adds one button, and pressing it
 * replaces the current screen with a SnowstormSetupScreen built on the same context.
 */
package com.lorsara.moviemaker.client.screen.particle;

import com.lorsara.lib.api.client.screen.ex.ToadLibScreen;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.context.UseOnContext;

public class ParticleSetupScreen extends ToadLibScreen {


    public static final Component TITLE = Component.m_237115_("mm.particle_emit");

    public Button voidp;
    public Button snowstorm;

    /**
     * Kept only to be passed on unchanged to the snowstorm screen.
     */
    private final UseOnContext ctx;

    public ParticleSetupScreen(UseOnContext ctx) {
        super(TITLE, true);
        this.ctx = ctx;
    }

    @Override
    protected void m_7856_() {

        // With f_96543_ at 320 and f_96544_ at 240, the 60 by 20 button starts at x 120 (160 less
        // 40) and y 120.
        this.snowstorm = this.m_142416_(
                Button
                .m_253074_(
                        Component.m_237113_("Snowstorm"),
                        button -> this.getMinecraft().m_91152_(new SnowstormSetupScreen(this.ctx))
                )
                .m_252987_(f_96543_ / 2 - 40, f_96544_ / 2, 60, 20)
                .m_253136_());
    }
}
