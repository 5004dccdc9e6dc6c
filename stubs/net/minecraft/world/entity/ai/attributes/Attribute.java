// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final double f_22076_;
    private final String f_22078_;

    protected Attribute(String descriptionId, double defaultValue) { this.f_22078_ = descriptionId; this.f_22076_ = defaultValue; }

    public double m_22082_() { return f_22076_; }
    public double m_6740_(double value) { return value; }
}
