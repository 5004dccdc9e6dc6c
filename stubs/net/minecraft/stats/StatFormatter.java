// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.stats;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public interface StatFormatter {
    DecimalFormat f_12872_ = new DecimalFormat("########0.00", DecimalFormatSymbols.getInstance(Locale.ROOT));
    StatFormatter f_12873_ = value -> String.format(Locale.ROOT, "%,d", value);
    StatFormatter f_12874_ = value -> f_12872_.format(value * 0.1D);

    String m_12878_(int value);
}
