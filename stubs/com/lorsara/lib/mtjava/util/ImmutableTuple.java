// Replacement for the maker's MtJava library (not the library): a Minecraft Tuple whose two values cannot be replaced.
package com.lorsara.lib.mtjava.util;

import net.minecraft.util.Tuple;

public class ImmutableTuple<A, B> extends Tuple<A, B> {

    public ImmutableTuple(A a, B b) { super(a, b); }
}
