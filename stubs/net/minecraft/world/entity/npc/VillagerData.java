// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.npc;

public class VillagerData {
    private final VillagerType f_35550_;
    private final VillagerProfession f_35551_;
    private final int f_35552_;

    public VillagerData(VillagerType type, VillagerProfession profession, int level) {
        this.f_35550_ = type;
        this.f_35551_ = profession;
        this.f_35552_ = Math.max(1, level);
    }

    public VillagerType m_35560_() { return f_35550_; }
    public VillagerProfession m_35571_() { return f_35551_; }
    public int m_35576_() { return f_35552_; }
    public VillagerData m_35567_(VillagerType type) { return new VillagerData(type, f_35551_, f_35552_); }
}
