/*
 * An abstract child screen of MorphSelectionScreen that edits a working Transform (rotation and
 * scale) plus a baby flag. Six sliders and a checkbox mutate this private state, and apply
 * receives it whenever the user turns back or the screen closes. Subclasses decide what apply does
 * with the result.
 */
package com.lorsara.moviemaker.client.screen.transform;

import com.lorsara.lib.api.client.screen.ex.ParentableToadLibScreen;
import com.lorsara.lib.api.client.screen.ex.widget.ExCheckbox;
import com.lorsara.lib.api.client.screen.ex.widget.ExSlider;
import com.lorsara.moviemaker.api.client.rendering.Rendering;
import com.lorsara.moviemaker.api.utils.math.Transform;
import com.lorsara.moviemaker.client.screen.MorphSelectionScreen;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@ParametersAreNonnullByDefault
@OnlyIn(Dist.CLIENT)
public abstract class ModelTransformSettingsScreen extends ParentableToadLibScreen<MorphSelectionScreen> {

    private static final Component TITLE = Component.m_237115_("mm.screen.model_transform");
    private static final Component BABY = Component.m_237115_("mm.screen.model_transform.baby");

    public ExCheckbox babyCheckbox;

    private boolean baby;
    /**
     * Filled from the constructor's original via set; only the sliders change it afterwards.
     */
    private final Transform transform = new Transform();

    public ModelTransformSettingsScreen(MorphSelectionScreen parent, Transform original, boolean baby) {
        super(TITLE, true, parent);
        this.baby = baby;
        this.transform.set(original);
    }

    public abstract void apply(Transform transform, boolean baby);

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Order is rotation x, y, z then scale x, y, z, and it must match the switch indices
        // below.
        float[] initial = {this.transform.getRotation().x(), this.transform.getRotation().y(), this.transform.getRotation().z(),
                this.transform.getScale().x(), this.transform.getScale().y(), this.transform.getScale().z()};

        // first row: rotation sliders, second row: scale sliders
        for(int i = 0; i < initial.length; i++) {
            // Example: i = 4 (scale y) gives row 1 and column 1, so the slider sits at x = 130, y
            // = 70.
            int row = i / 3;
            int col = i % 3;

            int x = 20 + col * 110;
            int y = 40 + row * 30;

            // Rotation runs from -180 to 180 in 1-degree steps; scale runs from -30 to 30 in 0.1
            // steps with an empty suffix.
            double min = i < 3 ? -180 : -30;
            double max = i < 3 ? 180 : 30;
            double step = i < 3 ? 1.0 : 0.1;
            Component suffix = i < 3 ? Rendering.DEGREES : CommonComponents.f_237098_;

            // A per-iteration copy of i, captured by the slider lambda.
            int idx = i;

            // Labels are offset by 3, so slider 0 uses TRANSFORM_LABELS[3].
            this.m_142416_(new ExSlider(x, y, 100, 20, Rendering.TRANSFORM_LABELS[3 + i], suffix, min, max, initial[i], step, v -> {
                float fv = (float) v.getValue();

                switch (idx) {
                    case 0 -> this.transform.getRotation().setX(fv);
                    case 1 -> this.transform.getRotation().setY(fv);
                    case 2 -> this.transform.getRotation().setZ(fv);
                    case 3 -> this.transform.getScale().setX(fv);
                    case 4 -> this.transform.getScale().setY(fv);
                    case 5 -> this.transform.getScale().setZ(fv);
                }
            }));
        }

        this.babyCheckbox = this.m_142416_(new ExCheckbox(20, this.f_96544_ / 2 - 40, BABY, this.baby, b -> this.baby = b));
    }

    @Override
    protected void onTurnBack() {
        super.onTurnBack();

        // Applies the edited state when navigating back to the parent screen.
        this.apply(this.transform, this.baby);
    }

    @Override
    public void m_7379_() {
        super.m_7379_();

        // Applies again on close, so edits also reach apply when the screen is closed.
        this.apply(this.transform, this.baby);
    }
}
