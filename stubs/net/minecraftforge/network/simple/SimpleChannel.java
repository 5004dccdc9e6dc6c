// Stand-in for Forge 1.20.1 (not Forge): plain replacement holding the members MovieMaker calls.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import org.jetbrains.annotations.Nullable;

public class SimpleChannel {
    // The seam to the host: every packet sent on any channel goes here, encoded. The host hands it to the receiving
    // side with Packet.receive (on the server with the sending player). Until the host sets it, packets are dropped.
    public static volatile Consumer<Packet> transport = packet -> {};

    private final ResourceLocation name;
    private final String protocolVersion;
    private final Map<Integer, Message<?>> byIndex = new ConcurrentHashMap<>();
    private final Map<Class<?>, Message<?>> byType = new ConcurrentHashMap<>();

    public SimpleChannel(ResourceLocation name, String protocolVersion) {
        this.name = name;
        this.protocolVersion = protocolVersion;
    }

    public ResourceLocation getName() { return name; }

    public String getProtocolVersion() { return protocolVersion; }

    public <MSG> void registerMessage(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
                                     BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {
        if (index < 0 || index > 255) throw new IllegalArgumentException("Message index out of range: " + index);
        Message<MSG> message = new Message<>(index, type, encoder, decoder, handler, direction);
        if (byIndex.putIfAbsent(index, message) != null || byType.putIfAbsent(type, message) != null)
            throw new IllegalArgumentException("Message " + type.getName() + " or index " + index + " already registered on " + name);
    }

    // Host side: the registered message classes, by index.
    public Map<Integer, Class<?>> messageTypes() {
        Map<Integer, Class<?>> types = new java.util.TreeMap<>();
        byIndex.forEach((i, m) -> types.put(i, m.type()));
        return types;
    }

    public <MSG> void sendToServer(MSG message) { send(PacketDistributor.SERVER.noArg(), message); }

    @SuppressWarnings("unchecked")
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        Message<MSG> m = (Message<MSG>) byType.get(message.getClass());
        if (m == null) throw new IllegalArgumentException("Message " + message.getClass().getName() + " is not registered on " + name);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeByte(m.index());
        m.encoder().accept(message, buf);
        byte[] data = new byte[buf.readableBytes()];
        buf.getBytes(buf.readerIndex(), data);
        transport.accept(new Packet(this, target, data));
    }

    @SuppressWarnings("unchecked")
    private <MSG> void receive(Packet packet, @Nullable ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.wrappedBuffer(packet.data()));
        Message<MSG> m = (Message<MSG>) byIndex.get(buf.readUnsignedByte() & 0xFF);
        if (m == null) throw new IllegalStateException("Unknown message index on " + name);
        NetworkDirection direction = packet.direction();
        if (m.direction().isPresent() && m.direction().get() != direction)
            throw new IllegalStateException("Message " + m.type().getName() + " received in the wrong direction " + direction);
        MSG message = m.decoder().apply(buf);
        NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
        m.handler().accept(message, () -> context);
    }

    private record Message<MSG>(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
                                BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler, Optional<NetworkDirection> direction) {}

    // One encoded packet on its way; target.arg() is the ServerPlayer (PLAYER) or the level key (DIMENSION).
    public record Packet(SimpleChannel channel, PacketDistributor.PacketTarget target, byte[] data) {
        public NetworkDirection direction() { return target.getDirection(); }

        // Decodes the message on the receiving side and runs its handler; sender: the sending player for a packet
        // to the server, null for one to the client.
        public void receive(@Nullable ServerPlayer sender) { channel.receive(this, sender); }
    }
}
