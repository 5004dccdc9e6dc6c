package com.lorsara.moviemaker.common.user.quest;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.util.func.SelfFunction;
import com.lorsara.moviemaker.api.utils.resource.codecs.ProcessedRecordCodec;

/**
 * Immutable quest description, read and written through CODEC, with one status enum for where the
 * quest stands and another for how it ended.
 */
public record Quest(String key, String name, String description,
                    String reward, QuestStatus status,
                    QuestCompletionStatus completionStatus) implements ProcessedRecordCodec<Quest> {

    /**
     * Two stored field names differ from their component names: name is stored as "id" and
     * description as "desc". The group order must match the record's component order, because
     * Quest::new receives the values by position.
     */
    public static final Codec<Quest> CODEC = RecordCodecBuilder.create(quest -> quest.group(

        Codec.STRING.fieldOf("key").forGetter(Quest::key),
        Codec.STRING.fieldOf("id").forGetter(Quest::name),
        Codec.STRING.fieldOf("desc").forGetter(Quest::description),
        Codec.STRING.fieldOf("reward").forGetter(Quest::reward),
        QuestStatus.CODEC.fieldOf("status").forGetter(Quest::status),
        QuestCompletionStatus.CODEC.fieldOf("completion_status").forGetter(Quest::completionStatus)
    ).apply(quest, Quest::new));

    @Override
    public Codec<Quest> codec() {
        return CODEC;
    }

    @Override
    public String elementNaming() {
        return "quest: " + this.key();
    }

    @Override
    public SelfFunction<Quest> load() {
        // Builds a new Quest from every component of the loaded one and leaves this record
        // unchanged.
        return loaded -> new Quest(loaded.key(), loaded.name, loaded.description(), loaded.reward(), loaded.status(), loaded.completionStatus());
    }
}
