/*
 * Holds a particle morph's render settings (identifier, texture, material, billboard, tint,
 * lighting) and moves them between a SnowstormParticleEffect, NBT and a network buffer. fromEffect
 * captures them from a loaded effect. save and load round-trip them through a CompoundTag, with
 * billboard and tint going through their codecs, and write and read round-trip them through a
 * FriendlyByteBuf. The buffer path encodes billboard and tint field by field, so each read method
 * must consume exactly what its write counterpart produced, in the same order. Molang expressions
 * cross the buffer as their toString text and are recompiled on reading.
 */
package com.lorsara.moviemaker.api.morph.type.data;

import com.mojang.serialization.DataResult;
import com.lorsara.lib.mtjava.nio.MTNIO;
import com.lorsara.moviemaker.api.client.particle.snowstorm.SnowstormParticleEffect;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.SnowstormParticleDescription;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.apperance.ParticleBillboard;
import com.lorsara.moviemaker.api.client.particle.snowstorm.data.components.apperance.ParticleTinting;
import com.lorsara.moviemaker.api.molang.moonflower.molangcompiler.api.MolangExpression;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;
import com.lorsara.moviemaker.client.init.ParticleComponentTypes;
import com.lorsara.moviemaker.core.MovieMaker;

import java.util.List;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public record ParticleRenderInfo
(
        String identifier,
        ResourceLocation texture,
        SnowstormParticleDescription.RenderMaterial material,
        ParticleBillboard billboard,
        ParticleTinting tint,
        boolean lighting
)
{
    /**
     * Fallback instance whose billboard and tint are the same EMPTY values that fromEffect and
     * load substitute when a component is absent or fails to decode.
     */
    public static final ParticleRenderInfo EMPTY = new ParticleRenderInfo("mm:empty", ResourceIO.EMPTY, SnowstormParticleDescription.RenderMaterial.ALPHA_TEST, ParticleBillboard.EMPTY, ParticleTinting.EMPTY, false);

    /**
     * Lighting is recorded only as whether the lighting component is present; its contents are not
     * kept. A missing billboard or tint component becomes the matching EMPTY value.
     */
    public static ParticleRenderInfo fromEffect(SnowstormParticleEffect effect)
    {
        ParticleBillboard billboard = effect.getIfPresent(ParticleComponentTypes.APPEARANCE_BILLBOARD).orElse(ParticleBillboard.EMPTY);
        ParticleTinting tint = effect.getIfPresent(ParticleComponentTypes.APPEARANCE_TINTING).orElse(ParticleTinting.EMPTY);
        return new ParticleRenderInfo(effect.getDescription().identifier(), effect.getDescription().getTexture(), effect.getDescription().getMaterial(), billboard, tint, effect.has(ParticleComponentTypes.APPEARANCE_LIGHTING));
    }

    public static ParticleRenderInfo load(CompoundTag nbt) {

        ParticleBillboard billboard = ParticleBillboard.EMPTY;
        // If this check on the Billboard key fails, the billboard stays EMPTY and an error is
        // logged; save leaves the key out when encoding gave no result, so that case lands here
        // too.
        if(nbt.m_128441_("Billboard")) {
            DataResult<ParticleBillboard> result = ParticleBillboard.CODEC.parse(NbtOps.f_128958_, nbt.m_128469_("Billboard"));
            // A decode error is logged rather than thrown, and with no usable result the billboard
            // falls back to EMPTY, so a bad billboard does not stop the rest of the record from
            // loading.
            result.error().ifPresent(partial -> MovieMaker.LOGGER.error(MovieMaker.USER, "Failed to load billboard of particle morph. {}", partial.message()));
            billboard = result.result().orElse(ParticleBillboard.EMPTY);
        }
        else MovieMaker.LOGGER.error(MovieMaker.USER, "Fatal error while saving => billboard has been replaced with empty version.");

        ParticleTinting tinting = ParticleTinting.EMPTY;
        // Same handling as the billboard: a failed check on the Tint key or a failed decode leaves
        // ParticleTinting.EMPTY.
        if(nbt.m_128441_("Tint")) {
            DataResult<ParticleTinting> result = ParticleTinting.CODEC.parse(NbtOps.f_128958_, nbt.m_128469_("Tint"));
            result.error().ifPresent(partial -> MovieMaker.LOGGER.error(MovieMaker.USER, "Failed to load tint of particle morph. {}", partial.message()));
            tinting = result.result().orElse(ParticleTinting.EMPTY);
        }
        else MovieMaker.LOGGER.error(MovieMaker.USER, "Fatal error while saving => tint has been replaced with empty version.");

        // ID, Texture, Material and HasLighting are read with no presence check, unlike Billboard
        // and Tint; Texture goes through ResourceIO.parseId and Material through
        // RenderMaterial.BY_ID, using the int id that save stored.
        return new ParticleRenderInfo
                (
                        nbt.m_128461_("ID"),
                        ResourceIO.parseId(nbt.m_128461_("Texture")),
                        SnowstormParticleDescription.RenderMaterial.BY_ID.apply(nbt.m_128451_("Material")),
                        billboard,
                        tinting,
                        nbt.m_128471_("HasLighting")
                );
    }

    /**
     * Arguments are evaluated left to right, so this order (identifier, texture, material id,
     * billboard, tint, lighting flag) is the wire order and must match write.
     */
    public static ParticleRenderInfo read(FriendlyByteBuf buf)
    {
        return new ParticleRenderInfo(
                buf.m_130277_(),
                buf.m_130281_(),
                SnowstormParticleDescription.RenderMaterial.BY_ID.apply(buf.m_130242_()),
                readBillboard(buf),
                readTint(buf),
                buf.readBoolean()
        );
    }

    /**
     * Writes the same six fields in the order read expects; changing one side without the other
     * misaligns every field after the change.
     */
    public static void write(FriendlyByteBuf buf, ParticleRenderInfo info) {
        buf.m_130070_(info.identifier);
        buf.m_130085_(info.texture());
        buf.m_130130_(info.material().getID());
        writeBillboard(buf, info.billboard());
        writeTint(buf, info.tint());
        buf.writeBoolean(info.lighting());
    }

    public static ParticleBillboard readBillboard(FriendlyByteBuf buf) {
        // Each size expression arrives as text and is recompiled, and the list length is whatever
        // writeBillboard wrote for billboard.size().
        List<MolangExpression> size = buf.m_236845_(b -> MovieMaker.MOLANG_COMPILER.safeCompile(b.m_130277_()));
        ParticleBillboard.CameraMode mode = ParticleBillboard.CameraMode.BY_ID.apply(buf.readInt());
        ParticleBillboard.@Nullable UV uv = null;

        // This is the uv-presence flag from writeBillboard; when it is false nothing more of the
        // billboard follows, and uv stays null, which becomes Optional.empty below.
        if(buf.readBoolean()){

            int w = buf.readInt(),
                    h = buf.readInt();
            // Start UV and UV size are each an optional list of expressions, matching the two
            // optional lists written after width and height.
            Optional<List<MolangExpression>> suv = buf.m_236860_(b -> b.m_236845_(b2 -> MovieMaker.MOLANG_COMPILER.safeCompile(b2.m_130277_())));
            Optional<List<MolangExpression>> uvSize = buf.m_236860_(b -> b.m_236845_(b2 -> MovieMaker.MOLANG_COMPILER.safeCompile(b2.m_130277_())));
            ParticleBillboard.UV.@Nullable Flipbook flipbook = null;

            // Flipbook flag; the seven values below are read in the exact order writeBillboard
            // emits them: base, size and step UV lists, then optional fps, max frame,
            // stretch-to-lifetime and looped.
            if(buf.readBoolean()) {
                flipbook = new ParticleBillboard.UV.Flipbook(
                        buf.m_236845_(b -> MovieMaker.MOLANG_COMPILER.safeCompile(b.m_130277_())),
                        buf.m_236845_(b -> MovieMaker.MOLANG_COMPILER.safeCompile(b.m_130277_())),
                        buf.m_236845_(b -> MovieMaker.MOLANG_COMPILER.safeCompile(b.m_130277_())),
                        buf.m_236860_(fb -> fb.readFloat()),
                        buf.m_236860_(b -> MovieMaker.MOLANG_COMPILER.safeCompile(b.m_130277_())),
                        buf.m_236860_(fb -> fb.readBoolean()),
                        buf.m_236860_(fb -> fb.readBoolean())
                );
            }

            uv = new ParticleBillboard.UV(w, h, suv, uvSize, Optional.ofNullable(flipbook));
        }

        return new ParticleBillboard(size, mode, Optional.ofNullable(uv));
    }

    public static void writeBillboard(FriendlyByteBuf buf, ParticleBillboard billboard) {
        // Expressions are written as their toString text and readBillboard recompiles that text,
        // so what comes back is whatever source toString yields.
        buf.m_236828_(billboard.size(), (b, expression) -> b.m_130070_(expression.toString()));
        buf.writeInt(billboard.camera().getId());

        // Example: a billboard without UV writes the size list, the camera id and false, and
        // readBillboard then returns Optional.empty for uv.
        boolean hasUV = billboard.uv().isPresent();
        buf.writeBoolean(hasUV);

        if(hasUV) {
            ParticleBillboard.UV uv = billboard.uv().get();

            buf.writeInt(uv.getW());
            buf.writeInt(uv.getH());
            buf.m_236835_(uv.getUV(), (fb, list) -> buf.m_236828_(list, (b, exp) -> b.m_130070_(exp.toString())));
            buf.m_236835_(uv.getUVSize(), (fb, list) -> buf.m_236828_(list, (b, exp) -> b.m_130070_(exp.toString())));

            boolean hasFlipbook = uv.getFlipbook().isPresent();
            buf.writeBoolean(hasFlipbook);

            if(hasFlipbook){
                final var flipbook = uv.getFlipbook().get();

                buf.m_236828_(flipbook.baseUV(), (b, exp) -> b.m_130070_(exp.toString()));
                buf.m_236828_(flipbook.sizeUV(), (b, exp) -> b.m_130070_(exp.toString()));
                buf.m_236828_(flipbook.stepUV(), (b, exp) -> b.m_130070_(exp.toString()));
                buf.m_236835_(flipbook.fps(), FriendlyByteBuf::writeFloat);
                buf.m_236835_(flipbook.maxFrame(), (b, exp) -> b.m_130070_(exp.toString()));
                buf.m_236835_(flipbook.stretch2Lifetime(), FriendlyByteBuf::writeBoolean);
                buf.m_236835_(flipbook.looped(), FriendlyByteBuf::writeBoolean);
            }

        }
    }

    public static ParticleTinting readTint(FriendlyByteBuf buf) {

        // This all-empty colour is the result when the tag byte is not 0, 1 or 2.
        var description = new ParticleTinting.Color(Optional.empty(), Optional.empty(), Optional.empty(), Optional.empty());

        // Tag 0 is an expression list, tag 1 a solid float list, and tag 2 an optional interpolant
        // followed by an optional gradient map from float to string.
        switch (buf.readByte()) {
            case 0 -> description = new ParticleTinting.Color(Optional.of(buf.m_236845_(b -> MovieMaker.MOLANG_COMPILER.safeCompile(b.m_130277_()))), Optional.empty(), Optional.empty(), Optional.empty());
            case 1 -> description = new ParticleTinting.Color(Optional.empty(), Optional.of(MTNIO.readFloatList(buf)), Optional.empty(), Optional.empty());
            case 2 -> description = new ParticleTinting.Color
            (
                    Optional.empty(),
                    Optional.empty(),
                    buf.m_236860_(b -> MovieMaker.MOLANG_COMPILER.safeCompile(b.m_130277_())),
                    buf.m_236860_(b -> b.m_236847_(fb -> fb.readFloat(), fb -> fb.m_130277_()))
            );
        }

        return new ParticleTinting(description);
    }

    public static void writeTint(FriendlyByteBuf buf, ParticleTinting tint) {

        ParticleTinting.Color color = tint.color();

        // Only one representation is sent, chosen in the order expression, then solid, then
        // gradient; for example, a colour with both an expression and a solid list is read back
        // with the solid list empty.
        if(color.expression().isPresent()) {
            buf.writeByte(0);
            buf.m_236828_(color.expression().get(), (b, expression) -> b.m_130070_(expression.toString()));
        }
        else if(color.solid().isPresent()) {
            buf.writeByte(1);
            buf.m_236828_(color.solid().get(), (b, value) -> b.writeFloat(value));
        }
        else if(color.gradient().isPresent()) {
            buf.writeByte(2);
            buf.m_236835_(color.interpolant(), (b, interpolant) -> b.m_130070_(interpolant.toString()));
            buf.m_236835_(color.gradient(), (b, map) -> {
                b.m_236831_(map, (fb, number) -> fb.writeFloat(number), (fb, text) -> fb.m_130070_(text));
            });
        }
        else {
            // Fallback: solid white, written as a four-element float list
            buf.writeByte(1);
            // Tag 1 covers both a real solid list and this fallback, so a colour with no
            // representation at all is read back as solid white rather than as the all-empty
            // colour.
            buf.m_130130_(4);
            buf.writeFloat(1F);
            buf.writeFloat(1F);
            buf.writeFloat(1F);
            buf.writeFloat(1F);
        }
    }
    /*
    NBT
     */

    public CompoundTag save()
    {
        // Texture is stored as its string form and Material as its int id, while Billboard and
        // Tint are stored as codec-encoded tags, matching what load reads.
        CompoundTag nbt = new CompoundTag();
        nbt.m_128359_("ID", identifier);
        nbt.m_128359_("Texture", texture().toString());
        nbt.m_128405_("Material", material().getID());

        // An encode error is logged, and if encoding gives no result the key is left out, which
        // load then treats as missing and replaces with EMPTY.
        DataResult<Tag> result0 = ParticleBillboard.CODEC.encodeStart(NbtOps.f_128958_, billboard());
        result0.error().ifPresent(partial -> MovieMaker.LOGGER.error(MovieMaker.USER, "Failed to save billboard of particle morph. {}", partial.message()));
        result0.result().ifPresent(tag -> nbt.m_128365_("Billboard", tag));

        DataResult<Tag> result1 = ParticleTinting.CODEC.encodeStart(NbtOps.f_128958_, tint());
        result1.error().ifPresent(partial -> MovieMaker.LOGGER.error(MovieMaker.USER, "Failed to save tint of particle morph. {}", partial.message()));
        // The tint follows the same rule as the billboard: logged on error, and the Tint key is
        // written only when encoding produced a tag.
        result1.result().ifPresent(tag -> nbt.m_128365_("Tint", tag));

        nbt.m_128379_("HasLighting", lighting());
        return nbt;
    }
}
