package com.lorsara.moviemaker.common.user.quest.reward;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.Consumer;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Reward identified by a script name and persisted as "id" and "script". load copies both the name
 * and the script name from the decoded instance onto this one.
 */
public class ScriptQuestReward extends AbstractQuestReward<ScriptQuestReward> {

    public static final Codec<ScriptQuestReward> CODEC = RecordCodecBuilder.create(reward -> reward.group(

            Codec.STRING.fieldOf("id").forGetter(AbstractQuestReward::toString),
            Codec.STRING.fieldOf("script").forGetter(ScriptQuestReward::getScriptName)
    ).apply(reward, ScriptQuestReward::new));

    /**
     * The field is not final because load replaces it in place.
     */
    private String scriptName;

    public ScriptQuestReward(String name, String scriptName) {
        super(name);

        this.scriptName = scriptName;
    }

    @Override
    public void complete(LivingEntity questHandler, Player player) {

    }

    @Override
    public Consumer<ScriptQuestReward> load() {
        return loaded -> {
            this.setName(loaded.toString());

            // Reads the other instance's private field directly, which works because both objects
            // are of this class.
            this.setScriptName(loaded.scriptName);
        };
    }

    @Override
    public Codec<ScriptQuestReward> codec() {
        return CODEC;
    }

    public void setScriptName(String scriptName) {
        this.scriptName = scriptName;
    }

    public String getScriptName() {
        return scriptName;
    }
}
