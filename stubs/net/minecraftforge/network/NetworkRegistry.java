// Stand-in for Forge 1.20.1 (not Forge): plain replacement holding the members MovieMaker calls.
package net.minecraftforge.network;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new ConcurrentHashMap<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                 Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        SimpleChannel channel = new SimpleChannel(name, networkProtocolVersion.get());
        // Unlike Forge, which keeps both predicates to check the other side's version when
        // connecting, this stub only tests the channel's own version, once, here.
        if (!clientAcceptedVersions.test(channel.getProtocolVersion()) || !serverAcceptedVersions.test(channel.getProtocolVersion()))
            throw new IllegalStateException("Channel " + name + " refuses its own protocol version");
        if (CHANNELS.putIfAbsent(name, channel) != null) throw new IllegalArgumentException("Channel " + name + " already exists");
        return channel;
    }

    // Host side: the channel of that name, or null.
    public static SimpleChannel findChannel(ResourceLocation name) { return CHANNELS.get(name); }
}
