// Replacement for Mojang Brigadier (not the library): one suggested completion.
package com.mojang.brigadier.suggestion;

public record Suggestion(int getStart, String getText) {
}
