// Replacement for Mojang Brigadier (not the library): a text that can be shown to the user (chat components implement it).
package com.mojang.brigadier;

public interface Message {

    String getString();
}
