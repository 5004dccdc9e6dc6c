/*
 * Cancelable Forge event that carries no data of its own.
 */
package com.lorsara.moviemaker.api.event.morph;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class MorphAcquiredEvent extends Event
{
	
}
