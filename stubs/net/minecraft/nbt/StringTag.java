// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.nbt;

public class StringTag implements Tag {
    private final String data;

    private StringTag(String data) { this.data = data; }

    public static StringTag m_129297_(String data) { return new StringTag(data); }

    public byte m_7060_() { return TAG_STRING; }
    public StringTag m_6426_() { return this; }
    public String m_7916_() { return data; }
    public boolean equals(Object o) { return o instanceof StringTag s && s.data.equals(data); }
    public int hashCode() { return data.hashCode(); }

    public String toString() { return m_129303_(data); }

    /**
     * Always double-quotes; the game single-quotes text containing a double quote.
     */
    public static String m_129303_(String s) {
        return '"' + s.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
