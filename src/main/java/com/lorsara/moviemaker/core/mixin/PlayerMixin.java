/*
 * Mixes morph, sonic boom and illusion behaviour into Player, keeping the current, acquired and
 * favourite morphs plus their timers as per-player fields. Injected callbacks extend construction,
 * synced data, save and load, damage and ticking, while overridden methods route type, size,
 * climbing, swimming, drowning, riding and team queries to the morph instance when one is set.
 * getInstancedMorph is the shared entry point: nearly every method resolves the current Morph into
 * an Entity for the player's level and falls back to super when it returns null. updateMorph
 * should run after setCurrentMorph so the dimensions, health and timers match the new morph.
 */
package com.lorsara.moviemaker.core.mixin;

import com.google.common.collect.Sets;
import com.mojang.authlib.GameProfile;
import com.lorsara.lib.mtjava.collections.UniqueList;
import com.lorsara.moviemaker.api.client.model.unique.ModelPartCache;
import com.lorsara.moviemaker.api.entity.IronGolemMutableCrackiness;
import com.lorsara.moviemaker.api.morph.Morph;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.api.morph.type.EntityMorph;
import com.lorsara.moviemaker.api.utils.EntityUtils;
import com.lorsara.moviemaker.common.data.tags.MMEntityTypeTags;
import com.lorsara.moviemaker.common.user.PlayerDataContainer;
import com.lorsara.moviemaker.common.user.morph.IllusionHolder;
import com.lorsara.moviemaker.common.user.morph.PlayerMorphHolder;
import com.lorsara.moviemaker.common.user.morph.SonicBoomHolder;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.core.init.nodefreg.MMCriteriaTriggers;
import com.lorsara.moviemaker.core.init.nodefreg.MMMorphTypes;
import com.lorsara.moviemaker.integration.MMIntegrations;

import java.util.Objects;
import java.util.Set;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.MethodsReturnNonnullByDefault;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffectUtil;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.GlowSquid;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Zoglin;
import net.minecraft.world.entity.monster.ZombifiedPiglin;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.scores.Team;
import net.minecraftforge.fluids.FluidType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@MethodsReturnNonnullByDefault
@ParametersAreNonnullByDefault
@Mixin(Player.class)
public abstract class PlayerMixin extends LivingEntity implements
        PlayerDataContainer,
        PlayerMorphHolder,
        SonicBoomHolder,
        IllusionHolder {

    /**
     * Collision size that updateMorph restores when the morph is cleared.
     */
    @Unique
    private static final EntityDimensions DEFAULT_AABB = EntityDimensions.m_20395_(0.6F, 1.95F);

    @Unique
    private static final float DEFAULT_EYE_HEIGHT = 1.6575F;

    /**
     * UniqueList holds the morphs the player has unlocked; the getter returns this live list, not
     * a copy.
     */
    @Unique
    private final UniqueList<Morph<?>> mm$acquiredMorphs = new UniqueList<>();

    @Unique
    private final UniqueList<Morph<?>> mm$favoriteMorphs = new UniqueList<>();

    /**
     * One model part cache per player, exposed through getCache.
     */
    @Unique
    private final ModelPartCache mm$partCache = new ModelPartCache();

    /**
     * Copied from f_19862_ each tick while the morph is tagged CLIMBABLE, then returned by
     * m_6147_.
     */
    @Unique
    private boolean mm$climbing = false;

    /**
     * Set once the MIMICRY trigger has fired, so updateMorph fires it at most once per player.
     */
    @Unique
    private boolean mm$hasMorphed;

    /**
     * Ticks until the sonic boom fires. -1 means idle, startSonicBoom sets 40, and tick fires the
     * boom when the count reaches 0.
     */
    @Unique
    private int mm$sonicBoomDelay = -1;

    /**
     * Blend ticks, from 3 down to 0, used by getIllusionOffset to move from the old offsets to the
     * new ones.
     */
    @Unique
    private int mm$clientSideIllusionTicks;

    /**
     * Set to 1200 by startIllusions; isUsing is true while it stays above 0.
     */
    @Unique
    private int mm$IllusionerInvisibilityTicks = 0;

    /**
     * Row 0 holds the previous four illusion offsets and row 1 the current ones. When offsets are
     * reshuffled, row 1 is copied into row 0 first.
     */
    @Unique
    private Vec3[][] mm$clientSideIllusionOffsets;

    /**
     * Null means the player is unmorphed, and most overrides then defer to super.
     */
    @Unique
    @Nullable
    private Morph<?> mm$currentMorph = null;

    protected PlayerMixin(EntityType<? extends LivingEntity> et, Level lvl) {
        super(et, lvl);
    }

    /**
     * The array must exist before the first tick or getIllusionOffset, both of which index it
     * without a null check.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    public void initAddition(Level level, BlockPos pos, float rotation, GameProfile profile, CallbackInfo ci) {

        // Both rows start equal, so the first blend has no visible jump.
        this.mm$clientSideIllusionOffsets = new Vec3[2][4];
        for(int i = 0; i < 4; ++i) {
            this.mm$clientSideIllusionOffsets[0][i] = Vec3.f_82478_;
            this.mm$clientSideIllusionOffsets[1][i] = Vec3.f_82478_;
        }
    }

    /**
     * Runs at TAIL so the interface's extra entries are defined after Player's own synced data.
     */
    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    protected void defineMM(CallbackInfo ci) {
        defineAdditional();
        defineData();
    }

    /**
     * Morph state and player data are written after vanilla data into the same tag, and
     * loadPlayerData reads them back in the same order.
     */
    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    public void savePlayerData(CompoundTag nbt, CallbackInfo ci) {
        saveMorph(nbt, this);
        saveData(nbt);
    }

    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    public void loadPlayerData(CompoundTag nbt, CallbackInfo ci) {
        loadMorph(nbt, this);
        loadData(nbt);
    }

    /**
     * Runs at TAIL of hurt, so the player has already taken the damage and the health read below
     * is the value after the hit.
     */
    @Inject(method = "hurt", at = @At("TAIL"))
    public void onMorphHurt(DamageSource source, float damage, CallbackInfoReturnable<Boolean> cir) {

        Entity morph = getInstancedMorph();
        if(morph == null) {
            return;
        }

        // Only damage that hurt accepted, with a true return value, changes the morph or alerts
        // mobs.
        if(cir.getReturnValueZ()) {
            Class<? extends Mob> clazz = null;

            if(morph.m_6095_() == EntityType.f_20460_) {
                IronGolemMutableCrackiness mutableCrackiness = (IronGolemMutableCrackiness) morph;
                // The crackiness comes from the ratio m_21223_() / m_21233_(). The sound plays
                // only when the level changes, not on every hit.
                IronGolem.Crackiness crackiness = IronGolem.Crackiness.m_28901_(m_21223_() / m_21233_());
                if(crackiness != mutableCrackiness.getMutableCrackiness()) {
                    mutableCrackiness.setCrackiness(crackiness);
                    m_5496_(SoundEvents.f_12058_, 1f, 1f);
                }

                // Example: with m_21233_() of 100, a value of 55 is below 60, so IronGolem is
                // chosen. That class is used only if the camouflage check below passes.
                if(m_21223_() < m_21233_() - 40f) {
                    clazz = IronGolem.class;
                }

            } else if(morph.m_6095_() == EntityType.f_147034_) {
                ((GlowSquid) morph).m_147119_(100);
            }

            // Without fullMorphCamouflage, or when m_7640_() is not a LivingEntity, the method
            // returns early and no mobs are alerted, even the iron golem case chosen above.
            if(!MovieMaker.CONFIG.fullMorphCamouflage.get() || !(source.m_7640_() instanceof LivingEntity)) {
                return;
            }

            // Each morph type maps to the mob class that EntityUtils.alertOthers rallies; a type
            // with no match leaves clazz as it was.
            if(morph.m_6095_() == EntityType.f_20511_ || morph.m_6095_() == EntityType.f_20512_) {
                clazz = AbstractPiglin.class;
            } else if(morph.m_6095_() == EntityType.f_20531_) {
                clazz = ZombifiedPiglin.class;
            } else if(morph.m_6095_() == EntityType.f_20456_) {
                clazz = ZombifiedPiglin.class;
            } else if(morph.m_6095_() == EntityType.f_20500_) {
                clazz = Zoglin.class;
            } else if(morph.m_6095_().m_204039_(EntityTypeTags.f_13121_)) {
                clazz = Raider.class;
            }

            if(clazz != null) {
                EntityUtils.alertOthers(this, clazz);
            }
        }
    }

    /**
     * Runs at TAIL of tick on both sides; the client side only steps the illusion timers.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    public void tickActions(CallbackInfo ci) {

        // Climbing is tracked before the config check, so m_6147_ stays correct even when actions
        // are disabled.
        if(getInstancedMorph() != null && this.getInstancedMorph().m_6095_().m_204039_(MMEntityTypeTags.CLIMBABLE)) {
            this.mm$climbing = this.f_19862_;
        }

        // While canUseAction is off, the cooldown, sonic boom and illusion timers all stay frozen.
        if(!MovieMaker.CONFIG.canUseAction.get()) {
            return;
        }

        if(getActionCooldown() > 0) {
            setActionCooldown(getActionCooldown() - 1);
        }

        // This branch runs where m_5776_() is false. The else-if below runs only where it is true,
        // so the illusion timers are stepped only on that side.
        if(!m_9236_().m_5776_()) {
            this.mm$sonicBoomDelay = Math.max(-1, mm$sonicBoomDelay - 1);
            // Fires once: the next tick lowers the delay to -1, where Math.max keeps it. This
            // branch assumes the morph instance is a Warden, as startSonicBoom checked.
            if(this.mm$sonicBoomDelay == 0) {

                this.m_5496_(SoundEvents.f_215771_, 3f, 1f);
                ((Warden) Objects.requireNonNull(this.getInstancedMorph())).f_219314_.m_216977_(this.f_19797_);

                // The beam runs from 1.6 blocks above the position to a point 16 blocks along the
                // look vector.
                Vec3 target = this.m_20182_().m_82549_(this.m_20154_().m_82490_(16.0D));
                Vec3 source = this.m_20182_().m_82520_(0.0D, 1.6F, 0.0D);
                Vec3 offsetToTarget = target.m_82546_(source);
                Vec3 normalized = offsetToTarget.m_82541_();
                Set<LivingEntity> targets = Sets.newHashSet();

                // Samples every 0.5 blocks, with one extra block past the target. At each sample
                // it spawns a particle and collects living entities within a 1-block box grown by
                // 2.
                for(double i = 0.0D; i < offsetToTarget.m_82553_() + 1.0D; i += 0.5D) {

                    Vec3 particlePos = source.m_82549_(normalized.m_82490_(i));
                    ((ServerLevel)this.m_9236_()).m_8767_(ParticleTypes.f_235902_, particlePos.f_82479_, particlePos.f_82480_, particlePos.f_82481_, 1, 0.0D, 0.0D, 0.0D, 0.0D);
                    // The filter drops any OwnableEntity whose m_21805_() is not the same object
                    // as this entity's m_20148_(). The Set keeps an entity hit by several samples
                    // to a single hit.
                    targets.addAll(this.m_9236_().m_6443_(LivingEntity.class, new AABB(particlePos.m_7096_(), particlePos.m_7098_(), particlePos.m_7094_(), particlePos.m_7096_() + 1.0D, particlePos.m_7098_() + 1.0D, particlePos.m_7094_() + 1.0D).m_82400_(2.0D), (it) -> {
                        return !(it instanceof OwnableEntity ownableEntity && ownableEntity.m_21805_() != this.m_20148_());
                    }));
                }

                // Removes the player itself, so the beam cannot hit its user.
                targets.remove((Player)(Object)this);

                for(Entity tar : targets) {
                    if (tar instanceof LivingEntity living) {
                        living.m_6469_(this.m_269291_().m_269285_(this), 10.0F);
                        double knockbackResistance = living.m_21133_(Attributes.f_22278_);
                        // Knockback scales with 1 minus the resistance attribute. At 0 it is 2.5
                        // horizontal and 0.5 vertical; at 0.4 it is 1.5 and 0.3.
                        double vertical = 0.5 * (1.0 - knockbackResistance);
                        double horizontal = 2.5 * (1.0 - knockbackResistance);
                        living.m_5997_(normalized.m_7096_() * horizontal, normalized.m_7098_() * vertical, normalized.m_7094_() * horizontal);
                    }
                }
            }
        } else if(isUsing()) {

            // The invisibility counter has no floor, while the blend counter is clamped at 0.
            this.mm$IllusionerInvisibilityTicks--;
            this.mm$clientSideIllusionTicks--;
            if(this.mm$clientSideIllusionTicks < 0) {
                this.mm$clientSideIllusionTicks = 0;
            }

            // When f_20916_ is 1 or f_19797_ is a multiple of 1200, the offsets are reshuffled
            // with effects. On the last tick of f_20917_, the offsets collapse back to zero
            // instead.
            if(this.f_20916_ != 1 && this.f_19797_ % 1200 != 0) {
                if (this.f_20916_ == this.f_20917_ - 1) {
                    this.mm$clientSideIllusionTicks = 3;

                    for(int k = 0; k < 4; ++k) {
                        this.mm$clientSideIllusionOffsets[0][k] = this.mm$clientSideIllusionOffsets[1][k];
                        this.mm$clientSideIllusionOffsets[1][k] = new Vec3(0.0, 0.0, 0.0);
                    }
                }
            } else {
                // Restarts the 3-tick blend, so getIllusionOffset interpolates from the copied row
                // 0 to the new row 1.
                this.mm$clientSideIllusionTicks = 3;

                for(int j = 0; j < 4; ++j) {
                    this.mm$clientSideIllusionOffsets[0][j] = this.mm$clientSideIllusionOffsets[1][j];
                    // x and z are (-6 + nextInt(13)) * 0.5, which lies in -3..3; a draw of 10
                    // gives 2.0. y is max(0, nextInt(6) - 4), which gives only 0 or 1.
                    this.mm$clientSideIllusionOffsets[1][j] = new Vec3(
                            (-6.0F + this.f_19796_.m_188503_(13)) * 0.5, Math.max(0, this.f_19796_.m_188503_(6) - 4), (-6.0F + this.f_19796_.m_188503_(13)) * 0.5);
                }

                for(int l = 0; l < 16; ++l) {
                    this.m_9236_().m_7106_(ParticleTypes.f_123796_, this.m_20208_(0.5D), this.m_20187_(), this.m_20246_(0.5D), 0.0D, 0.0D, 0.0D);
                }

                this.m_9236_().m_7785_(this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12052_, this.m_5720_(), 1.0F, 1.0F, false);
            }
        }
    }

    /**
     * On the side where m_5776_() is true, with the IRIS integration loaded, it reports the morph
     * instance's type instead of the player's.
     */
    @NotNull
    @Override
    public EntityType<?> m_6095_() {
        if(MMIntegrations.IRIS.isLoaded() && getInstancedMorph() != null && this.m_9236_().m_5776_()) { // IRIS CHECK
            return this.getInstancedMorph().m_6095_();
        } else return super.m_6095_();
    }

    /**
     * Runs after super so the aquatic morph's air handling overrides the vanilla result for this
     * tick.
     */
    @Override
    public void m_6075_() {
        super.m_6075_();

        Entity entity = getInstancedMorph();

        if(entity != null && MorphUtils.isEntity(getCurrentMorph())) {
            if(entity.m_6095_().m_204039_(MMEntityTypeTags.AQUATIC_MORPHS)) {

                // The f_147039_ morph uses m_20071_() for its water check, while other aquatic
                // morphs use m_20072_(). Out of water the value falls through m_7302_.
                boolean inWater = (entity.m_6095_() == EntityType.f_147039_ ? this.m_20071_() : this.m_20072_());
                if(inWater) {
                    this.m_20301_(this.m_7305_(this.m_20146_()));
                } else {
                    this.m_20301_(this.m_7302_(this.m_20146_()));
                }

                // When air reaches -20 it resets to 0 and deals 2 damage. This is skipped when the
                // abilities flag f_35934_ is set or MobEffectUtil.m_19588_ is true.
                if(this.m_20146_() == -20) {
                    this.m_20301_(0);
                    if(!(((Player)(Object)this)).m_150110_().f_35934_ && !MobEffectUtil.m_19588_(this)) {
                        this.m_6469_(this.m_269291_().m_269063_(), 2.0F);
                    }
                }
            }
        }
    }

    /**
     * When IS_BABY changes, the baby flag is copied onto a Mob instance and m_6210_ recomputes the
     * size.
     */
    @Override
    public void m_7350_(@NotNull EntityDataAccessor<?> accessor) {
        super.m_7350_(accessor);

        if(accessor == IS_BABY && getInstancedMorph() instanceof Mob mob) {
            mob.m_6863_(isIBaby());
            this.m_6210_();
        }
    }

    @NotNull
    @Override
    public ModelPartCache getCache() {
        return this.mm$partCache;
    }

    /**
     * With a morph, the result comes only from the instance, even for fluids the player could not
     * drown in otherwise.
     */
    public boolean canDrownInFluidType(FluidType type) {
        return getInstancedMorph() != null ? getInstancedMorph().canDrownInFluidType(type) : super.canDrownInFluidType(type);
    }

    /**
     * The f_20460_ morph can never swim in any fluid; other morphs use the player rule.
     */
    @Override
    public boolean canSwimInFluidType(FluidType type) {
        if(getInstancedMorph() != null && getInstancedMorph().m_6095_() == EntityType.f_20460_) {
            return false;
        } else return super.canSwimInFluidType(type);
    }

    /**
     * With a morph set, m_20090_ is used in place of the vanilla recalculation.
     */
    @Override
    public void m_6210_() {
        if(getCurrentMorph() == null) {
            super.m_6210_();
        } else this.m_20090_();
    }

    /**
     * Only CLIMBABLE morphs use the flag copied in tick; others keep vanilla climbing.
     */
    @Override
    public boolean m_6147_() {

        if(getInstancedMorph() != null && getInstancedMorph().m_6095_().m_204039_(MMEntityTypeTags.CLIMBABLE)) {
            return mm$climbing;
        } else return super.m_6147_();
    }

    @Override
    public boolean m_6162_() {
        return isIBaby();
    }

    /**
     * False when unmorphed; otherwise the Morph decides for this player.
     */
    public boolean m_5825_() {
        return getCurrentMorph() != null && getCurrentMorph().isFireImmune(this);
    }

    /**
     * True only when the instance is a LivingEntity whose m_6336_() is MobType.f_21641_.
     */
    public boolean m_21222_() {
        return getInstancedMorph() instanceof LivingEntity entity && entity.m_6336_() == MobType.f_21641_;
    }

    /**
     * Decides whether this player can be mounted by the given entity.
     */
    @Override
    protected boolean m_7341_(Entity entity) {

        if(getCurrentMorph() != null) {

            // Block and ITEM morphs can never be ridden.
            if(MorphUtils.isBlock(getCurrentMorph()) || getCurrentMorph().getType() == MMMorphTypes.ITEM) {
                return false;
            } else {
                // Any other morph is cast to EntityMorph. Riding needs the RIDEABLE_MORPHS tag
                // and, when m_20202_() is a Ravager, the RAVAGER_RIDEABLE_MORPHS tag as well.
                EntityType<?> morphType = ((EntityMorph)getCurrentMorph()).type;
                return morphType.m_204039_(MMEntityTypeTags.RIDEABLE_MORPHS) && (!(this.m_20202_() instanceof Ravager) || morphType.m_204039_(MMEntityTypeTags.RAVAGER_RIDEABLE_MORPHS)) && super.m_7341_(entity);
            }
        } else return super.m_7341_(entity);
    }

    @Nullable
    @Override
    public Team m_5647_() {
        return getInstancedMorph() != null ? getInstancedMorph().m_5647_() : super.m_5647_();
    }

    /**
     * Returns false unless the morph instance is of type f_217015_. The boom itself is applied 40
     * ticks later by tick.
     */
    @Override
    public boolean startSonicBoom() {
        Entity morph = getInstancedMorph();
        if (morph == null || morph.m_6095_() != EntityType.f_217015_) {
            return false;
        } else {
            m_9236_().m_7605_(this, (byte) 62);
            // The delay is armed only after the morph check; without a Warden morph it stays at
            // -1, so tick's cast is never reached.
            mm$sonicBoomDelay = 40;
            m_5496_(SoundEvents.f_215772_, 3f, 1f);
            return true;
        }
    }

    /**
     * Only an f_20459_ morph can start illusions. It gets a 1200-tick effect, and the counter
     * behind isUsing is set to match.
     */
    @Override
    public boolean startIllusions() {
        if(getInstancedMorph() == null || getInstancedMorph().m_6095_() != EntityType.f_20459_) {
            return false;
        } else {
            m_216990_(SoundEvents.f_12054_);
            this.m_7292_(new MobEffectInstance(MobEffects.f_19609_, 1200));
            this.mm$IllusionerInvisibilityTicks = 1200;
            return true;
        }
    }

    /**
     * When the blend counter is 0 or less, it returns the live row 1 array itself; otherwise it
     * returns a fresh array.
     */
    @Override
    public Vec3[] getIllusionOffset(float pt) {
        if(mm$clientSideIllusionTicks <= 0) {
            return mm$clientSideIllusionOffsets[1];
        } else {
            // The weight given to the old offsets is ((ticks - pt) / 3)^0.25. With 3 ticks and pt
            // 0.5, that is (2.5/3)^0.25 ≈ 0.955, so the old row dominates at first and gives way
            // quickly near the end.
            double blend = this.mm$clientSideIllusionTicks - pt;
            blend /= 3;
            blend = Math.pow(blend, 0.25);
            Vec3[] offsets = new Vec3[4];

            for(int i = 0; i < 4; ++i) {
                offsets[i] = mm$clientSideIllusionOffsets[1][i].m_82490_(1.0 - blend).m_82549_(mm$clientSideIllusionOffsets[0][i].m_82490_(blend));
            }

            return offsets;
        }
    }

    @Override
    public boolean isUsing() {
        return mm$IllusionerInvisibilityTicks > 0;
    }

    /**
     * The action id is reset on every call, including when switching between morphs.
     */
    @Override
    public void updateMorph() {
        setCurrentActionID(0);
        Player player = (Player)(Object) this;
        if(getCurrentMorph() == null) {
            MorphUtils.recomputeHp(player);
            MorphUtils.disableFlying(player);
            this.f_19816_ = DEFAULT_EYE_HEIGHT;
            this.f_19815_ = DEFAULT_AABB;

            this.mm$IllusionerInvisibilityTicks = 0;
            this.mm$sonicBoomDelay = -1;

            m_20254_(0);
        } else {

            // The advancement fires only for a ServerPlayer whose f_8906_ is set. Until then
            // hasMorphed stays false, so a later call retries.
            if(!hasMorphed()) {
                if(player instanceof ServerPlayer serverPlayer && serverPlayer.f_8906_ != null) {
                    MMCriteriaTriggers.MIMICRY.trigger(serverPlayer);
                    setHasMorphed(true);
                }
            }

            // An exception thrown by the morph is logged and not rethrown, so the render flag
            // below is still set.
            try {
                getCurrentMorph().updateMorph(player);
            } catch (Exception e) {
                MovieMaker.LOGGER.error(MovieMaker.MORPHING, "Update morph failed!", e);
            }
        }
        // Set on both paths, so clearing a morph also refreshes rendering.
        this.setRenderNeedsUpdate(true);
    }

    /**
     * Resolves a new lookup on each call through Morph.getInstance for the current level.
     */
    @Nullable
    @Override
    public Entity getInstancedMorph() {
        if(getCurrentMorph() == null) {
            return null;
        } else return this.getCurrentMorph().getInstance(m_9236_());
    }

    @NotNull
    @Override
    public UniqueList<Morph<?>> getAcquiredMorphs() {
        return this.mm$acquiredMorphs;
    }

    @NotNull
    @Override
    public UniqueList<Morph<?>> getFavoriteMorphs() {
        return this.mm$favoriteMorphs;
    }

    @Nullable
    @Override
    public Morph<?> getCurrentMorph() {
        return this.mm$currentMorph;
    }

    /**
     * Only logs the switch and stores the morph; updateMorph must be called for size, health and
     * abilities to follow.
     */
    @Override
    public void setCurrentMorph(@Nullable Morph<?> morph) {
        MovieMaker.LOGGER.info(MovieMaker.MORPHING, "Switch morph from '{}' to '{}'", getCurrentMorph(), morph);
        this.mm$currentMorph = morph;
    }

    @Override
    public boolean hasMorphed() {
        return this.mm$hasMorphed;
    }

    @Override
    public void setHasMorphed(boolean morphed) {
        mm$hasMorphed = morphed;
    }

    @NotNull
    @Override
    public SynchedEntityData getData() {
        return this.f_19804_;
    }

}
