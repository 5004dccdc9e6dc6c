/*
 * Builds a table of per-call behaviours keyed by entity type, each an EntityMorphTicker lambda
 * that gets the morph entity and its owning living entity. init() fills a static linked map
 * through the two register overloads, and tickers() hands out an immutable copy. A tag
 * registration expands into one entry per matching type in the registry at that moment. A later
 * put for the same type replaces the earlier one, so the order of calls in init() decides which
 * ticker wins.
 */
package com.lorsara.moviemaker.core.init.nodefreg;

import com.google.common.collect.ImmutableMap;
import com.lorsara.moviemaker.api.morph.type.data.EntityMorphTicker;
import com.lorsara.moviemaker.common.data.tags.MMEntityTypeTags;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.core.mixin.access.IronGolemAccessor;

import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Squid;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.ApiStatus;

public class EntityMorphTickers {

    /**
     * Shared by both register overloads and copied by tickers(). The linked map keeps registration
     * order for iteration, and a second put for the same type replaces its ticker.
     */
    private static final Object2ObjectMap<EntityType<?>, EntityMorphTicker<?>> TICKERS = new Object2ObjectLinkedOpenHashMap<>();

    @ApiStatus.Internal
    public static void init()
    {
        // Counts m_28874_() down by one per call through the accessor's setter and stops at zero:
        // 3 becomes 2, then 1, then 0, after which nothing is written.
        register(EntityType.f_20460_, (golem, owner) -> {
            IronGolemAccessor accessor = ((IronGolemAccessor) golem);
            if (golem.m_28874_() > 0)
                accessor.setAttackAnimationTick(golem.m_28874_() - 1);
        });

        register(EntityType.f_20549_, (bat, owner) -> {
            // Fires when f_19797_ is a multiple of 10 (0, 10, 20 and so on); a 200-duration effect
            // reapplied every 10 steps is renewed long before it ends.
            if (owner.f_19797_ % 10 == 0)
            {
                owner.m_7292_(new MobEffectInstance(MobEffects.f_19611_, 200, 2));
            }
        });

        // Same 10-step refresh as above, with MobEffects.f_19603_.
        register(EntityType.f_20517_, (rabbit, owner) -> {
            if (owner.f_19797_ % 10 == 0)
            {
                owner.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 200, 2));
            }
        });

        register(EntityType.f_217015_, (warden, owner) -> {

            // Every 30 steps of f_19797_, that count is passed to f_219316_.m_216982_.
            if (owner.f_19797_ % 30 == 0)
                warden.f_219316_.m_216982_(owner.f_19797_);

            // The config flag is tested first, so the 10-step refresh applies only when it is on;
            // the amplifier here is 1 rather than 2.
            if (MovieMaker.CONFIG.blindWardenMorph.get() && owner.f_19797_ % 10 == 0)
            {
                owner.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200, 1));
            }
        });

        register(EntityType.f_217012_, (frog, owner) -> {

            if (owner.f_19797_ % 10 == 0)
            {
                owner.m_7292_(new MobEffectInstance(MobEffects.f_19603_, 200, 2));
            }

            // Draws from the level's f_46441_ on each call, and only draws at or below 0.001 reach
            // m_216977_.
            if (owner.m_9236_().f_46441_.m_188500_() <= 0.001D)
            {
                frog.f_218460_.m_216977_(owner.f_19797_);
            }

            // Keeps f_218461_ in step with the owner's f_20911_: m_216982_ on each call while it
            // is set, m_216973_ otherwise.
            if (owner.f_20911_)
            {
                frog.f_218461_.m_216982_(owner.f_19797_);
            }
            else
            {
                frog.f_218461_.m_216973_();
            }
        });

        // Every type in the tag gets this same lambda, which ignores the morph entity and acts
        // only on the owner.
        register(MMEntityTypeTags.SUN_SENSITIVE_MORPHS, (entity, owner) -> {

            // Goes on only when m_20071_ and f_146808_ are both false, the level's m_46461_ is
            // true and m_5776_ is false.
            if (!owner.m_20071_() &&
                    !owner.f_146808_ && owner.m_9236_().m_46461_() &&
                    !owner.m_9236_().m_5776_())
            {
                float brightness = owner.m_213856_();

                // With brightness 1.0, (1.0 - 0.4) * 2 = 1.2, so m_188501_() * 30 must be below
                // 1.2, meaning a draw under 0.04. At 0.5 or less the first test already fails. The
                // m_45527_ position test runs last.
                if (brightness > 0.5F && owner.m_217043_().m_188501_() * 30.0F < (brightness - 0.4F) * 2.0F &&
                        owner.m_9236_().m_45527_(BlockPos.m_274561_(owner.m_20185_(),
                        owner.m_20188_(),
                        owner.m_20189_())))
                {
                    // A head item takes the effect instead of the owner; only when the stack is
                    // m_41619_ does the owner get m_20254_(8).
                    ItemStack itemstack = owner.m_6844_(EquipmentSlot.HEAD);
                    if (!itemstack.m_41619_())
                    {
                        if (itemstack.m_41763_())
                        {
                            // Damage is added only on 10-step boundaries, by m_188503_(2) each
                            // time.
                            if (owner.f_19797_ % 10 == 0)
                            {
                                itemstack.m_41721_(itemstack.m_41773_() + owner.m_217043_()
                                        .m_188503_(2));
                                // Once the damage reaches m_41776_(), m_21166_ is called for the
                                // slot and the slot is then set to ItemStack.f_41583_.
                                if (itemstack.m_41773_() >= itemstack.m_41776_())
                                {
                                    owner.m_21166_(EquipmentSlot.HEAD);
                                    owner.m_8061_(EquipmentSlot.HEAD, ItemStack.f_41583_);
                                }
                            }
                        }
                    }
                    else
                    {
                        owner.m_20254_(8);
                    }
                }
            }
        });

        register(MMEntityTypeTags.WATER_SENSITIVE_MORPHS, (entity, owner) -> {
            // Runs only when m_5776_ is false, applying 1 through m_6469_ with the m_269063_
            // source on every call while m_20071_ holds.
            if (!owner.m_9236_().m_5776_())
            {
                if (owner.m_20071_())
                {
                    owner.m_6469_(owner.m_269291_().m_269063_(), 1f);
                }
            }
        });

        register(MMEntityTypeTags.LAVA_WALKING_MORPHS, (entity, owner) -> {
            if (owner.m_20077_())
            {
                CollisionContext collisioncontext = CollisionContext.m_82750_(owner);

                // Both checks must pass: the collision context against LiquidBlock.f_54690_ at the
                // owner's position, and the fluid one block above not being tagged f_13132_.
                if (collisioncontext.m_6513_(LiquidBlock.f_54690_, owner.m_20183_(), true)
                        && !owner.m_9236_().m_6425_(owner.m_20183_().m_7494_())
                        .m_205070_(FluidTags.f_13132_))
                {
                    owner.m_6853_(true);
                }
                else
                {
                    // Otherwise velocity is halved and raised by 0.05, so (0.4, -0.2, 0) becomes
                    // (0.2, -0.05, 0).
                    owner.m_20256_(owner.m_20184_()
                                          .m_82490_(0.5D)
                                          .m_82520_(0.0D, 0.05D, 0.0D));
                }
            }
        });

        register(EntityType.f_20528_, (snowGolem, owner) -> {
            if (!owner.m_9236_().m_5776_())
            {

                // Runs only when m_5776_ is false; a biome tagged f_263828_ costs 1 through the
                // m_269549_ source on every call.
                if (owner.m_9236_().m_204166_(owner.m_20183_())
                        .m_203656_(BiomeTags.f_263828_))
                    owner.m_6469_(owner.m_269291_().m_269549_(), 1.0F);

                BlockState blockstate = Blocks.f_50125_.m_49966_();

                // k % 2 gives an x offset of -0.25 for even k and +0.25 for odd k. k / 2 % 2 gives
                // a z offset of -0.25 for k 0 and 1, and +0.25 for k 2 and 3. The four points are
                // the corners of a 0.5-wide square around the owner.
                for (int k = 0; k < 4; ++k)
                {
                    int x = Mth.m_14107_(owner.m_20185_() + (k % 2 * 2 - 1) * 0.25F);
                    int y = Mth.m_14107_(owner.m_20186_());
                    int z = Mth.m_14107_(owner.m_20189_() + (k / 2 % 2 * 2 - 1) * 0.25F);
                    BlockPos blockpos = new BlockPos(x, y, z);

                    // A block is placed only where m_46859_ holds and the state's m_60710_ accepts
                    // the spot, and each placement emits GameEvent.f_157797_ with the owner as
                    // source.
                    if (owner.m_9236_().m_46859_(blockpos) && blockstate.m_60710_(owner.m_9236_(), blockpos))
                    {
                        owner.m_9236_()
                                .m_46597_(blockpos, blockstate);
                        owner.m_9236_()
                                .m_220407_(GameEvent.f_157797_, blockpos, GameEvent.Context.m_223719_(owner, blockstate));
                    }
                }
            }
        });

        register(EntityType.f_20480_, EntityMorphTickers::squidTick);

        register(EntityType.f_147034_, (squid, owner) -> {
            squidTick(squid, owner);
            // After the shared squid step, m_147128_ counts down by one while positive. A particle
            // is spawned on every call, with zero velocity.
            int i = squid.m_147128_();
            if (i > 0)
            {
                squid.m_147119_(i - 1);
            }
            squid.m_9236_().m_7106_(ParticleTypes.f_175827_, squid.m_20208_(0.6D), squid.m_20187_(), squid.m_20262_(0.6D), 0.0D, 0.0D, 0.0D);
        });
    }

    /**
     * Scans the Forge entity type registry at call time, so types that join the tag or registry
     * later get no ticker. The ticker's type argument is not checked against the matched types, so
     * every type in the tag must accept it.
     */
    public static void register(TagKey<EntityType<?>> tag, EntityMorphTicker<? extends LivingEntity> ticker)
    {
        ForgeRegistries.ENTITY_TYPES.getValues()
                .stream().filter(type -> type.m_204039_(tag))
                .forEach(type -> TICKERS.put(type, ticker));
    }

    /**
     * Overwrites any earlier ticker for the type, including one added through a tag.
     */
    public static <T extends Entity> void register(EntityType<T> type, EntityMorphTicker<T> ticker)
    {
        TICKERS.put(type, ticker);
    }

    /**
     * Returns a new copy on each call; registrations made later do not appear in a copy already
     * taken.
     */
    public static ImmutableMap<EntityType<?>, EntityMorphTicker<?>> tickers()
    {
        return ImmutableMap.copyOf(TICKERS);
    }

    private static void squidTick(Squid squid, LivingEntity owner)
    {
        // Copies four fields into their counterparts before anything changes, so those
        // counterparts hold the previous call's values.
        squid.f_29950_ = squid.f_29938_;
        squid.f_29939_ = squid.f_29951_;
        squid.f_29941_ = squid.f_29940_;
        squid.f_29943_ = squid.f_29942_;
        squid.f_29940_ += squid.f_29945_;

        if (squid.f_29940_ > 6.2831855F)
        {
            // Once f_29940_ passes 2π, the m_5776_ side clamps it to 2π. The other side wraps it,
            // so 6.4 becomes about 0.117, and sends byte 19 through m_7605_.
            if (owner.m_9236_().m_5776_())
            {
                squid.f_29940_ = 6.2831855F;
            }
            else
            {
                squid.f_29940_ -= 6.2831855F;

                if (owner.m_217043_().m_188503_(10) == 0)
                {
                    // When m_188503_(10) returns 0, the step is reset to 0.2 / (r + 1), so r = 0.5
                    // gives about 0.133.
                    squid.f_29945_ = 1.0F / (owner.m_217043_().m_188501_() + 1.0F) * 0.2F;
                }

                squid.m_9236_().m_7605_(squid, (byte) 19);
            }
        }

        // phase = f_29940_ / π runs from 0 to 1, and m_14031_ gets phase² · π² / 4, which is about
        // 0.617 at π/2. Above phase 0.75 (about 2.36) both factors reset to 1; below it f_29946_
        // decays by 0.8 per call.
        if (squid.f_29940_ < 3.1415927F)
        {
            float phase = squid.f_29940_ / 3.1415927F;
            squid.f_29942_ = Mth.m_14031_(phase * phase * 3.1415927F * 3.1415927F * 0.25F);

            if (phase > 0.75D)
            {
                squid.f_29944_ = 1.0F;
                squid.f_29946_ = 1.0F;
            }
            else
            {
                squid.f_29946_ *= 0.8F;
            }
        }
        else
        {
            // In the second half, f_29942_ is zeroed and the factors decay more slowly, by 0.9 and
            // 0.99.
            squid.f_29942_ = 0.0F;
            squid.f_29944_ *= 0.9F;
            squid.f_29946_ *= 0.99F;
        }

        Vec3 vec3 = owner.m_20184_();
        double horizontalSpeed = vec3.m_165924_();
        // Eases f_20883_ a tenth of the way toward an angle computed from the owner's velocity and
        // scaled by 57.295776 degrees per radian, so a gap of 30 shrinks to 27. f_29938_ is eased
        // the same way two lines below.
        squid.f_20883_ += (-((float) Mth.m_14136_(vec3.f_82479_, vec3.f_82481_)) * 57.295776F - squid.f_20883_) * 0.1F;
        squid.m_146922_(squid.f_20883_);
        // f_29951_ grows by 1.5π times f_29946_, fastest just after that factor resets to 1.
        squid.f_29951_ += 3.1415927F * squid.f_29946_ * 1.5F;
        squid.f_29938_ += (-((float) Mth.m_14136_(horizontalSpeed, vec3.f_82480_)) * 57.295776F - squid.f_29938_) * 0.1F;
    }

}
