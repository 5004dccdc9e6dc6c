// Replacement for Mojang Brigadier (not the library): how far a command line was parsed, the context built, and the errors of the branches that failed.
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

/**
 * Brigadier keys the failed branches' errors by node in a map; this stub holds them in a list.
 */
public record ParseResults<S>(CommandContext<S> getContext, StringReader getReader, List<CommandSyntaxException> getExceptions) {
}
