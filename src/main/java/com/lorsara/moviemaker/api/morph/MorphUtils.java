// Morph helpers: a player's holder, acquiring and selecting morphs, saving and loading them, morph actions.
package com.lorsara.moviemaker.api.morph;

import com.lorsara.moviemaker.api.event.morph.MorphAcquiredEvent;
import com.lorsara.moviemaker.api.morph.type.EntityMorph;
import com.lorsara.moviemaker.common.user.morph.PlayerMorphHolder;
import com.lorsara.moviemaker.common.user.morph.action.EntityMorphAction;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.core.init.nodefreg.EntityMorphActions;
import com.lorsara.moviemaker.core.init.nodefreg.MMMorphTypes;
import com.lorsara.moviemaker.core.messages.MMSender;

import java.util.Map;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;

import org.jetbrains.annotations.Nullable;

public class MorphUtils {

    // A player's own max health, given back when the morph changes it no more
    private static final double DEFAULT_HP = 20.0D;

    public static MorphHolder of(LivingEntity entity) {
        // Casts without a check: an entity that is not a MorphHolder throws ClassCastException.
        return (MorphHolder) entity;
    }

    public static boolean hasMorph(LivingEntity entity) {
        // Entities that are not holders count as having no morph.
        return entity instanceof MorphHolder holder && holder.getCurrentMorph() != null;
    }

    public static boolean isBlock(@Nullable Morph<?> morph) {
        return morph != null && morph.getType() == MMMorphTypes.BLOCK;
    }

    public static boolean isEntity(@Nullable Morph<?> morph) {
        return morph != null && morph.getType() == MMMorphTypes.ENTITY;
    }

    // Adds the morph to the owner's acquired ones on the server (the client learns it from S2CMorphAcquired); false on the
    // client, when it may not be had, is had already or the event is cancelled
    public static boolean acquire(Morph<?> morph, LivingEntity owner) {
        // Checks run in order, so the event is posted only when every other check passes. A
        // cancelled event leaves the acquired set unchanged.
        if (owner.m_9236_().m_5776_() || !(owner instanceof PlayerMorphHolder holder) || !morph.canAcquire(owner) || holder.getAcquiredMorphs().contains(morph)
                || MinecraftForge.EVENT_BUS.post(new MorphAcquiredEvent())) {
            return false;
        }
        holder.getAcquiredMorphs().add(morph);
        // Only a ServerPlayer is told. Any other holder keeps the morph on the server side only.
        if (owner instanceof ServerPlayer player) {
            MMSender.sendMorphAcquire(morph, player);
        }
        return true;
    }

    public static void selectMorph(@Nullable Morph<?> morph, LivingEntity owner) {
        // A non-holder owner throws ClassCastException. A null morph clears the current one.
        MorphHolder holder = of(owner);
        holder.setCurrentMorph(morph);
        // Runs after the morph is set, so the update applies the new morph.
        holder.updateMorph();
        // a player still being loaded has no connection yet; the login sync tells the client
        if (owner instanceof ServerPlayer player && player.f_8906_ != null) {
            MMSender.sendMorphSwitched(morph, player);
        }
    }

    // Type id, codec data and the instance's state; an empty tag for no morph
    @SuppressWarnings("unchecked")
    public static CompoundTag saveMorph(@Nullable Morph<?> morph, LivingEntity owner) {
        // A null morph gives an empty tag, and loadMorph reads that back as no morph.
        CompoundTag nbt = new CompoundTag();
        if (morph != null) {
            MorphType<Morph<?>> type = (MorphType<Morph<?>>) morph.getType();
            // The type id is stored as a byte, so at most 256 types can be told apart.
            nbt.m_128344_("Type", type.id());
            // When encoding fails, no 'Data' is written, and loadMorph then returns no morph for
            // this tag.
            type.codec().encodeStart(NbtOps.f_128958_, morph).result().ifPresent(data -> nbt.m_128365_("Data", data));
            // Asking for the instance may create one in the owner's level just to save it.
            nbt.m_128365_("Instance", morph.getInstance(owner).m_20240_(new CompoundTag()));
        }
        return nbt;
    }

    public static Optional<Morph<?>> loadMorph(@Nullable CompoundTag nbt, LivingEntity owner) {
        // 'Type' and 'Data' are required, while 'Instance' is optional.
        if (nbt == null || !nbt.m_128441_("Type") || !nbt.m_128441_("Data")) {
            return Optional.empty();
        }
        Optional<MorphType<?>> type = MMMorphTypes.getMorphType(nbt.m_128445_("Type"));
        if (type.isEmpty()) {
            MovieMaker.LOGGER.error(MovieMaker.MORPHING, "Unknown morph type '{}'", nbt.m_128445_("Type"));
            return Optional.empty();
        }
        var result = type.get().codec().parse(NbtOps.f_128958_, nbt.m_128423_("Data"));
        // On a parse error the message is logged and result() is empty, so no morph comes back.
        result.error().ifPresent(partial -> MovieMaker.LOGGER.error(MovieMaker.MORPHING, "Failed to load morph: '{}'", partial.message()));
        Optional<Morph<?>> morph = result.result().map(m -> m);
        // Saved instance state is loaded into the instance for the owner's level, which may be
        // created here.
        morph.filter(m -> nbt.m_128441_("Instance")).ifPresent(m -> m.getInstance(owner).m_20258_(nbt.m_128469_("Instance")));
        return morph;
    }

    public static void recomputeHp(LivingEntity owner) {
        AttributeInstance maxHealth = owner.m_21051_(Attributes.f_22276_);
        if (maxHealth != null) {
            // Sets the attribute's base to DEFAULT_HP. A current value above the new maximum is
            // then cut down to it.
            maxHealth.m_22100_(DEFAULT_HP);
        }
        if (owner.m_21223_() > owner.m_21233_()) {
            owner.m_21153_(owner.m_21233_());
        }
    }

    public static void disableFlying(Player player) {
        if (!player.m_7500_() && !player.m_5833_()) {
            player.m_150110_().f_35936_ = false;
            player.m_150110_().f_35935_ = false;
        }
    }

    public static Optional<Map<Integer, EntityMorphAction<?>>> getActionMap(EntityType<?> type) {
        // Empty when no actions are registered for that entity type.
        return Optional.ofNullable(EntityMorphActions.actions().get(type));
    }

    // Uses the current action of the player's entity morph of that type, unless actions are off or cooling down
    public static boolean useAction(Player player, @Nullable EntityType<?> type) {
        PlayerMorphHolder holder = (PlayerMorphHolder) player;
        // A non-entity morph, or an entity morph of another type than the one asked for, also
        // refuses.
        if (!MovieMaker.CONFIG.canUseAction.get() || holder.getActionCooldown() > 0
                || !(holder.getCurrentMorph() instanceof EntityMorph<?> morph) || morph.type != type) {
            return false;
        }
        // The current action id may have no entry in the map, and that refuses too.
        EntityMorphAction<?> action = getActionMap(type).map(map -> map.get(holder.getCurrentActionID())).orElse(null);
        if (action == null) {
            return false;
        }
        action.use(player);
        return true;
    }
}
