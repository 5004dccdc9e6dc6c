// Stand-in for Minecraft 1.20.1 (not the game): a named key binding with its key and category; every mapping is kept by name.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraftforge.client.settings.IKeyConflictContext;

public class KeyMapping {
    /** ALL: every mapping by name */
    public static final Map<String, KeyMapping> f_90809_ = new LinkedHashMap<>();
    private final String name;
    private final String category;
    private final InputConstants.Key key;

    public KeyMapping(String name, IKeyConflictContext context, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.key = type.m_84895_(keyCode);
        this.category = category;
        f_90809_.put(name, this);
    }

    /** Forge: getKey */
    public InputConstants.Key getKey() { return key; }
    @Override public String toString() { return name + "=" + key; }
}
