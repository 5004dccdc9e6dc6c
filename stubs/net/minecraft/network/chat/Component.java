// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;
import net.minecraft.network.chat.contents.LiteralContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.util.FormattedCharSequence;

import java.util.List;

public interface Component extends Message {
    Style m_7383_();

    ComponentContents m_214077_();

    List<Component> m_7360_();

    // the readable text: own contents, then the siblings
    String getString();

    default MutableComponent m_6879_() { return MutableComponent.m_237204_(m_214077_()); }

    /**
     * Each sibling is copied in turn here, unlike the game's copy(), which puts the same sibling
     * objects into a new list.
     */
    default MutableComponent m_6881_() {
        MutableComponent copy = m_6879_().m_6270_(m_7383_());
        m_7360_().forEach(s -> copy.m_7220_(s.m_6881_()));
        return copy;
    }

    FormattedCharSequence m_7532_();

    static MutableComponent m_237113_(String text) { return MutableComponent.m_237204_(new LiteralContents(text)); }

    static MutableComponent m_237115_(String key) { return MutableComponent.m_237204_(new TranslatableContents(key, new Object[0])); }

    static MutableComponent m_237110_(String key, Object... args) { return MutableComponent.m_237204_(new TranslatableContents(key, args)); }

    static MutableComponent m_237119_() { return MutableComponent.m_237204_(ComponentContents.f_237124_); }
}
