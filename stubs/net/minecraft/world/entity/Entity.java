// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.scores.Team;
import net.minecraftforge.fluids.FluidType;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final DamageSources DAMAGE_SOURCES = new DamageSources();
    private final EntityType<?> f_19847_;
    private int f_19848_ = ENTITY_COUNTER.incrementAndGet();
    protected UUID f_19820_;
    private Level f_19853_;
    public double f_19854_, f_19855_, f_19856_, f_19790_, f_19791_, f_19792_;
    private Vec3 f_19825_ = Vec3.f_82478_;
    private Vec3 f_19827_ = Vec3.f_82478_;
    private AABB f_19828_ = new AABB(0, 0, 0, 0, 0, 0);
    private float f_19857_, f_19858_;
    public float f_19859_, f_19860_;
    private boolean f_19861_;
    public boolean f_19862_, f_146808_, f_146809_, f_146810_;
    protected boolean f_19798_;
    protected boolean f_19803_ = true;
    public int f_19797_, f_19802_;
    private int f_19831_ = -1;
    private int f_19832_ = 300;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    public EntityDimensions f_19815_;
    public float f_19816_;
    private Pose pose = Pose.STANDING;
    private final Set<String> tags = new HashSet<>();
    @Nullable private Entity f_19824_;
    @Nullable private Component customName;
    @Nullable private RemovalReason f_146795_;

    public Entity(EntityType<?> type, Level level) {
        this.f_19847_ = type;
        this.f_19853_ = level;
        this.f_19820_ = UUID.randomUUID();
        this.f_19815_ = type.m_20680_();
        this.f_19804_ = new SynchedEntityData(this);
        this.m_8097_();
        this.m_6034_(0.0D, 0.0D, 0.0D);
        this.f_19816_ = this.m_6380_(Pose.STANDING, this.f_19815_);
    }

    protected abstract void m_8097_();
    protected abstract void m_7378_(CompoundTag tag);
    protected abstract void m_7380_(CompoundTag tag);

    public EntityType<?> m_6095_() { return f_19847_; }
    public Level m_9236_() { return f_19853_; }
    public void m_284535_(Level level) { this.f_19853_ = level; }
    public int m_19879_() { return f_19848_; }
    public void m_20234_(int id) { this.f_19848_ = id; }
    public UUID m_20148_() { return f_19820_; }
    public void m_20084_(UUID uuid) { this.f_19820_ = uuid; }
    public SynchedEntityData m_20088_() { return f_19804_; }
    public void m_7350_(EntityDataAccessor<?> accessor) {}
    public RandomSource m_217043_() { return f_19796_; }

    // position, rotation, motion
    public Vec3 m_20182_() { return f_19825_; }
    public BlockPos m_20183_() { return BlockPos.m_274561_(f_19825_.f_82479_, f_19825_.f_82480_, f_19825_.f_82481_); }
    public double m_20185_() { return f_19825_.f_82479_; }
    public double m_20186_() { return f_19825_.f_82480_; }
    public double m_20189_() { return f_19825_.f_82481_; }
    public double m_20165_(double scale) { return m_20185_() + m_20205_() * scale; }
    public double m_20227_(double scale) { return m_20186_() + m_20206_() * scale; }
    public double m_20246_(double scale) { return m_20189_() + m_20205_() * scale; }
    public double m_20208_(double scale) { return m_20165_((2.0D * f_19796_.m_188500_() - 1.0D) * scale); }
    public double m_20187_() { return m_20227_(f_19796_.m_188500_()); }
    public double m_20262_(double scale) { return m_20246_((2.0D * f_19796_.m_188500_() - 1.0D) * scale); }
    public double m_20188_() { return m_20186_() + f_19816_; }
    public float m_20192_() { return f_19816_; }
    public void m_6034_(double x, double y, double z) {
        this.f_19825_ = new Vec3(x, y, z);
        this.f_19828_ = this.f_19815_.m_20384_(x, y, z);
    }
    public void m_20219_(Vec3 pos) { m_6027_(pos.f_82479_, pos.f_82480_, pos.f_82481_); }
    public void m_6027_(double x, double y, double z) { m_7678_(x, y, z, m_146908_(), m_146909_()); }
    public void m_20035_(BlockPos pos, float yRot, float xRot) { m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yRot, xRot); }
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        this.f_19854_ = this.f_19790_ = x; this.f_19855_ = this.f_19791_ = y; this.f_19856_ = this.f_19792_ = z;
        m_146922_(yRot); m_146926_(xRot);
        this.f_19859_ = yRot; this.f_19860_ = xRot;
    }
    // Collision is not simulated: the movement is returned unchanged.
    public static Vec3 m_198894_(@Nullable Entity entity, Vec3 movement, AABB box, Level level, java.util.List<VoxelShape> shapes) { return movement; }
    public void m_20090_() { m_6034_(m_20185_(), m_20186_(), m_20189_()); }
    public float m_146908_() { return f_19857_; }
    public float m_146909_() { return f_19858_; }
    public void m_146922_(float yRot) { this.f_19857_ = yRot; }
    public void m_146926_(float xRot) { this.f_19858_ = xRot; }
    /**
     * The game's base Entity returns 0 for head yaw; this stub returns the body yaw.
     */
    public float m_6080_() { return m_146908_(); }
    public Vec3 m_20154_() { return Vec3.m_82498_(m_146909_(), m_146908_()); }
    public Vec3 m_20184_() { return f_19827_; }
    public void m_20256_(Vec3 motion) { this.f_19827_ = motion; }
    public void m_20334_(double x, double y, double z) { m_20256_(new Vec3(x, y, z)); }
    public void m_5997_(double x, double y, double z) { m_20256_(f_19827_.m_82520_(x, y, z)); }
    public AABB m_20191_() { return f_19828_; }
    public double m_20238_(Vec3 pos) { return f_19825_.m_82557_(pos); }
    public double m_20275_(double x, double y, double z) { return f_19825_.m_82531_(x, y, z); }
    public double m_20280_(Entity other) { return m_20238_(other.m_20182_()); }
    public boolean m_19950_(Entity other, double distance) { return m_20280_(other) < distance * distance; }
    public boolean m_20096_() { return f_19861_; }
    public void m_6853_(boolean onGround) { this.f_19861_ = onGround; }

    // size and pose
    public EntityDimensions m_6972_(Pose pose) { return f_19847_.m_20680_(); }
    protected float m_6380_(Pose pose, EntityDimensions dimensions) { return dimensions.f_20378_ * 0.85F; }
    public void m_6210_() {
        this.f_19815_ = m_6972_(m_20089_());
        this.f_19816_ = m_6380_(m_20089_(), f_19815_);
        m_20090_();
    }
    public float m_20205_() { return f_19815_.f_20377_; }
    public float m_20206_() { return f_19815_.f_20378_; }
    public Pose m_20089_() { return pose; }
    public void m_20124_(Pose pose) { this.pose = pose; }
    protected boolean m_20175_(Pose pose) { return true; }
    public boolean m_6047_() { return m_20089_() == Pose.CROUCHING; }

    // state flags
    public boolean m_20067_() { return false; }
    /**
     * The game reads invisibility from a synced shared flag; here it is always false.
     */
    public boolean m_20145_() { return false; }
    public boolean m_5833_() { return false; }
    public boolean m_6087_() { return false; }
    public boolean m_5825_() { return f_19847_.m_20672_(); }
    public boolean m_6084_() { return !m_213877_(); }
    public boolean m_213877_() { return f_146795_ != null; }

    // fluids, air and fire
    public boolean m_20069_() { return f_19798_; }
    /**
     * The game also counts rain here; this stub counts only water at the feet.
     */
    public boolean m_20071_() { return f_19798_; }
    public boolean m_20072_() { return f_19798_; }
    public boolean m_20077_() { return false; }
    /**
     * The game asks whether the eyes are in water; this stub reuses the feet check, so touching
     * water counts as submerged.
     */
    public boolean m_5842_() { return f_19798_; }
    public int m_6062_() { return 300; }
    public int m_20146_() { return f_19832_; }
    public void m_20301_(int air) { this.f_19832_ = air; }
    public void m_7311_(int ticks) { this.f_19831_ = ticks; }
    /**
     * The game first lowers the time by fire protection on living entities; this stub always uses
     * the full seconds times 20.
     */
    public void m_20254_(int seconds) { if (f_19831_ < seconds * 20) m_7311_(seconds * 20); }
    public void m_20095_() { m_7311_(0); }
    /**
     * The game also reports burning on the client from a synced flag; this stub uses only the tick
     * count.
     */
    public boolean m_6060_() { return !m_5825_() && f_19831_ > 0; }
    public boolean canSwimInFluidType(FluidType type) { return true; }
    public boolean canDrownInFluidType(FluidType type) { return true; }

    // ticking and removal
    public void m_8119_() { m_6075_(); }
    public void m_6075_() {
        this.f_19854_ = this.f_19790_ = m_20185_(); this.f_19855_ = this.f_19791_ = m_20186_(); this.f_19856_ = this.f_19792_ = m_20189_();
        this.f_19859_ = m_146908_(); this.f_19860_ = m_146909_();
        if (f_19831_ > 0 && !m_9236_().m_5776_()) {
            if (m_5825_()) {
                f_19831_ = Math.max(0, f_19831_ - 4);
            } else {
                if (f_19831_ % 20 == 0) m_6469_(m_269291_().m_269549_(), 1.0F);
                --f_19831_;
            }
        }
        this.f_19798_ = m_9236_().m_6425_(m_20183_()).m_205070_(FluidTags.f_13131_); // touching water: the fluid at its feet
        if (f_19798_) m_20095_();
        this.f_19803_ = false;
    }
    public void m_6074_() { m_142687_(RemovalReason.KILLED); }
    public void m_146870_() { m_142687_(RemovalReason.DISCARDED); }
    /**
     * The game keeps the first reason given and dismounts riders; this stub overwrites the reason
     * on every call.
     */
    public void m_142687_(RemovalReason reason) { this.f_146795_ = reason; }
    /** unsetRemoved */
    public void m_146912_() { this.f_146795_ = null; }
    /** checkBelowWorld: the stand-in's levels have no bottom to fall out of */
    public void m_146871_() {}
    public void m_7822_(byte id) {}

    // interaction, damage, sound
    public InteractionResult m_6096_(Player player, InteractionHand hand) { return InteractionResult.PASS; }
    public boolean m_6469_(DamageSource source, float amount) { return false; }
    /**
     * The game also checks the invulnerable flag, fire immunity against fire and fall-damage
     * immunity; this stub spares only removed entities.
     */
    public boolean m_6673_(DamageSource source) { return m_213877_(); }
    public DamageSources m_269291_() { return DAMAGE_SOURCES; }
    public void m_213846_(Component message) {}
    /**
     * Plays nothing; the game plays the sound unless the entity is silent.
     */
    public void m_5496_(SoundEvent sound, float volume, float pitch) {}
    public void m_216990_(SoundEvent sound) {}
    public SoundSource m_5720_() { return SoundSource.NEUTRAL; }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {}
    public Iterable<ItemStack> m_6168_() { return java.util.List.of(); }

    // riding and teams
    @Nullable public Entity m_20202_() { return f_19824_; }
    public boolean m_20159_() { return f_19824_ != null; }
    protected boolean m_7341_(Entity vehicle) { return !m_6047_(); }
    public void m_8127_() { this.f_19824_ = null; }
    /**
     * No entity has a team in this stub, so the ally check below is always false; the game asks
     * the scoreboard.
     */
    @Nullable public Team m_5647_() { return null; }
    public boolean m_7307_(@Nullable Entity other) { return other != null && m_5647_() != null && m_5647_() == other.m_5647_(); }

    // names and tags
    public Component m_7755_() { return customName != null ? customName : f_19847_.m_20676_(); }
    public Component m_5446_() { return m_7755_(); }
    public boolean m_8077_() { return customName != null; }

    // saving
    public CompoundTag m_20240_(CompoundTag tag) {
        // The game saves position, motion and rotation as the lists Pos, Motion and Rotation, so
        // these separate keys do not match its data.
        tag.m_128347_("X", m_20185_()); tag.m_128347_("Y", m_20186_()); tag.m_128347_("Z", m_20189_());
        tag.m_128347_("MotionX", f_19827_.f_82479_); tag.m_128347_("MotionY", f_19827_.f_82480_); tag.m_128347_("MotionZ", f_19827_.f_82481_);
        tag.m_128350_("YRot", m_146908_()); tag.m_128350_("XRot", m_146909_());
        tag.m_128376_("Fire", (short) f_19831_); tag.m_128376_("Air", (short) f_19832_);
        tag.m_128379_("OnGround", f_19861_);
        tag.m_128362_("UUID", f_19820_);
        if (!tags.isEmpty()) {
            ListTag list = new ListTag();
            for (String s : tags) list.add(StringTag.m_129297_(s));
            tag.m_128365_("Tags", list);
        }
        m_7380_(tag);
        return tag;
    }
    public void m_20258_(CompoundTag tag) {
        m_20256_(new Vec3(tag.m_128459_("MotionX"), tag.m_128459_("MotionY"), tag.m_128459_("MotionZ")));
        m_7678_(tag.m_128459_("X"), tag.m_128459_("Y"), tag.m_128459_("Z"), tag.m_128457_("YRot"), tag.m_128457_("XRot"));
        this.f_19831_ = tag.m_128448_("Fire");
        if (tag.m_128441_("Air")) this.f_19832_ = tag.m_128448_("Air");
        this.f_19861_ = tag.m_128471_("OnGround");
        if (tag.m_128403_("UUID")) this.f_19820_ = tag.m_128342_("UUID");
        tags.clear();
        ListTag list = tag.m_128437_("Tags", 8);
        for (int i = 0; i < list.size(); i++) tags.add(list.m_128778_(i));
        m_7378_(tag);
    }

    @Override
    public String toString() {
        return String.format(java.util.Locale.ROOT, "%s['%s'/%d, x=%.2f, y=%.2f, z=%.2f]", getClass().getSimpleName(), m_7755_().getString(), f_19848_, m_20185_(), m_20186_(), m_20189_());
    }

    public enum RemovalReason {
        KILLED, DISCARDED, UNLOADED_TO_CHUNK, UNLOADED_WITH_PLAYER, CHANGED_DIMENSION
    }
}
