/*
 * Ties one OpenAL source id to one auxiliary effect slot, created in the constructor, and to a map
 * of EFX effects created on demand. getOrCreate generates and types an effect the first time a
 * type is requested. apply walks the types already in the map, sets their parameters, loads each
 * effect into the slot and routes the source's send 0 to that slot. apply only visits types
 * already in the map, so effects must be added through getOrCreate beforehand, and removeEffect
 * deletes an effect and drops its entry.
 */
package com.lorsara.moviemaker.api.client.audio.source.efx;

import com.lorsara.lib.mtjava.floats.OptionalFloat;
import com.lorsara.moviemaker.api.client.audio.error.EFXEffectException;

import it.unimi.dsi.fastutil.objects.Reference2IntMap;
import it.unimi.dsi.fastutil.objects.Reference2IntOpenHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.openal.AL10;
import org.lwjgl.openal.AL11;
import org.lwjgl.openal.EXTEfx;

/**
 * A class that represents an OpenAL source with EFX extension effects attached to it.
 */

@OnlyIn(Dist.CLIENT)
public class EFXSource {

    /**
     * Maps each effect type to the OpenAL effect id generated for it; the keys are compared by
     * reference.
     */
    private final Reference2IntMap<EFXType> effects = new Reference2IntOpenHashMap<>();

    private final int source;
    private final int effectSlotId;

    public EFXSource(int channel) {
        this.source = channel;
        this.effectSlotId = EXTEfx.alGenAuxiliaryEffectSlots();
    }

    /**
     * Applies the given effects to the source.
     * @throws EFXEffectException if the effect could not be created.
     */
    public void apply(@Nullable LevelAccessor level, @Nullable BlockPos pos, OptionalFloat delay, OptionalFloat depth, float amplitude) throws EFXEffectException {
        // getOrCreate only returns existing ids here, because every key being visited is already
        // in the map, so the map is not modified during iteration.
        for(EFXType effect : this.effects.keySet()) {
            int id = getOrCreate(effect);
            // Zero is the map's default value for a missing key, so it is treated as having no
            // effect.
            if(id != 0) {
                if(effect == EFXType.REVERB || effect == EFXType.REVERB_EAX) {

                    // Without both a level and a position, the reverb keeps whatever parameters it
                    // had before.
                    if(level != null && pos != null) {
                        EFXEnvironment.applyEnvironment(effect, id, EFXEnvironment.calculateEnvironment(level, pos));
                    }

                }else if(effect == EFXType.ECHO && delay.isPresent()) {

                    EXTEfx.alEffectf(id, EXTEfx.AL_ECHO_DELAY, delay.getAsFloat());

                }else if(effect == EFXType.CHORUS) {
                    if(depth.isPresent()) EXTEfx.alEffectf(id, EXTEfx.AL_CHORUS_DEPTH, depth.getAsFloat());
                    // Chorus rate grows with amplitude: 0.5 gives 1 + 0.5 * 2 = 2.0.
                    EXTEfx.alEffectf(id, EXTEfx.AL_CHORUS_RATE, 1.0f + (amplitude * 2.0f));
                }
            }else {
                throw new EFXEffectException("Failed to get effect id", effect);
            }

            // The effect is loaded into the slot after its parameters are set, because EFX takes
            // the effect's settings when it is attached.
            EXTEfx.alAuxiliaryEffectSloti(this.effectSlotId, EXTEfx.AL_EFFECTSLOT_EFFECT, id);
            AL11.alSource3i(this.source, EXTEfx.AL_AUXILIARY_SEND_FILTER, this.effectSlotId, 0, EXTEfx.AL_FILTER_NULL);
        }
    }

    /**
     * On the first request the effect is generated and then typed, with the AL error state checked
     * after each step. If typing fails, the new effect is deleted before throwing, so nothing is
     * stored for a failed type.
     */
    public int getOrCreate(EFXType type) throws EFXEffectException {
        if(this.effects.containsKey(type)) {
            return getSlot(type);
        }

        int effect = EXTEfx.alGenEffects();
        int error = AL10.alGetError();
        if(error != AL10.AL_NO_ERROR) {
            throw new EFXEffectException("Failed to generate effect", type);
        }

        EXTEfx.alEffecti(effect, EXTEfx.AL_EFFECT_TYPE, type.asOpenAlFormat());
        if(AL10.alGetError() != AL10.AL_NO_ERROR) {
            EXTEfx.alDeleteEffects(effect);
            throw new EFXEffectException("Failed to set effect type", type);
        }

        this.effects.put(type, effect);
        return effect;
    }

    /**
     * Does nothing when the type has no effect; otherwise the AL effect is deleted and then its
     * entry is removed.
     */
    public void removeEffect(EFXType type) {
        if(this.effects.containsKey(type)) {
            EXTEfx.alDeleteEffects(getSlot(type));
            this.effects.removeInt(type);
        }
    }

    /**
     * Returns the stored effect id for the type, not the slot id, or the map's default of 0 when
     * the type is absent.
     */
    public int getSlot(EFXType type) {
        return this.effects.getInt(type);
    }

    /**
     * The live map is returned, so entries callers change here alter what apply visits.
     */
    public Reference2IntMap<EFXType> getEffects() {
        return effects;
    }
}
