// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.util.random;

public interface WeightedEntry {
    Weight m_142631_();

    static <T> Wrapper<T> m_146290_(T data, int weight) { return new Wrapper<>(data, Weight.m_146282_(weight)); }

    class Wrapper<T> implements WeightedEntry {
        private final T data;
        private final Weight weight;

        Wrapper(T data, Weight weight) {
            this.data = data;
            this.weight = weight;
        }

        public T m_146310_() { return data; }
        public Weight m_142631_() { return weight; }
        public String toString() { return weight + ":" + data; }
    }
}
