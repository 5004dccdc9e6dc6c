/*
 * Builds network messages for morphs, particle emitters, image blocks, player data and camera
 * profiles, and hands each one to MovieMaker. Client-to-server messages go through sendToServer,
 * and server-to-client ones go through sendToPlayer or sendToDimension. Morphs always travel as a
 * CompoundTag made by MorphUtils.saveMorph with the owning entity, and camera profiles travel as
 * their toString() text. The class keeps no state, and every method is a single static send.
 */
package com.lorsara.moviemaker.core.messages;

import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.api.morph.Morph;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.common.camera.profile.CameraProfile;
import com.lorsara.moviemaker.common.user.morph.PlayerMorphHolder;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.core.messages.client.C2SAcceptTexturePlacerConfig;
import com.lorsara.moviemaker.core.messages.client.C2SCreateEmptyCustomization;
import com.lorsara.moviemaker.core.messages.client.C2SPlayerTransform;
import com.lorsara.moviemaker.core.messages.client.camera.C2SCameraProfilePause;
import com.lorsara.moviemaker.core.messages.client.camera.C2SCameraProfileResume;
import com.lorsara.moviemaker.core.messages.client.camera.C2SCameraProfileStart;
import com.lorsara.moviemaker.core.messages.client.camera.C2SCameraProfileStop;
import com.lorsara.moviemaker.core.messages.client.morph.C2SActionIDSet;
import com.lorsara.moviemaker.core.messages.client.morph.C2SMarkFavoriteMorph;
import com.lorsara.moviemaker.core.messages.client.morph.C2SSelectMorph;
import com.lorsara.moviemaker.core.messages.client.morph.C2SUseMorphAction;
import com.lorsara.moviemaker.core.messages.client.particle.C2SAttachEmitter;
import com.lorsara.moviemaker.core.messages.client.particle.C2SSpawnEmitter;
import com.lorsara.moviemaker.core.messages.client.particle.C2SUpdateEmitter;
import com.lorsara.moviemaker.core.messages.server.morph.S2CMorphAcquired;
import com.lorsara.moviemaker.core.messages.server.morph.S2CMorphSync;
import com.lorsara.moviemaker.core.messages.server.morph.S2CSelectMorph;
import com.lorsara.moviemaker.core.messages.server.particle.S2CCreateParticle;
import com.lorsara.moviemaker.core.messages.server.particle.S2COpenEmitterScreen;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

public class MMSender {

    /**
     * Sent only to the given player, and the message pairs that player's m_20148_() value with the
     * saved morph, so the same player is both the receiver and the subject.
     */
    public static void sendMorphSwitched(Morph<?> switched, ServerPlayer player) {

        MovieMaker.sendToPlayer(new S2CSelectMorph(player.m_20148_(), MorphUtils.saveMorph(switched, player)), player);
    }

    public static void sendMorphAcquire(Morph<?> acquired, ServerPlayer player) {

        MovieMaker.sendToPlayer(new S2CMorphAcquired(player.m_20148_(), MorphUtils.saveMorph(acquired, player)), player);
    }

    /**
     * A null selection is still sent, as a message holding a null tag, rather than skipped, so
     * callers can pass null to send an empty selection.
     */
    public static void sendMorphSelect(@Nullable Morph<?> selected, LivingEntity user) {

        if(selected == null) {
            MovieMaker.sendToServer(new C2SSelectMorph(null));
        } else {
            MovieMaker.sendToServer(new C2SSelectMorph(MorphUtils.saveMorph(selected, user)));
        }
    }

    /**
     * Sends the whole morph state in one message: the current morph plus each acquired and each
     * favorite morph, every one saved with this player as owner.
     */
    public static void sendFullMorphSync(ServerPlayer player, boolean selected) {

        // The cast requires the ServerPlayer instance to implement PlayerMorphHolder; otherwise it
        // throws ClassCastException.
        PlayerMorphHolder morphHolder = (PlayerMorphHolder) player;

        // Stays an empty tag when selected is false, so the message then carries no current morph.
        CompoundTag currentMorph = new CompoundTag();

        // With selected false the current morph is never saved, and the holder gets
        // setHasMorphed(true) instead; with true that flag is left untouched.
        if(selected) {

            currentMorph = MorphUtils.saveMorph(morphHolder.getCurrentMorph(), player);
        } else morphHolder.setHasMorphed(true);

        // The lists are built with toList(), so an empty acquired or favorite collection yields an
        // empty list, not null.
        MovieMaker.sendToPlayer(new S2CMorphSync(

            player.m_20148_(), currentMorph,
            morphHolder.getAcquiredMorphs().stream().map(morph -> MorphUtils.saveMorph(morph, player)).toList(),
            morphHolder.getFavoriteMorphs().stream().map(morph -> MorphUtils.saveMorph(morph, player)).toList()

        ), player);
    }

    public static void sendMorphFavoriteMark(Morph<?> favorite, LivingEntity owner) {

        MovieMaker.sendToServer(new C2SMarkFavoriteMorph(MorphUtils.saveMorph(favorite, owner)));
    }

    /**
     * Resolves the entity type to its registry key, because the message carries the key and not
     * the type object.
     */
    public static void sendUseAction(EntityType<?> type) {

        ResourceLocation key = ForgeRegistries.ENTITY_TYPES.getKey(type);

        // A type with no registry key sends nothing, so the call quietly does nothing.
        if(key != null) {

            MovieMaker.sendToServer(new C2SUseMorphAction(key));
        }

    }

    public static void sendActionIDSet(int id) {

        MovieMaker.sendToServer(new C2SActionIDSet(id));
    }

    public static void sendPlayerTransform(boolean value) {

        MovieMaker.sendToServer(new C2SPlayerTransform(value));
    }

    public static void sendImageBlockUpdate(BlockPos pos, String location, Vec3f translation, Vec3f rotation, Vec3f scale) {

        MovieMaker.sendToServer(new C2SAcceptTexturePlacerConfig(pos, location, translation, rotation, scale));
    }

    /**
     * Places a free-standing emitter at a block position with two rotation angles; the overload
     * below attaches one to an entity instead.
     */
    public static void sendEmitterSpawn(ResourceLocation particle, BlockPos pos, float xRot, float yRot) {

        MovieMaker.sendToServer(new C2SSpawnEmitter(particle, pos, xRot, yRot));
    }

    /**
     * Shares its name with the block overload but sends C2SAttachEmitter, binding the emitter to
     * the entity whose int id is given; killWithAttachment is passed along unchanged.
     */
    public static void sendEmitterSpawn(ResourceLocation particle, int entity, boolean killWithAttachment) {

        MovieMaker.sendToServer(new C2SAttachEmitter(particle, entity, killWithAttachment));
    }

    public static void sendEmitterUpdate(int id, float xRot, float yRot, boolean killWithAttachment, boolean destroy) {

        MovieMaker.sendToServer(new C2SUpdateEmitter(id, xRot, yRot, killWithAttachment, destroy));
    }

    /**
     * Routed by the given level's dimension rather than to a single player.
     */
    public static void sendCreateParticle(int id, ServerLevel level) {

        MovieMaker.sendToDimension(new S2CCreateParticle(id), level);
    }

    public static void sendOpenEmitterScreen(int id, boolean update, ServerLevel level) {

        MovieMaker.sendToDimension(new S2COpenEmitterScreen(id, update), level);
    }

    public static void sendCreateEmptyCustomization(String modelPart) {

        MovieMaker.sendToServer(new C2SCreateEmptyCustomization(modelPart));
    }

    /**
     * Each of the four camera messages names the profile only by profile.toString(), so nothing in
     * the message tells apart two profiles with the same string.
     */
    public static void sendCameraProfileStart(CameraProfile<?> profile) {

        MovieMaker.sendToServer(new C2SCameraProfileStart(profile.toString()));
    }

    public static void sendCameraProfilePause(CameraProfile<?> profile) {

        MovieMaker.sendToServer(new C2SCameraProfilePause(profile.toString()));
    }

    public static void sendCameraProfileResume(CameraProfile<?> profile) {

        MovieMaker.sendToServer(new C2SCameraProfileResume(profile.toString()));
    }

    public static void sendCameraProfileStop(CameraProfile<?> profile) {

        MovieMaker.sendToServer(new C2SCameraProfileStop(profile.toString()));
    }
}
