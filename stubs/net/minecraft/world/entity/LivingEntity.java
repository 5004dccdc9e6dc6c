// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffectUtil;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fluids.FluidType;

public abstract class LivingEntity extends Entity {
    // the one fluid this stand-in's eyes are ever in
    private static final FluidType WATER = new FluidType();
    private final AttributeMap f_20943_;
    private final Map<MobEffect, MobEffectInstance> f_20945_ = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Brain<?> f_20939_ = new Brain<>();
    private float health;
    public float f_20883_, f_20884_, f_20885_, f_20886_;
    public boolean f_20911_;
    public InteractionHand f_20912_ = InteractionHand.MAIN_HAND;
    public int f_20913_, f_20916_, f_20917_, f_20919_;
    protected float f_20898_;
    public final WalkAnimationState f_267362_ = new WalkAnimationState();
    @Nullable private LivingEntity f_20949_;
    protected boolean f_20890_;
    private boolean usingItem;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.f_20943_ = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.health = m_21233_();
    }

    @Override protected void m_8097_() {}
    @Override public void m_7378_(CompoundTag tag) {
        if (tag.m_128441_("Health")) m_21153_(tag.m_128457_("Health"));
        this.f_20916_ = tag.m_128448_("HurtTime");
        f_20945_.clear();
        ListTag effects = tag.m_128437_("active_effects", 10);
        for (int i = 0; i < effects.size(); i++) {
            MobEffectInstance inst = MobEffectInstance.m_19560_(effects.m_128728_(i));
            if (inst != null) f_20945_.put(inst.m_19544_(), inst);
        }
    }
    @Override public void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", m_21223_());
        tag.m_128376_("HurtTime", (short) f_20916_);
        if (!f_20945_.isEmpty()) {
            ListTag effects = new ListTag();
            for (MobEffectInstance inst : f_20945_.values()) effects.add(inst.m_19555_(new CompoundTag()));
            tag.m_128365_("active_effects", effects);
        }
    }

    // health and damage
    public float m_21223_() { return health; }
    public void m_21153_(float value) { this.health = Math.max(0.0F, Math.min(value, m_21233_())); }
    public final float m_21233_() { return (float) m_21133_(Attributes.f_22276_); }
    public boolean m_21224_() { return m_21223_() <= 0.0F; }
    @Override public boolean m_6084_() { return !m_213877_() && m_21223_() > 0.0F; }
    /**
     * Health drops by the raw amount here: unlike the game, no armor, resistance, absorption,
     * shield blocking, knockback or Forge hurt events apply.
     */
    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source) || m_9236_().m_5776_() || m_21224_()) return false; // only the server deals damage
        if (f_19802_ > 10) { // hurt lately: only a stronger hit lands, by the difference
            if (amount <= f_20898_) return false;
            m_21153_(m_21223_() - (amount - f_20898_));
            this.f_20898_ = amount;
        } else {
            this.f_20898_ = amount;
            this.f_19802_ = 20;
            m_21153_(m_21223_() - amount);
            this.f_20917_ = 10;
            this.f_20916_ = f_20917_;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) this.f_20949_ = attacker;
        if (m_21224_()) m_6667_(source);
        return true;
    }
    /**
     * The game also awards kill credit, drops loot and broadcasts the death; this stub only marks
     * the entity dead after the event.
     */
    public void m_6667_(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        this.f_20890_ = true;
    }
    @Override public void m_6074_() { m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE); }
    public boolean m_21275_(DamageSource source) { return false; }
    /**
     * The game first posts a Forge knockback event that can change or cancel it; this stub applies
     * the strength directly.
     */
    public void m_147240_(double strength, double x, double z) {
        strength *= 1.0D - m_21133_(Attributes.f_22278_);
        if (strength <= 0.0D) return;
        net.minecraft.world.phys.Vec3 dir = new net.minecraft.world.phys.Vec3(x, 0.0D, z).m_82541_().m_82490_(strength);
        m_20334_(m_20184_().f_82479_ / 2.0D - dir.f_82479_, m_20096_() ? Math.min(0.4D, m_20184_().f_82480_ / 2.0D + strength) : m_20184_().f_82480_, m_20184_().f_82481_ / 2.0D - dir.f_82481_);
    }
    /**
     * The game also refuses player targets on Peaceful; this stub does not look at difficulty.
     */
    public boolean m_6779_(LivingEntity target) { return target.m_6084_() && !(target instanceof Player p && (p.m_5833_() || p.m_7500_())); }
    @Nullable public LivingEntity m_21188_() { return f_20949_; }

    // attributes
    @Nullable public AttributeInstance m_21051_(Attribute attribute) { return f_20943_.m_22146_(attribute); }
    public double m_21133_(Attribute attribute) { return f_20943_.m_22181_(attribute); }
    public MobType m_6336_() { return MobType.f_21640_; }
    public boolean m_21222_() { return m_6336_() == MobType.f_21641_; }
    public Brain<?> m_6274_() { return f_20939_; }

    // effects
    public boolean m_7292_(MobEffectInstance effect) { return m_147207_(effect, null); }
    /**
     * Unlike the game, this posts no Forge effect-added event and applies none of the effect's
     * attribute modifiers when it starts.
     */
    public boolean m_147207_(MobEffectInstance effect, @Nullable Entity source) {
        if (!m_7301_(effect)) return false;
        MobEffectInstance old = f_20945_.get(effect.m_19544_());
        if (old != null && !old.m_19558_(effect)) return false;
        if (old == null) f_20945_.put(effect.m_19544_(), new MobEffectInstance(effect));
        return true;
    }
    public boolean m_7301_(MobEffectInstance effect) {
        MobEffectEvent.Applicable event = new MobEffectEvent.Applicable(this, effect);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResult() != Event.Result.DEFAULT) return event.getResult() == Event.Result.ALLOW;
        return m_6336_() != MobType.f_21641_ || effect.m_19544_() != MobEffects.f_19605_ && effect.m_19544_() != MobEffects.f_19614_;
    }
    public boolean m_21023_(MobEffect effect) { return f_20945_.containsKey(effect); }
    public Collection<MobEffectInstance> m_21220_() { return f_20945_.values(); }
    public boolean m_21195_(MobEffect effect) { return f_20945_.remove(effect) != null; }
    protected void m_21217_() { f_20945_.values().removeIf(inst -> !inst.m_19552_(this, () -> {})); }

    // equipment and hands
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    @Override public Iterable<ItemStack> m_6168_() { return List.of(m_6844_(EquipmentSlot.FEET), m_6844_(EquipmentSlot.LEGS), m_6844_(EquipmentSlot.CHEST), m_6844_(EquipmentSlot.HEAD)); }
    public ItemStack m_21120_(InteractionHand hand) { return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    public ItemStack m_21206_() { return m_6844_(EquipmentSlot.OFFHAND); }
    public HumanoidArm m_5737_() { return HumanoidArm.RIGHT; }
    public void m_21166_(EquipmentSlot slot) {}
    public boolean m_6117_() { return usingItem; }

    // state
    @Override public boolean m_20145_() { return m_21023_(MobEffects.f_19609_); }
    public boolean m_6040_() { return false; }
    public boolean m_6162_() { return false; }
    public boolean m_6147_() { return false; }
    public boolean m_21515_() { return !m_9236_().m_5776_(); }
    public float m_213856_() { return 1.0F; }
    public void m_252836_() { m_20095_(); }
    public boolean m_20285_() { return false; }
    /**
     * The game sometimes keeps the air unchanged for an entity with respiration; this stub always
     * takes one.
     */
    protected int m_7302_(int air) { return air - 1; }
    protected int m_7305_(int air) { return Math.min(air + 4, m_6062_()); }

    // ticking
    @Override public void m_6075_() {
        super.m_6075_();
        this.f_20884_ = f_20883_;
        this.f_20886_ = f_20885_;
        if (f_20916_ > 0) --f_20916_;
        if (f_19802_ > 0) --f_19802_;
        if (m_6084_()) {
            boolean canBreathe = m_6040_() || MobEffectUtil.m_19588_(this) || this instanceof Player p && p.m_150110_().f_35934_ || !canDrownInFluidType(WATER);
            if (m_5842_() && !canBreathe) {
                m_20301_(m_7302_(m_20146_()));
                if (m_20146_() == -20) { m_20301_(0); m_6469_(m_269291_().m_269063_(), 2.0F); }
            } else if (m_20146_() < m_6062_()) {
                m_20301_(m_7305_(m_20146_()));
            }
        }
        if (m_21224_() && ++f_20919_ >= 20 && !m_9236_().m_5776_() && !(this instanceof Player)) m_142687_(RemovalReason.KILLED);
        m_21217_();
    }
    @Override public void m_8119_() {
        super.m_8119_();
        m_8107_();
        // The game's swing lasts 6 ticks only without haste or mining fatigue, which shorten or
        // lengthen it; here it is fixed.
        if (f_20911_ && ++f_20913_ >= 6) { f_20913_ = 0; f_20911_ = false; }
    }
    /**
     * The game moves the entity and runs its AI here; this stub does nothing, so ticking never
     * moves it.
     */
    public void m_8107_() {}
}
