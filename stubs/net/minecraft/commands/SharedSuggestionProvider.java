// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public interface SharedSuggestionProvider {
    // offers each candidate that starts with what was typed, or whose part after the namespace does
    static CompletableFuture<Suggestions> m_82981_(Stream<String> candidates, SuggestionsBuilder builder) {
        String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
        candidates.filter(c -> matches(typed, c.toLowerCase(Locale.ROOT))).forEach(builder::suggest);
        return builder.buildFuture();
    }

    private static boolean matches(String typed, String candidate) {
        // Unlike Minecraft, never matches text right after an '_'.
        return candidate.startsWith(typed) || candidate.substring(candidate.indexOf(':') + 1).startsWith(typed);
    }
}
