/*
 * Functional sink for chat Components; EMPTY discards everything sent to it.
 */
package com.lorsara.moviemaker.api.client.utils;

import net.minecraft.network.chat.Component;

@FunctionalInterface
public interface Sender
{
	Sender EMPTY = c -> {};
	
	void send(Component component);
}
