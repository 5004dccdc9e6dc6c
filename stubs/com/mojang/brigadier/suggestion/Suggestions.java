// Replacement for Mojang Brigadier (not the library): the completions offered for a command line.
package com.mojang.brigadier.suggestion;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * Holds no range, unlike Brigadier's Suggestions, which also carries a StringRange.
 */
public record Suggestions(List<Suggestion> getList) {

    public static CompletableFuture<Suggestions> empty() {
        return CompletableFuture.completedFuture(new Suggestions(List.of()));
    }
}
