// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.stats;

public class Stat<T> {
    private final StatType<T> f_12849_;
    private final T f_12850_;
    private final StatFormatter f_12851_;

    protected Stat(StatType<T> type, T value, StatFormatter formatter) { this.f_12849_ = type; this.f_12850_ = value; this.f_12851_ = formatter; }

    public String toString() { return f_12849_ + ":" + f_12850_; }
}
