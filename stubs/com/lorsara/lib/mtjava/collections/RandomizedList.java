// Replacement for the maker's MtJava library (not the library): an ArrayList that can hand out a random element.
package com.lorsara.lib.mtjava.collections;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.ThreadLocalRandom;

public class RandomizedList<E> extends ArrayList<E> {

    public RandomizedList() {}

    public Optional<E> getRandom() {
        return isEmpty() ? Optional.empty() : Optional.ofNullable(get(ThreadLocalRandom.current().nextInt(size())));
    }
}
