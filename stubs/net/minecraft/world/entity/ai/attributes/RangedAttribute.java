// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.attributes;

public class RangedAttribute extends Attribute {
    private final double f_22307_, f_22308_;

    public RangedAttribute(String descriptionId, double defaultValue, double min, double max) {
        super(descriptionId, defaultValue);
        this.f_22307_ = min;
        this.f_22308_ = max;
    }

    @Override public double m_6740_(double value) { return Double.isNaN(value) ? f_22307_ : Math.max(f_22307_, Math.min(f_22308_, value)); }
}
