// Replacement for the maker's MtJava library (not the library): a byte value that threads can share.
package com.lorsara.lib.mtjava.concurrent;

public class AtomicByte {

    private volatile byte value;

    public AtomicByte() {}

    public byte get() { return value; }

    public void set(byte value) { this.value = value; }
}
