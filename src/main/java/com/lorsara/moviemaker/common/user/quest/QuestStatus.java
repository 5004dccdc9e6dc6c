package com.lorsara.moviemaker.common.user.quest;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.util.StringRepresentable;

/**
 * Serializable quest availability, in which each constant carries the lowercase string that CODEC
 * writes and reads.
 */
@MethodsReturnNonnullByDefault
public enum QuestStatus implements StringRepresentable {

    UNAVAILABLE("unavailable"),
    AVAILABLE("available"),
    IN_PROGRESS("in_progress"),
    COMPLETED("completed");

    public static final StringRepresentable.EnumCodec<QuestStatus> CODEC = StringRepresentable.m_216439_(QuestStatus::values);
    public final String name;

    QuestStatus(String name) {
        this.name = name;
    }

    public static QuestStatus byName(String name) {
        // Resolves a constant through CODEC, passing AVAILABLE to m_262792_ along with the name.
        return CODEC.m_262792_(name, AVAILABLE);
    }

    public String m_7912_() {
        return this.name;
    }
}
