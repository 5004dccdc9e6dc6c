// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
    protected static final EntityDataAccessor<Byte> f_36089_ = SynchedEntityData.m_135353_(Player.class, EntityDataSerializers.f_135027_);
    protected static final EntityDataAccessor<Byte> f_36090_ = SynchedEntityData.m_135353_(Player.class, EntityDataSerializers.f_135027_);
    private final Inventory f_36093_ = new Inventory(this);
    private final Abilities f_36077_ = new Abilities();
    private final GameProfile f_36084_;

    public Player(Level level, BlockPos pos, float yRot, GameProfile profile) {
        super(EntityType.f_20532_, level);
        // Uses the profile id as is, so a null id leaves the UUID null; the game derives an
        // offline UUID instead.
        this.f_19820_ = profile.getId();
        this.f_36084_ = profile;
        this.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_() + 1, pos.m_123343_() + 0.5D, yRot, 0.0F);
    }

    @Override protected void m_8097_() {
        super.m_8097_();
        // All model-part bits start set (127), so m_36170_ reports every part shown; the game
        // starts at 0.
        this.f_19804_.m_135372_(f_36089_, (byte) 127);
        this.f_19804_.m_135372_(f_36090_, (byte) 1);
    }

    @Override public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        super.m_8119_();
        if (!m_9236_().m_5776_() && f_36077_.f_35935_ && !f_36077_.f_35936_) f_36077_.f_35935_ = false;
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    @Override public void m_8107_() {
        super.m_8107_();
        if (!m_9236_().m_5776_() && !m_5833_()) {
            for (ItemEntity item : m_9236_().m_6443_(ItemEntity.class, m_20191_().m_82377_(1.0D, 0.5D, 1.0D), e -> true)) item.m_6123_(this);
        }
    }

    @Override public boolean m_6469_(DamageSource source, float amount) {
        if (m_6673_(source)) return false;
        // Any source is blocked while invulnerable; the game still lets sources tagged to bypass
        // invulnerability through and scales mob damage by difficulty.
        if (f_36077_.f_35934_) return false;
        if (m_21224_()) return false;
        return amount != 0.0F && super.m_6469_(source, amount);
    }

    // Attacks the target with the player's attack damage, after Forge's AttackEntityEvent.
    public void m_5706_(Entity target) {
        if (MinecraftForge.EVENT_BUS.post(new AttackEntityEvent(this, target))) return;
        // Only the attack-damage attribute is dealt: no crits, cooldown scaling, enchantment
        // bonus, knockback or sweep as in the game.
        target.m_6469_(m_269291_().m_269333_(this), (float) m_21133_(Attributes.f_22281_));
    }

    // interactOn: Forge's EntityInteract first (cancelling it stops the interaction), then the entity's own interact.
    public InteractionResult m_36157_(Entity target, InteractionHand hand) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, target))) return InteractionResult.PASS;
        return target.m_6096_(this, hand);
    }

    @Override public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128365_("Inventory", f_36093_.m_36026_(new ListTag()));
        tag.m_128405_("SelectedItemSlot", f_36093_.f_35977_);
        f_36077_.m_35945_(tag);
    }

    @Override public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        f_36093_.m_36035_(tag.m_128437_("Inventory", 10));
        f_36093_.f_35977_ = tag.m_128451_("SelectedItemSlot");
        f_36077_.m_35950_(tag);
    }

    @Override public EntityDimensions m_6972_(Pose pose) {
        return switch (pose) {
            case CROUCHING -> EntityDimensions.m_20398_(0.6F, 1.5F);
            case SWIMMING, FALL_FLYING, SPIN_ATTACK -> EntityDimensions.m_20398_(0.6F, 0.6F);
            case SLEEPING, DYING -> EntityDimensions.m_20395_(0.2F, 0.2F);
            default -> EntityDimensions.m_20398_(0.6F, 1.8F);
        };
    }
    @Override protected float m_6380_(Pose pose, EntityDimensions dimensions) {
        return switch (pose) {
            case CROUCHING -> 1.27F;
            case SWIMMING, FALL_FLYING, SPIN_ATTACK -> 0.4F;
            default -> 1.62F;
        };
    }

    public GameProfile m_36316_() { return f_36084_; }
    public Abilities m_150110_() { return f_36077_; }
    public Inventory m_150109_() { return f_36093_; }
    public boolean m_36356_(ItemStack stack) { return f_36093_.m_36054_(stack); }
    /** drop: the stack falls as an item entity from the player's eyes */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrower) {
        if (stack.m_41619_()) return null;
        // No pickup delay, throw motion or thrower is set, and includeThrower is ignored; the game
        // sets a 40-tick delay and motion.
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3, m_20189_(), stack);
        m_9236_().m_7967_(item);
        return item;
    }
    public abstract boolean m_7500_();
    @Override public abstract boolean m_5833_();
    public boolean m_36170_(PlayerModelPart part) { return (f_19804_.m_135370_(f_36089_) & part.m_36446_()) == part.m_36446_(); }
    @Override public HumanoidArm m_5737_() { return f_19804_.m_135370_(f_36090_) == 0 ? HumanoidArm.LEFT : HumanoidArm.RIGHT; }
    @Override public Component m_7755_() { return Component.m_237113_(f_36084_.getName()); }

    @Override public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> f_36093_.m_36056_();
            case OFFHAND -> f_36093_.f_35976_.get(0);
            default -> f_36093_.f_35975_.get(slot.m_20749_());
        };
    }
    @Override public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> f_36093_.f_35974_.set(f_36093_.f_35977_, stack);
            case OFFHAND -> f_36093_.f_35976_.set(0, stack);
            default -> f_36093_.f_35975_.set(slot.m_20749_(), stack);
        }
    }
}
