// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> f_22241_;

    AttributeSupplier(Map<Attribute, Double> values) { this.f_22241_ = values; }

    public static Builder m_22244_() { return new Builder(); }
    /**
     * An attribute that is not listed gives its default here, while Minecraft throws
     * IllegalArgumentException.
     */
    public double m_22245_(Attribute attribute) { return f_22241_.getOrDefault(attribute, attribute.m_22082_()); }

    public static class Builder {
        private final Map<Attribute, Double> values = new HashMap<>();

        public Builder m_22268_(Attribute attribute, double value) { values.put(attribute, value); return this; }
        public AttributeSupplier m_22265_() { return new AttributeSupplier(new HashMap<>(values)); }
    }
}
