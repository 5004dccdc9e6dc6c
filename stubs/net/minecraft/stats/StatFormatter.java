// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.stats;

import java.util.Locale;

public interface StatFormatter {
    StatFormatter f_12873_ = value -> String.format(Locale.ROOT, "%,d", value);

    String m_12878_(int value);
}
