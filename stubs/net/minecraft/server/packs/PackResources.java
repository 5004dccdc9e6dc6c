// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.server.packs;

import java.io.IOException;
import java.io.InputStream;
import java.util.Set;
import java.util.function.BiConsumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;
import net.minecraft.server.packs.resources.IoSupplier;
import org.jetbrains.annotations.Nullable;

public interface PackResources extends AutoCloseable {
    @Nullable IoSupplier<InputStream> m_8017_(String... elements);
    @Nullable IoSupplier<InputStream> m_214146_(PackType type, ResourceLocation location);
    void m_8031_(PackType type, String namespace, String path, ResourceOutput output);
    Set<String> m_5698_(PackType type);
    @Nullable <T> T m_5550_(MetadataSectionSerializer<T> serializer) throws IOException;
    String m_5542_();
    @Override void close();

    interface ResourceOutput extends BiConsumer<ResourceLocation, IoSupplier<InputStream>> {}
}
