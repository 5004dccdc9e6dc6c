package com.lorsara.moviemaker.common.user.quest;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.util.StringRepresentable;

/**
 * Serializable quest outcome, in which each constant carries the lowercase string that CODEC
 * writes and reads.
 */
@MethodsReturnNonnullByDefault
public enum QuestCompletionStatus implements StringRepresentable {

    NONE("none"),
    COMPLETED("completed"),
    FAILED("failed");

    public static final StringRepresentable.EnumCodec<QuestCompletionStatus> CODEC = StringRepresentable.m_216439_(QuestCompletionStatus::values);
    public final String name;

    QuestCompletionStatus(String name) {
        this.name = name;
    }

    public static QuestCompletionStatus byName(String name) {
        // Resolves a constant through CODEC, passing NONE to m_262792_ along with the name.
        return CODEC.m_262792_(name, NONE);
    }

    public String m_7912_() {
        return this.name;
    }
}
