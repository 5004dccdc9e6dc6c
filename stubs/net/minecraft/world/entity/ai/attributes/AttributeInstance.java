// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute f_22087_;
    private double f_22093_;

    public AttributeInstance(Attribute attribute) { this.f_22087_ = attribute; this.f_22093_ = attribute.m_22082_(); }

    public double m_22115_() { return f_22093_; }
    public void m_22100_(double value) { this.f_22093_ = value; }
    public double m_22135_() { return f_22087_.m_6740_(f_22093_); }
}
