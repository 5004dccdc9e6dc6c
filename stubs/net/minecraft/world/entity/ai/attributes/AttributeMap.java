// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> f_22139_ = new HashMap<>();
    private final AttributeSupplier f_22141_;

    public AttributeMap(AttributeSupplier supplier) { this.f_22141_ = supplier; }

    /**
     * Any attribute gets an instance here; in Minecraft, one the supplier lacks gives null.
     */
    public AttributeInstance m_22146_(Attribute attribute) {
        return f_22139_.computeIfAbsent(attribute, a -> {
            AttributeInstance instance = new AttributeInstance(a);
            instance.m_22100_(f_22141_.m_22245_(a));
            return instance;
        });
    }
    public double m_22181_(Attribute attribute) { return m_22146_(attribute).m_22135_(); }
}
