/*
 * Configures a snowstorm particle emitter in one of three modes, chosen by which constructor runs:
 * placing one against a clicked block face, attaching one to an entity, or editing an existing
 * emitter. The init method builds widgets whose callbacks write into the screen's fields
 * (lastInput, xRot, yRot, killWithAttachment, destroy). The Done button reads those fields and
 * sends exactly one MMSender message, picked by whichever of emitter, pos or entity is set, and
 * then closes the screen. A styled link component is also drawn at the bottom and made clickable
 * through clickAtComponent.
 */
package com.lorsara.moviemaker.client.screen.particle;

import com.lorsara.lib.api.client.screen.ex.ToadLibScreen;
import com.lorsara.lib.api.client.screen.ex.widget.ExCheckbox;
import com.lorsara.lib.api.client.screen.ex.widget.ExSlider;
import com.lorsara.lib.api.client.screen.ex.widget.SpriteButton;
import com.lorsara.lib.api.client.utils.ToadClientUtils;
import com.lorsara.moviemaker.api.client.rendering.Rendering;
import com.lorsara.moviemaker.api.client.screen.widget.MemorableEditBox;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;
import com.lorsara.moviemaker.common.entity.particle.SnowstormEmitterEntity;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.core.messages.MMSender;

import java.util.function.Supplier;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.context.UseOnContext;

import org.jetbrains.annotations.Nullable;

@ParametersAreNonnullByDefault
public class SnowstormSetupScreen extends ToadLibScreen {

    public static final Component TITLE = Component.m_237115_("mm.particle_emit.screen");
    public static final Component EDIT = Component.m_237115_("mm.particle_emit.screen-edit");
    public static final Component DESTROY = Component.m_237115_("mm.particle_emit.screen-edit.destroy");

    public static final Component ALREADY = Component.m_237115_("mm.particle_emit.screen-attach.already");
    public static final Component ROT_WARN = Component.m_237115_("mm.particle_emit.screen-attach.rotation_warn");
    public static final Component KWA = Component.m_237115_("mm.particle_emit.screen-attach.kwa");

    public static final Component NOT_ATTACH = Component.m_237115_("mm.particle_emit.screen.not_attach");
    public static final Component INFO = Component.m_237115_("mm.particle_emit.screen.info");
    /**
     * Its OPEN_URL click event only fires through clickAtComponent, which passes the style under
     * the cursor to the screen's component click handling.
     */
    public static final Component LINK = Component.m_237115_("mm.particle_emit.screen.link")
            .m_130938_(style -> style
                    .m_131142_(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://snowstorm.app"))
                    .m_131162_(true)
                    .m_131140_(ChatFormatting.GRAY));
    /**
     * Grey placeholder for the path box, showing the "bin:" prefix form that the Done button
     * resolves to a bundled particle.
     */
    public static final Component HINT = Component.m_237113_("bin:magic2.json").m_130940_(ChatFormatting.GRAY);

    public MemorableEditBox locationBox;

    public ExSlider xRotSlider;
    public ExSlider yRotSlider;
    public ExCheckbox killWithAttachmentBox;
    public ExCheckbox destroyBox;

    public Button done;
    public SpriteButton info;

    /**
     * Written only by the path box responder and read only by the Done button in the spawn
     * branches; it stays empty if nothing is typed.
     */
    public String lastInput = "";

    /**
     * Seeded by the emitter constructor; in edit mode no checkbox exists for it, so Done sends
     * that seeded value back unchanged.
     */
    public boolean killWithAttachment = false;
    public boolean destroy = false;

    /**
     * Both angles are in degrees, kept within -180..180 by the sliders, and only sent in edit and
     * block modes.
     */
    public float xRot = 0.0F;
    public float yRot = 0.0F;

    /**
     * The public constructors set exactly one mode: pos and direction together, or entity alone,
     * or emitter alone.
     */
    private final @Nullable BlockPos pos;
    private final @Nullable Direction direction;
    private final @Nullable Entity entity;
    private final @Nullable SnowstormEmitterEntity emitter;

    /**
     * The supplier is resolved at once, so the entity is fixed when the screen is built, not when
     * Done is pressed.
     */
    public SnowstormSetupScreen(Supplier<Entity> entity) {
        this(null, null, entity.get(), null);
    }

    /**
     * Takes the clicked block and clicked face; Done spawns the emitter in the neighbouring block
     * on that face.
     */
    public SnowstormSetupScreen(UseOnContext ctx) {
        this(ctx.m_8083_(), ctx.m_43719_(), null, null);
    }

    public SnowstormSetupScreen(SnowstormEmitterEntity entity) {
        this(null, null, null, entity);
        this.xRot = entity.m_146909_();
        this.yRot = entity.m_146908_();

        // True only when the emitter has an attachment and that attachment reports it kills the
        // emitter.
        this.killWithAttachment = entity.isAttached() && entity.getAttachment().killsEmitter();
    }

    public SnowstormSetupScreen(@Nullable BlockPos pos, @Nullable Direction dir, @Nullable Entity entity, @Nullable SnowstormEmitterEntity emitter) {
        // The title is chosen inside the super call: EDIT for an existing emitter, a translated
        // attach title carrying the entity type's description for an entity, otherwise TITLE.
        super(emitter != null ? EDIT : (entity != null ? Component.m_237110_("mm.particle_emit.screen-attach", entity.m_6095_().m_20675_()) : TITLE), true);
        this.pos = pos;
        this.direction = dir;
        this.entity = entity;
        this.emitter = emitter;

    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        this.locationBox = this.m_142416_(new MemorableEditBox(this.f_96547_, this.f_96543_ / 2 - 70, 30, 90, 20, "particles", 60));
        // Mirrors the typed text into lastInput; the equality check only skips redundant
        // assignments.
        this.locationBox.m_94151_(s -> {
            if(!lastInput.equals(s)){
                lastInput = s;
            }
        });
        this.locationBox.m_257771_(HINT);

        if(this.emitter != null) {
            // In edit mode the box only displays the emitter's current path, because the update
            // message carries no path.
            this.locationBox.m_94144_(this.emitter.getData().getPath().toString());

            this.locationBox.f_93623_ = false;
        }

        // Sliders start from the stored fields and write back on every change, so values survive
        // when init runs again, for example after a resize.
        this.xRotSlider = this.m_142416_(new ExSlider(this.f_96543_ / 2, 60, 100, 20, Rendering.ROT_X, Rendering.DEGREES, -180, 180, this.xRot, 0.1, b -> this.xRot = (float) b.getValue()));
        this.yRotSlider = this.m_142416_(new ExSlider(this.f_96543_ / 2, 90, 100, 20, Rendering.ROT_Y, Rendering.DEGREES, -180, 180, this.yRot, 0.1, b -> this.yRot = (float) b.getValue()));

        this.done = this.m_142416_(Button.m_253074_(CommonComponents.f_130655_, b -> {

            if(this.emitter != null) {
                MMSender.sendEmitterUpdate(this.emitter.m_19879_(), this.xRot, this.yRot, this.killWithAttachment, this.destroy);
            }else {
                // "bin:" selects a particle bundled with the mod, anything else is looked up in the snowstorm pack folder
                ResourceLocation loc;
                // Example: "bin:magic2.json" drops its four-character prefix and becomes
                // MovieMaker.id("particles/magic2.json"), while "rain.json" becomes
                // ResourceIO.pack("snowstorm/rain.json").
                if(this.lastInput.startsWith("bin:")) {
                    loc = MovieMaker.id("particles/" + this.lastInput.substring(4));
                }else {
                    loc = ResourceIO.pack("snowstorm/" + this.lastInput);
                }

                if (this.pos != null) {
                    // Example: clicking the top face (UP) of the block at (0,64,0) spawns the
                    // emitter at (0,65,0).
                    MMSender.sendEmitterSpawn(loc, this.pos.m_121945_(this.direction), this.xRot, this.yRot);
                } else {
                    // Only entity mode reaches here; the entity spawn message carries the entity
                    // id and kill flag but no rotation.
                    assert this.entity != null;
                    MMSender.sendEmitterSpawn(loc, this.entity.m_19879_(), this.killWithAttachment);
                }
            }

            // Closes the screen after any of the three branches.
            this.getMinecraft().m_91152_(null);
        }).m_252987_(this.f_96543_ / 2 - 70, this.f_96544_ / 2 + 70, 60, 20).m_253136_());

        // In entity mode rotation is not sent, so both sliders are disabled and carry ROT_WARN,
        // and the kill-with-attachment checkbox is offered instead.
        if(this.entity != null) {
            this.killWithAttachmentBox = this.m_142416_(new ExCheckbox(this.f_96543_ / 2 + 25, 30, this.killWithAttachment, b -> this.killWithAttachment = b));

            this.xRotSlider.f_93623_ = false;
            this.yRotSlider.f_93623_ = false;

            this.killWithAttachmentBox.m_257544_(Tooltip.m_257550_(KWA));

            this.xRotSlider.m_257544_(Tooltip.m_257550_(ROT_WARN));

            this.yRotSlider.m_257544_(Tooltip.m_257550_(ROT_WARN));


        }

        if(this.emitter != null) {
            // The destroy flag exists only in edit mode and travels in the emitter update message.
            this.destroyBox = this.m_142416_(new ExCheckbox(this.f_96543_ / 2, 120, DESTROY, this.destroy, b -> this.destroy = b));

            // Disabled again alongside a second EditBox flag, keeping the shown path read-only.
            this.locationBox.f_93623_ = false;
            this.locationBox.f_94098_ = false;
        }

        // Its click action is empty; the button exists to show the INFO tooltip.
        this.info = this.m_142416_(ToadClientUtils.createInfoButton(this.f_96543_ / 2 + 70, 10, b -> {}));
        this.info.m_257544_(Tooltip.m_257550_(INFO));
    }

    @Override
    protected boolean clickAtComponent(double mx, double my, int button) {
        // An empty Optional means no styled part of LINK is under the cursor, so the click is
        // reported as not handled.
        return ToadClientUtils.getStyleOf(this.f_96547_, LINK, mx, my, this.f_96543_ / 2 - 10, this.f_96544_ - 20)
                .map(this::m_5561_).orElse(false);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // LINK is drawn after super so it sits on top of the screen's widgets.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        graphics.m_280653_(this.f_96547_, LINK, this.f_96543_ / 2 + 150, this.f_96544_ - 20, 0x00000000);
    }
}
