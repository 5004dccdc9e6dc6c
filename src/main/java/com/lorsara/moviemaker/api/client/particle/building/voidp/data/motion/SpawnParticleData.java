/*
 * Holds a spawn position as a list of Molang expressions plus initial X and Y rotation
 * expressions. Nothing here checks the list length.
 */
package com.lorsara.moviemaker.api.client.particle.building.voidp.data.motion;

import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;

import java.util.List;

public record SpawnParticleData(List<MolangExpression> position,
                                MolangExpression initialXRot,
                                MolangExpression initialYRot)
{
}
