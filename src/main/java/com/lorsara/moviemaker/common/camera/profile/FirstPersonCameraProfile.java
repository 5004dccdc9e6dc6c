/*
 * Camera profile that, on each client frame, turns speed, hp and height values read from the local
 * player into offsets, a roll and a field of view, and writes them into the inherited currentRect.
 * Its tuning fields switch each effect on or off and scale it; the same fields travel through
 * CODEC, through write and read on a FriendlyByteBuf, and through the copy constructor and set.
 * The server-side tick does nothing, and the smoothing state carries over between frames until
 * stop() resets it.
 */
package com.lorsara.moviemaker.common.camera.profile;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.lorsara.lib.mtjava.math.vec.Vec2f;
import com.lorsara.lib.mtjava.math.vec.Vec3f;
import com.lorsara.moviemaker.common.camera.CameraProfiles;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.ApiStatus;

public class FirstPersonCameraProfile extends CameraProfile<FirstPersonCameraProfile> {


    /**
     * The group already holds 16 fields, the most RecordCodecBuilder.group accepts, so the last
     * three floats travel in the nested AdditionalContainer produced by build(). Duration, speed,
     * statuses and smoothing state are not encoded; decoding goes through the internal
     * constructor.
     */
    public static final Codec<FirstPersonCameraProfile> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("Name").forGetter(CameraProfile::toString),
            Codec.BOOL.fieldOf("MustRecord").forGetter(CameraProfile::mustRecord),
            Codec.BOOL.fieldOf("Dynamic").forGetter(g -> g.dynamic),
            Codec.BOOL.fieldOf("Bobbing").forGetter(g -> g.bobbing),
            Codec.BOOL.fieldOf("LowHpBobbing").forGetter(g -> g.lowHpBobbing),
            Codec.BOOL.fieldOf("Breathing").forGetter(g -> g.breathing),
            Codec.BOOL.fieldOf("RenderGUI").forGetter(FirstPersonCameraProfile::canRenderGui),
            Codec.FLOAT.fieldOf("AmplitudeFactor").forGetter(p -> p.amplitudeFactor),
            Codec.FLOAT.fieldOf("Frequency").forGetter(p -> p.frequency),
            Codec.FLOAT.fieldOf("HorizontalFactor").forGetter(p -> p.horizontalFactor),
            Codec.FLOAT.fieldOf("SideTiltFactor").forGetter(p -> p.sideTiltFactor),
            Codec.FLOAT.fieldOf("SmoothFactor").forGetter(p -> p.smoothFactor),
            Codec.FLOAT.fieldOf("RollFactor").forGetter(p -> p.rollFactor),
            Codec.FLOAT.fieldOf("FovFactor").forGetter(p -> p.fovFactor),
            Codec.FLOAT.fieldOf("LowHpThreshold").forGetter(p -> p.lowHpThreshold),
            CodecContainer.CODEC.fieldOf("AdditionalContainer").forGetter(FirstPersonCameraProfile::build)
        ).apply(instance, (name, mustRecord,
            dynamic, bobbing,
            lowHpBobbing, breathing,
            renderGUI, amplitudeFactor, frequency,
            horizontalFactor, sideTiltFactor, smoothFactor,
            rollFactor, fovFactor, lowHpThreshold, container) -> new FirstPersonCameraProfile(
                    name, mustRecord, dynamic, bobbing, lowHpBobbing,
                    breathing, renderGUI, amplitudeFactor,
                    frequency, horizontalFactor, sideTiltFactor,
                    smoothFactor, rollFactor, fovFactor, lowHpThreshold,
                    container)));

    /**
     * Passed to the base constructors and also returned by the getDuration override, so super.set
     * cannot change the duration callers see.
     */
    private static final long DURATION = 0L;
    private final RandomSource random = RandomSource.m_216343_();
    private boolean dynamic = true;
    private boolean bobbing = true;
    private boolean lowHpBobbing = true;
    private boolean breathing = true;
    private boolean renderGui = true;
    private float amplitudeFactor = 0.1f;
    /**
     * Multiplies seconds inside the vertical bobbing term; the horizontal term runs at half this
     * rate.
     */
    private float frequency = 10f;      
    private float horizontalFactor = 0.5f;
    private float sideTiltFactor = 5.0f;
    private float smoothFactor = 0.1f;
    private float rollFactor = 2.0f;
    private float fovFactor = 0.5f;
    /**
     * The bobbing boost applies only while hp is strictly below this value.
     */
    private float lowHpThreshold = 5.0f; 
    private float lowHpBobbingMultiplier = 1.2f;
    private float breathingAmplitude = 0.02f;
    private float breathingFrequency = 1.0f;    

    /**
     * Smoothing state carried across clientTick calls; stop() resets all of it.
     */
    private float currentRoll = 0.0f;
    private float currentSideTilt = 0.0f;
    /**
     * Field initialisers run after the super constructor, so currentRect already exists here and
     * currentFov starts from its w value.
     */
    private float currentFov = this.getCurrentRect().w();
    private float previousSpeed = 0.0f;
    private float currentEyeHeight = 0.0f;

    

    public FirstPersonCameraProfile(String name, boolean mustRecord) {
        super(name, DURATION, mustRecord);
    }

    public FirstPersonCameraProfile() {
        super(DURATION);
    }
    
    /**
     * Used by CODEC: sets name and mustRecord through the two-argument constructor, then every
     * tuning field, taking the last three from container.
     */
    @ApiStatus.Internal
    public FirstPersonCameraProfile(String name, boolean mustRecord,
                                     boolean dynamic, boolean bobbing, boolean lowHpBobbing,
                                     boolean breathing, boolean renderGUI, float amplitudeFactor,
                                     float frequency, float horizontalFactor, float sideTiltFactor,
                                     float smoothFactor, float rollFactor, float fovFactor,
                                     float lowHpThreshold, CodecContainer container) {
        this(name, mustRecord);
        
        this.dynamic = dynamic;
        this.bobbing = bobbing;
        this.lowHpBobbing = lowHpBobbing;
        this.breathing = breathing;
        this.renderGui = renderGUI;
        this.amplitudeFactor = amplitudeFactor;
        this.frequency = frequency;
        this.horizontalFactor = horizontalFactor;
        this.sideTiltFactor = sideTiltFactor;
        this.smoothFactor = smoothFactor;
        this.rollFactor = rollFactor;
        this.fovFactor = fovFactor;
        this.lowHpThreshold = lowHpThreshold;
        this.lowHpBobbingMultiplier = container.lowHpBobbingMultiplier();
        this.breathingAmplitude = container.breathingAmplitude();
        this.breathingFrequency = container.breathingFrequency();
    }

    /**
     * Goes through the base copy constructor, so the copy gets a fresh bracketed name; smoothing
     * state is not copied and each copy makes its own random.
     */
    public FirstPersonCameraProfile(FirstPersonCameraProfile old) {
        super(old);
         
         this.dynamic = old.dynamic;
         this.bobbing = old.bobbing;
         this.lowHpBobbing = old.lowHpBobbing;
         this.breathing = old.breathing;
         this.renderGui = old.renderGui;
         this.amplitudeFactor = old.amplitudeFactor;
         this.frequency = old.frequency;
         this.horizontalFactor = old.horizontalFactor;
         this.sideTiltFactor = old.sideTiltFactor;
         this.smoothFactor = old.smoothFactor;
         this.rollFactor = old.rollFactor;
         this.fovFactor = old.fovFactor;
         this.lowHpThreshold = old.lowHpThreshold;
         this.lowHpBobbingMultiplier  = old.lowHpBobbingMultiplier;
         this.breathingAmplitude  = old.breathingAmplitude;
         this.breathingFrequency  = old.breathingFrequency;
    }

    /**
     * Nothing runs on this path; all the work happens in clientTick.
     */
    @Override
    public void tick(Level level) {
    }

    @Override
    public void clientTick(ClientLevel level, float partialTicks) {
        // Returns before any write when there is no local player or dynamic is off, so currentRect
        // keeps its last values.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        if (player == null || !this.dynamic) {
            return;
        }

        Vec3 delta = player.m_20184_();
        float speed = (float)delta.m_82553_();
        float hp = player.m_21223_();
        float hpMultiplier = (this.lowHpBobbing && hp < this.lowHpThreshold) ? this.lowHpBobbingMultiplier : 1.0f;
        // E.g. speed 0.2, amplitudeFactor 0.1 and hp below lowHpThreshold with multiplier 1.2 give
        // 0.2 * 0.1 * 1.2 = 0.024; with hp at or above the threshold the multiplier is 1.
        float amplitude = speed * this.amplitudeFactor * hpMultiplier;
        // Divides player.f_19797_ plus partialTicks by 20, e.g. 40 and 0.5 give 2.025, so the
        // value also moves between whole ticks.
        float seconds = (player.f_19797_ + partialTicks) / 20.0f;

        // --- Bobbing ---
        float bobbingOffsetX = 0.0f;
        float bobbingOffsetY = 0.0f;
        // The vertical and horizontal terms use different Mth functions, the horizontal one at
        // half the frequency and scaled by horizontalFactor; each then gets a random term from
        // this.random scaled by 0.05, so identical inputs can give different output.
        if (this.bobbing) {
            bobbingOffsetY = Mth.m_14031_(seconds * this.frequency) * amplitude;
            bobbingOffsetX = Mth.m_14089_(seconds * this.frequency * 0.5f) * (amplitude * this.horizontalFactor);
            bobbingOffsetX += (this.random.m_188501_() - 0.5f) * 0.05f;
            bobbingOffsetY += (this.random.m_188501_() - 0.5f) * 0.05f;
        }

        // --- Дыхание ---
        float liveOffsetX = 0.0f;
        float liveOffsetY = 0.0f;
        // Breathing uses its own amplitude and frequency and does not depend on speed or hp, so it
        // still applies when speed is 0.
        if (this.breathing) {
            liveOffsetY = Mth.m_14031_(seconds * this.breathingFrequency) * this.breathingAmplitude;
            liveOffsetX = Mth.m_14089_(seconds * this.breathingFrequency) * this.breathingAmplitude;
        }

        // --- Объединение смещений ---
        float finalOffsetX = bobbingOffsetX + liveOffsetX;
        float finalOffsetY = bobbingOffsetY + liveOffsetY;
        // The summed offsets are added to the two values read from the player; finalRot's x and y
        // end up in currentRect's x and y.
        Vec2f finalRot = new Vec2f(player.m_146909_(), player.m_146908_())
                .add(new Vec2f(finalOffsetX, finalOffsetY));

        // Roll — наклон влево/вправо
        float targetSideTilt = (float)(delta.m_7096_() * this.sideTiltFactor);
        this.currentSideTilt = Mth.m_14179_(this.currentSideTilt, targetSideTilt, this.smoothFactor);
        
        // currentEyeHeight is 0 after construction and after stop(), so the first frame's
        // difference is the whole value read from the player; the method stores the new value at
        // its end.
        float deltaHeight = player.m_20192_() - this.currentEyeHeight;
        // The target adds the scaled height difference to currentRoll itself, e.g. a difference of
        // 0.1 with rollFactor 2 gives currentRoll + 0.2.
        float targetRoll = this.currentRoll + deltaHeight * this.rollFactor;
        this.currentRoll = Mth.m_14179_(this.currentRoll, targetRoll, this.smoothFactor);
        // Итоговый roll
        float totalRoll =  this.currentRoll + this.currentSideTilt;        
        
        // Плавное изменение FOV
        float acceleration = partialTicks == 0.0f ? 0.0f : (speed - this.previousSpeed) / partialTicks;
        float deltaFov = Mth.m_14036_(acceleration * this.fovFactor, -3.0f, 3.0f);
        // The target is 70 plus deltaFov, and currentFov is updated from its own previous value,
        // so each frame builds on the last.
        this.currentFov = Mth.m_14179_(this.currentFov, 70.0f + deltaFov, this.smoothFactor);

        // Saved only after the acceleration step, because that step needs the previous frame's
        // value.
        this.previousSpeed = speed;
        getCurrentRect().setX(finalRot.x());
        getCurrentRect().setY(finalRot.y());
        getCurrentRect().setZ(totalRoll);
        getCurrentRect().setW(this.currentFov);

        this.currentEyeHeight = player.m_20192_();
        // Overwrites the inherited speed with the measured value; setSpeed does nothing here, so
        // this line is the only writer of speed in this class.
        this.speed = speed;
    }

    /**
     * Clears the smoothing state; currentFov restarts from the rect's w, which holds the last
     * currentFov written if clientTick has run, not 70.
     */
    @Override
    public void stop() {
        super.stop();
        this.currentRoll = 0.0f;
        this.currentSideTilt = 0.0f;
        this.currentFov = this.getCurrentRect().w();
        this.previousSpeed = 0.0f;
        this.currentEyeHeight = 0.0f;
    }

   @Override
    public CameraProfileType<FirstPersonCameraProfile> getType() {
        return CameraProfiles.FIRST_PERSON;
    }

    /**
     * The field order must match read exactly; the three CodecContainer floats come last.
     */
    public void write(FriendlyByteBuf buf) {
        buf.m_130070_(this.toString());
        buf.writeBoolean(this.mustRecord());
        buf.writeBoolean(this.dynamic);
        buf.writeBoolean(this.bobbing);
        buf.writeBoolean(this.lowHpBobbing);
        buf.writeBoolean(this.breathing);
        buf.writeBoolean(this.renderGui);
        buf.writeFloat(this.amplitudeFactor);
        buf.writeFloat(this.frequency);
        buf.writeFloat(this.horizontalFactor);
        buf.writeFloat(this.sideTiltFactor);
        buf.writeFloat(this.smoothFactor);
        buf.writeFloat(this.rollFactor);
        buf.writeFloat(this.fovFactor);
        buf.writeFloat(this.lowHpThreshold);
        buf.writeFloat(this.lowHpBobbingMultiplier);
        buf.writeFloat(this.breathingAmplitude);
        buf.writeFloat(this.breathingFrequency);
    }

    /**
     * Reads in write's order through the setters, with name and mustRecord going through the base
     * setters.
     */
    public void read(FriendlyByteBuf buf) {
        this.setName(buf.m_130277_());
        this.setMustRecord(buf.readBoolean());
        this.setDynamic(buf.readBoolean());
        this.setBobbing(buf.readBoolean());
        this.setLowHpBobbing(buf.readBoolean());
        this.setBreathing(buf.readBoolean());
        this.setRenderGui(buf.readBoolean());
        this.setAmplitudeFactor(buf.readFloat());
        this.setFrequency(buf.readFloat());
        this.setHorizontalFactor(buf.readFloat());
        this.setSideTiltFactor(buf.readFloat());
        this.setSmoothFactor(buf.readFloat());
        this.setRollFactor(buf.readFloat());
        this.setFovFactor(buf.readFloat());
        this.setLowHpThreshold(buf.readFloat());
        this.setLowHpBobbingMultiplier(buf.readFloat());
        this.setBreathingAmplitude(buf.readFloat());
        this.setBreathingFrequency(buf.readFloat());
    } 

    @Override
    public long getDuration() {
        return DURATION;
    }

    /**
     * Copies every tuning field after super.set; name, statuses and smoothing state keep their
     * current values.
     */
    @Override
    public void set(FirstPersonCameraProfile newValue) {
        super.set(newValue);
        this.dynamic = newValue.dynamic;
        this.bobbing = newValue.bobbing;
        this.lowHpBobbing = newValue.lowHpBobbing;
        this.breathing = newValue.breathing;
        this.renderGui = newValue.renderGui;
        this.amplitudeFactor = newValue.amplitudeFactor;
        this.frequency = newValue.frequency;
        this.horizontalFactor = newValue.horizontalFactor;
        this.sideTiltFactor = newValue.sideTiltFactor;
        this.smoothFactor = newValue.smoothFactor;
        this.rollFactor = newValue.rollFactor;
        this.fovFactor = newValue.fovFactor;
        this.lowHpThreshold = newValue.lowHpThreshold;
        this.lowHpBobbingMultiplier = newValue.lowHpBobbingMultiplier;
        this.breathingAmplitude = newValue.breathingAmplitude;
        this.breathingFrequency = newValue.breathingFrequency;
    }

    /**
     * Always true, so camTick never increments ticks for this profile.
     */
    @Override
    public boolean isInfinite() {
        return true;
    }

    /**
     * Returns the shared Vec3f.ZERO instead of the inherited currentPosition, which this class
     * never writes.
     */
    @Override
    public Vec3f getCurrentPosition() {
        return Vec3f.ZERO;
    }

    /**
     * Does nothing, so clientTick's measured value is the only source of speed.
     */
    @Override
    public void setSpeed(float newSpeed) { }

    /**
     * Bundles the three fields that do not fit in CODEC's main group.
     */
    protected CodecContainer build() {
        return new CodecContainer(this.lowHpBobbingMultiplier, this.breathingAmplitude,
                this.breathingFrequency);
    }

    public boolean canRenderGui() {
        return this.renderGui;
    }

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }

    public void setBobbing(boolean bobbing) {
        this.bobbing = bobbing;
    }

    public void setLowHpBobbing(boolean lowHpBobbing) {
        this.lowHpBobbing = lowHpBobbing;
    }

    public void setBreathing(boolean breathing) {
        this.breathing = breathing;
    }

    public void setRenderGui(boolean renderGui) {
        this.renderGui = renderGui;
    }

    public void setAmplitudeFactor(float amplitudeFactor) {
        this.amplitudeFactor = amplitudeFactor;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }

    public void setHorizontalFactor(float horizontalFactor) {
        this.horizontalFactor = horizontalFactor;
    }

    public void setSideTiltFactor(float sideTiltFactor) {
        this.sideTiltFactor = sideTiltFactor;
    }

    public void setSmoothFactor(float smoothFactor) {
        this.smoothFactor = smoothFactor;
    }

    public void setRollFactor(float rollFactor) {
        this.rollFactor = rollFactor;
    }

    public void setFovFactor(float fovFactor) {
        this.fovFactor = fovFactor;
    }

    public void setLowHpThreshold(float lowHpThreshold) {
        this.lowHpThreshold = lowHpThreshold;
    }

    public void setLowHpBobbingMultiplier(float value) {
        this.lowHpBobbingMultiplier = value;
    }

    public void setBreathingAmplitude(float breathingAmplitude) {
        this.breathingAmplitude = breathingAmplitude;
    }

    public void setBreathingFrequency(float breathingFrequency) {
        this.breathingFrequency = breathingFrequency;
    }

    /**
     * Carries the overflow fields under the AdditionalContainer key in CODEC; the internal
     * constructor reads them back out of it.
     */
    @ApiStatus.Internal
    public static record CodecContainer(float lowHpBobbingMultiplier, float breathingAmplitude, float breathingFrequency) {
        public static final Codec<CodecContainer> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.FLOAT.fieldOf("LowHpBobbingMultiplier").forGetter(CodecContainer::lowHpBobbingMultiplier),
                Codec.FLOAT.fieldOf("BreathingAmplitude").forGetter(CodecContainer::breathingAmplitude),
                Codec.FLOAT.fieldOf("BreathingFrequency").forGetter(CodecContainer::breathingFrequency)
        ).apply(instance, CodecContainer::new));

    }

}
