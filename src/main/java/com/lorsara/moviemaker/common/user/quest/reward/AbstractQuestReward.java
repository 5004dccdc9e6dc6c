package com.lorsara.moviemaker.common.user.quest.reward;

import com.lorsara.moviemaker.api.utils.resource.codecs.ProcessedClassCodec;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Root of the quest reward types. It holds a mutable name, exposes that name through toString,
 * which each subclass codec writes as "id", and leaves complete to subclasses.
 */
public abstract class AbstractQuestReward<S extends AbstractQuestReward<S>> implements ProcessedClassCodec<S> {

    /**
     * One random source is shared by every reward instance, and the randomized subclasses pass it
     * to their entries.
     */
    protected static final RandomSource RANDOM = RandomSource.m_216327_();

    private String name;

    public AbstractQuestReward(String name) {
        this.name = name;
    }

    public abstract void complete(LivingEntity questHandler, Player player);

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String elementNaming() {
        return "quest reward: " + this.name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
