/*
 * Wraps a single Molang expression whose codec reads and writes it exactly like a bare expression,
 * with no field name, by mapping into and out of the record.
 */
package com.lorsara.moviemaker.api.client.particle.snowstorm.data.event.entry;

import com.mojang.serialization.Codec;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.utils.resource.codecs.MoreCodecs;

public record MolangExpressionEntry(MolangExpression expression) {

    public static final Codec<MolangExpressionEntry> CODEC = MoreCodecs.MOLANG_EXPRESSION.xmap(MolangExpressionEntry::new, MolangExpressionEntry::expression);
}
