// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.effect;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance implements Comparable<MobEffectInstance> {
    private final MobEffect f_19502_;
    private int f_19503_;
    private int f_19504_;
    private boolean f_19506_, f_19508_, f_19509_;

    public MobEffectInstance(MobEffect effect) { this(effect, 0, 0); }
    public MobEffectInstance(MobEffect effect, int duration) { this(effect, duration, 0); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible) { this(effect, duration, amplifier, ambient, visible, visible); }
    public MobEffectInstance(MobEffect effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
        this.f_19502_ = effect;
        this.f_19503_ = duration;
        this.f_19504_ = amplifier;
        this.f_19506_ = ambient;
        this.f_19508_ = visible;
        this.f_19509_ = showIcon;
    }
    public MobEffectInstance(MobEffectInstance other) { this(other.f_19502_, other.f_19503_, other.f_19504_, other.f_19506_, other.f_19508_, other.f_19509_); }

    public MobEffect m_19544_() { return f_19502_; }
    public boolean m_267577_() { return f_19503_ == -1; }

    // Takes over a stronger amplifier or a longer duration of the same effect.
    public boolean m_19558_(MobEffectInstance other) {
        boolean changed = false;
        // Unlike the game, no overridden effect is kept hidden for later, the icon flag is never
        // taken over, and ambient is copied whenever ambient or particles differ.
        if (other.f_19504_ > f_19504_) { f_19504_ = other.f_19504_; f_19503_ = other.f_19503_; changed = true; }
        else if (other.f_19504_ == f_19504_ && !m_267577_() && (other.m_267577_() || other.f_19503_ > f_19503_)) { f_19503_ = other.f_19503_; changed = true; }
        if (other.f_19506_ != f_19506_ || other.f_19508_ != f_19508_) { f_19506_ = other.f_19506_; f_19508_ = other.f_19508_; changed = true; }
        return changed;
    }

    /**
     * Only counts the duration down; unlike the game, it never applies the effect each tick and
     * never runs onExpire.
     */
    public boolean m_19552_(LivingEntity entity, Runnable onExpire) {
        if (m_267577_()) return true;
        if (f_19503_ > 0) --f_19503_;
        return f_19503_ > 0;
    }

    public CompoundTag m_19555_(CompoundTag tag) {
        tag.m_128405_("Id", MobEffect.m_19459_(f_19502_));
        tag.m_128344_("Amplifier", (byte) f_19504_);
        tag.m_128405_("Duration", f_19503_);
        tag.m_128379_("Ambient", f_19506_);
        tag.m_128379_("ShowParticles", f_19508_);
        tag.m_128379_("ShowIcon", f_19509_);
        return tag;
    }
    @Nullable public static MobEffectInstance m_19560_(CompoundTag tag) {
        MobEffect effect = MobEffect.m_19453_(tag.m_128451_("Id"));
        if (effect == null) return null;
        return new MobEffectInstance(effect, tag.m_128451_("Duration"), tag.m_128445_("Amplifier"), tag.m_128471_("Ambient"),
                !tag.m_128441_("ShowParticles") || tag.m_128471_("ShowParticles"), !tag.m_128441_("ShowIcon") || tag.m_128471_("ShowIcon"));
    }

    public int compareTo(MobEffectInstance other) { return Integer.compare(f_19504_, other.f_19504_); }
    public String toString() { return f_19502_.m_19481_() + " x " + (f_19504_ + 1) + ", Duration: " + f_19503_; }
}
