/*
 * Forge handlers, registered statically for the moviemaker mod, that connect game events to the
 * morph system. Each level load fills the entity-morph registries. Kills, block breaks and item
 * pickups may grant morphs, depending on the configured acquiring mode and a per-kind chance.
 * Cloning, login, respawn and dimension change copy morph data or push a full morph sync through
 * MMSender. During play the current morph is ticked, receives melee attacks, and can veto effects,
 * and a particle wand used on an entity opens the emitter screen.
 */
package com.lorsara.moviemaker.common.event;

import com.lorsara.moviemaker.api.morph.Morph;
import com.lorsara.moviemaker.api.morph.MorphHolder;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.api.morph.type.BlockMorph;
import com.lorsara.moviemaker.api.morph.type.EntityMorph;
import com.lorsara.moviemaker.api.morph.type.ItemMorph;
import com.lorsara.moviemaker.common.user.morph.PlayerMorphHolder;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.core.config.MorphAcquiring;
import com.lorsara.moviemaker.core.init.MMItems;
import com.lorsara.moviemaker.core.init.nodefreg.EntityMorphActions;
import com.lorsara.moviemaker.core.init.nodefreg.EntityMorphAttacks;
import com.lorsara.moviemaker.core.init.nodefreg.EntityMorphEffectImmune;
import com.lorsara.moviemaker.core.init.nodefreg.EntityMorphTickers;
import com.lorsara.moviemaker.core.init.nodefreg.EntityMorphVariants;
import com.lorsara.moviemaker.core.init.nodefreg.MMMorphTypes;
import com.lorsara.moviemaker.core.messages.MMSender;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "moviemaker")
public class MMCommonEvents {
    @SubscribeEvent
    public static void onLevelInit(LevelEvent.Load event) {
        EntityMorphActions.init();
        EntityMorphAttacks.init();
        EntityMorphEffectImmune.init();
        if (MovieMaker.CONFIG.shouldMorphTick.get()) {
            EntityMorphTickers.init();
        }
        EntityMorphVariants.init();
    }

    @SubscribeEvent
    public static void onKillEntity(LivingDeathEvent event) {
        // Entity morphs are granted only in the ALL or ONLY_ENTITIES modes, and only when the
        // entity taken from the damage source is a player. Deaths with any other source grant
        // nothing.
        if (MovieMaker.CONFIG.morphAcquiring.get() == MorphAcquiring.ALL || MovieMaker.CONFIG.morphAcquiring.get() == MorphAcquiring.ONLY_ENTITIES) {
            Entity source = event.getSource().m_7639_();
            Entity died = event.getEntity();
            if (source instanceof Player player) {
                double chance = MovieMaker.CONFIG.entityMorphAcquireChance.get();
                // A chance of exactly 0.0 never grants and 1.0 always grants, without drawing a
                // value. Otherwise the drawn value must fall below the chance: with 0.25, a draw
                // of 0.1 grants and a draw of 0.4 does not.
                if (chance != 0.0 && (chance == 1.0 || source.m_9236_().m_213780_().m_188500_() < chance)) {
                    // The morph is built from the entity that died, not from the killer.
                    MorphUtils.acquire(EntityMorph.of(died), player);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onBreakBlock(BlockEvent.BreakEvent event) {
        // Blocks share the ALL and ITEMS_AND_BLOCKS modes with items, use the same chance rule,
        // and draw from the breaking player.
        if (MovieMaker.CONFIG.morphAcquiring.get() == MorphAcquiring.ALL || MovieMaker.CONFIG.morphAcquiring.get() == MorphAcquiring.ITEMS_AND_BLOCKS) {
            double chance = MovieMaker.CONFIG.blockMorphAcquireChance.get();
            if (chance != 0.0 && (chance == 1.0 || event.getPlayer().m_217043_().m_188500_() < chance)) {
                BlockState state = event.getState();
                Level level = event.getPlayer().m_9236_();
                // The morph keeps the exact broken BlockState together with the player's level.
                MorphUtils.acquire(new BlockMorph(level, state), event.getPlayer());
            }
        }
    }

    @SubscribeEvent
    public static void onItemPickup(PlayerEvent.ItemPickupEvent event) {
        if (MovieMaker.CONFIG.morphAcquiring.get() == MorphAcquiring.ALL || MovieMaker.CONFIG.morphAcquiring.get() == MorphAcquiring.ITEMS_AND_BLOCKS) {
            double chance = MovieMaker.CONFIG.itemMorphAcquireChance.get();
            // Same chance rule as for blocks, using itemMorphAcquireChance; the morph is built
            // from the picked-up stack.
            if (chance != 0.0 && (chance == 1.0 || event.getEntity().m_217043_().m_188500_() < chance)) {
                MorphUtils.acquire(new ItemMorph(event.getEntity().m_9236_(), event.getStack()), event.getEntity());
            }
        }
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone event) {
        // Both players are cast to PlayerMorphHolder, so a player that doesn't implement it throws
        // here. addAll adds the old morphs on top of whatever the new holder already has.
        PlayerMorphHolder source = (PlayerMorphHolder) event.getOriginal();
        PlayerMorphHolder newH = (PlayerMorphHolder) event.getEntity();
        newH.getAcquiredMorphs().addAll(source.getAcquiredMorphs());
        newH.getFavoriteMorphs().addAll(source.getFavoriteMorphs());

        // Only server players are synced. Clone, login and dimension change pass true, while
        // respawn passes false.
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            MMSender.sendFullMorphSync(serverPlayer, true);
        }
    }

    @SubscribeEvent
    public static void onSwitchGameMode(PlayerEvent.PlayerChangeGameModeEvent event) {
        MorphUtils.of(event.getEntity()).updateMorph();
    }

    @SubscribeEvent
    public static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            MMSender.sendFullMorphSync(serverPlayer, false);
        }
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            MMSender.sendFullMorphSync(serverPlayer, true);
        }
    }

    @SubscribeEvent
    public static void onPlayerChangeDimension(PlayerEvent.PlayerChangedDimensionEvent event) {
        if (event.getEntity() instanceof ServerPlayer serverPlayer) {
            MMSender.sendFullMorphSync(serverPlayer, true);
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        Morph<?> current = MorphUtils.of(event.player).getCurrentMorph();
        // Ticks the morph only in the END phase, when m_21515_ holds, a morph is set and ticking
        // is enabled. The morph is still looked up in both phases.
        if (event.phase == TickEvent.Phase.END && event.player.m_21515_() && current != null && MovieMaker.CONFIG.shouldMorphTick.get()) {
            current.tick(event.player);
        }
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        // Only attackers of type EntityType.f_20532_ forward to their morph. The damage is their
        // Attributes.f_22281_ value cast to float, and the event itself is left uncancelled.
        if (event.getEntity().m_6095_() == EntityType.f_20532_) {
            Morph<?> morph = MorphUtils.of(event.getEntity()).getCurrentMorph();
            if (morph != null) {
                float damage = (float)event.getEntity().m_21133_(Attributes.f_22281_);
                morph.hurtTarget(damage, event.getEntity(), event.getTarget());
            }
        }
    }

    @SubscribeEvent
    public static void hasEffectImmune(MobEffectEvent.Applicable event) {
        if (event.getEntity().m_6095_() == EntityType.f_20532_) {
            MorphHolder holder = MorphUtils.of(event.getEntity());
            Morph<?> morph = holder.getCurrentMorph();
            if (morph != null) {
                MobEffect effect = event.getEffectInstance().m_19544_();

                // Block and item morphs deny every effect and return before any entity checks.
                if (MorphUtils.isBlock(morph) || morph.getType() == MMMorphTypes.ITEM) {
                    event.setResult(Event.Result.DENY);
                    return;
                }

                if (morph instanceof EntityMorph<?> entityMorph) {
                    // A registered immunity list for the morph's entity type takes precedence, and
                    // effects are matched against it by identity. A type that has a list never
                    // reaches the mob-type fallback, even when the effect isn't listed.
                    List<MobEffect> immuneEffects = EntityMorphEffectImmune.immune().get(entityMorph.type);

                    if (immuneEffects != null) {
                        if (immuneEffects.stream().anyMatch(e -> (effect == e))) {
                            event.setResult(Event.Result.DENY);
                        }
                    } else {
                        // With no list, the instanced morph decides. A living entity of mob type
                        // f_21641_ denies only f_19605_ and f_19614_, and a non-living or absent
                        // instance denies nothing.
                        Entity createdMorph = holder.getInstancedMorph();

                        if (createdMorph instanceof LivingEntity le) {
                            if (le.m_6336_() == MobType.f_21641_ && (effect == MobEffects.f_19605_ || effect == MobEffects.f_19614_)) {
                                event.setResult(Event.Result.DENY);
                            }
                        }
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onInteract(PlayerInteractEvent.EntityInteract event) {
        Level level = event.getLevel();
        // Acts only when m_5776_ is false, and only the main hand is checked, so a wand held in
        // the off hand does nothing. The level is cast to ServerLevel for sending.
        if (!level.m_5776_()) {
            ItemStack stack = event.getEntity().m_21120_(InteractionHand.MAIN_HAND);

            if (stack.m_150930_(MMItems.PARTICLE_WAND.get())) {
                Entity entity = event.getTarget();
                MMSender.sendOpenEmitterScreen(entity.m_19879_(), false, (ServerLevel) level);
            }
        }
    }
}
