// Stand-in for Forge 1.20.1 (not Forge): plain replacement holding the members MovieMaker calls.
package net.minecraftforge.resource;

import java.io.InputStream;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;
import net.minecraft.server.packs.resources.IoSupplier;
import org.jetbrains.annotations.Nullable;

// One pack made of several: resources come from the first delegate that has them; the "pack" metadata is given.
public class DelegatingPackResources implements PackResources {
    private final String packId;
    private final boolean builtin;
    private final PackMetadataSection packMeta;
    private final List<? extends PackResources> delegates;

    public DelegatingPackResources(String packId, boolean isBuiltin, PackMetadataSection packMeta, List<? extends PackResources> packs) {
        this.packId = packId;
        // Stored but never read, because this class has no isBuiltin override; Forge's version
        // reports this flag as the pack's builtin state.
        this.builtin = isBuiltin;
        this.packMeta = packMeta;
        this.delegates = packs;
    }

    @Nullable
    @Override
    public IoSupplier<InputStream> m_8017_(String... paths) {
        for (PackResources pack : delegates) {
            IoSupplier<InputStream> found = pack.m_8017_(paths);
            if (found != null) return found;
        }
        return null;
    }

    @Nullable
    @Override
    public IoSupplier<InputStream> m_214146_(PackType type, ResourceLocation location) {
        for (PackResources pack : delegates) {
            if (!pack.m_5698_(type).contains(location.m_135827_())) continue;
            IoSupplier<InputStream> found = pack.m_214146_(type, location);
            if (found != null) return found;
        }
        return null;
    }

    @Override
    public void m_8031_(PackType type, String namespace, String path, ResourceOutput output) {
        for (PackResources pack : delegates) pack.m_8031_(type, namespace, path, output);
    }

    @Override
    public Set<String> m_5698_(PackType type) {
        Set<String> namespaces = new LinkedHashSet<>();
        for (PackResources pack : delegates) namespaces.addAll(pack.m_5698_(type));
        return namespaces;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T> T m_5550_(MetadataSectionSerializer<T> serializer) {
        return "pack".equals(serializer.m_7991_()) ? (T) packMeta : null;
    }

    @Override
    public String m_5542_() { return packId; }

    @Override
    public void close() {
        for (PackResources pack : delegates) pack.close();
    }
}
