/*
 * Pairs a texture location with optional animation settings and answers animation queries from
 * them. The codec decodes a required "texture" and an optional "animation" field, and the
 * animation queries all go through getAnimationData.
 */
package com.lorsara.moviemaker.api.client.resource;

import com.machinezoo.noexception.optional.OptionalSupplier;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.OptionalInt;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public class TextureData {

    public static final Codec<TextureData> CODEC = RecordCodecBuilder.create($ -> $.group(
            ResourceLocation.f_135803_.fieldOf("texture").forGetter(TextureData::getTextureLocation),
            TextureAnimationData.CODEC.optionalFieldOf("animation").forGetter(TextureData::getAnimationData)
    ).apply($, (texture, anim) -> new TextureData(texture, anim.orElse(null))));

    private final ResourceLocation textureLocation;
    private final OptionalSupplier<TextureAnimationData> animationData;
    @Nullable
    private final NativeImage image;

    public TextureData(ResourceLocation textureLocation, @Nullable TextureAnimationData animationData) {
        this.textureLocation = textureLocation;
        // The supplier yields an empty Optional when null was passed, so getAnimationData never
        // hands callers null.
        this.animationData = () -> Optional.ofNullable(animationData);
        this.image = null;
    }

    @Nullable
    public NativeImage getImage() {
        return this.image;
    }

    public ResourceLocation getTextureLocation() {
        return textureLocation;
    }

    public Optional<TextureAnimationData> getAnimationData() {
        return animationData.get();
    }

    public boolean animated() {
        return this.getAnimationData().isPresent();
    }

    public boolean interpolated() {
        // False both when there is no animation and when its interpolate flag is off.
        return this.getAnimationData().isPresent() && this.getAnimationData().get().interpolate();
    }

    public OptionalInt getAnimationFramerate() {
        // Empty when unanimated; otherwise the framerate, which is 1 if none was given.
        return this.getAnimationData().map(d -> OptionalInt.of(d.getFramerate())).orElse(OptionalInt.empty());
    }

    public OptionalInt getAnimationFrames(int frameH) {
        if (this.getImage() == null) return OptionalInt.empty();
        return this.getAnimationData().map(d -> OptionalInt.of(d.getTotalFrames(this.getImage().m_85084_() / frameH))).orElse(OptionalInt.empty());
    }
}
