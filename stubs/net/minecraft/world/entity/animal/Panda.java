// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Panda extends Animal {
    /**
     * The game keeps both genes in synched entity data, not plain fields.
     */
    private Gene mainGene = Gene.NORMAL, hiddenGene = Gene.NORMAL;

    public Panda(EntityType<? extends Panda> type, Level level) { super(type, level); }

    public Gene m_29154_() { return mainGene; }
    public void m_29099_(Gene gene) { this.mainGene = gene; }
    public Gene m_29155_() { return hiddenGene; }
    public void m_29116_(Gene gene) { this.hiddenGene = gene; }

    public enum Gene {
        NORMAL, LAZY, WORRIED, PLAYFUL, BROWN, WEAK, AGGRESSIVE;

        public int m_29247_() { return ordinal(); }
        public static Gene m_29248_(int id) { return id >= 0 && id < values().length ? values()[id] : NORMAL; }
    }
}
