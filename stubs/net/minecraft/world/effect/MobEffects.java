// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.world.effect;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class MobEffects {
    static final Map<MobEffect, Integer> ids = new HashMap<>();
    public static final MobEffect f_19596_ = register(1, "speed", MobEffectCategory.BENEFICIAL, 0x33EBFF);
    public static final MobEffect f_19597_ = register(2, "slowness", MobEffectCategory.HARMFUL, 0x8BAFE0);
    public static final MobEffect f_19598_ = register(3, "haste", MobEffectCategory.BENEFICIAL, 0xD9C043);
    public static final MobEffect f_19599_ = register(4, "mining_fatigue", MobEffectCategory.HARMFUL, 0x4A4217);
    public static final MobEffect f_19600_ = register(5, "strength", MobEffectCategory.BENEFICIAL, 0xFFC700);
    public static final MobEffect f_19601_ = register(6, "instant_health", MobEffectCategory.BENEFICIAL, 0xF82423);
    public static final MobEffect f_19602_ = register(7, "instant_damage", MobEffectCategory.HARMFUL, 0xA9656A);
    public static final MobEffect f_19603_ = register(8, "jump_boost", MobEffectCategory.BENEFICIAL, 0xFDFF84);
    public static final MobEffect f_19604_ = register(9, "nausea", MobEffectCategory.HARMFUL, 0x551D4A);
    public static final MobEffect f_19605_ = register(10, "regeneration", MobEffectCategory.BENEFICIAL, 0xCD5CAB);
    public static final MobEffect f_19606_ = register(11, "resistance", MobEffectCategory.BENEFICIAL, 0x9146F0);
    public static final MobEffect f_19607_ = register(12, "fire_resistance", MobEffectCategory.BENEFICIAL, 0xFF9900);
    public static final MobEffect f_19608_ = register(13, "water_breathing", MobEffectCategory.BENEFICIAL, 0x98DAC0);
    public static final MobEffect f_19609_ = register(14, "invisibility", MobEffectCategory.BENEFICIAL, 0xF6F6F6);
    public static final MobEffect f_19610_ = register(15, "blindness", MobEffectCategory.HARMFUL, 0x1F1F23);
    public static final MobEffect f_19611_ = register(16, "night_vision", MobEffectCategory.BENEFICIAL, 0xC2FF66);
    public static final MobEffect f_19612_ = register(17, "hunger", MobEffectCategory.HARMFUL, 0x587653);
    public static final MobEffect f_19613_ = register(18, "weakness", MobEffectCategory.HARMFUL, 0x484D48);
    public static final MobEffect f_19614_ = register(19, "poison", MobEffectCategory.HARMFUL, 0x87A363);
    public static final MobEffect f_19615_ = register(20, "wither", MobEffectCategory.HARMFUL, 0x736156);
    public static final MobEffect f_19616_ = register(21, "health_boost", MobEffectCategory.BENEFICIAL, 0xF87D23);
    public static final MobEffect f_19617_ = register(22, "absorption", MobEffectCategory.BENEFICIAL, 0x2552A5);
    public static final MobEffect f_19618_ = register(23, "saturation", MobEffectCategory.BENEFICIAL, 0xF82423);
    public static final MobEffect f_19619_ = register(24, "glowing", MobEffectCategory.NEUTRAL, 0x94A061);
    public static final MobEffect f_19620_ = register(25, "levitation", MobEffectCategory.HARMFUL, 0xCEFFFF);
    public static final MobEffect f_19621_ = register(26, "luck", MobEffectCategory.BENEFICIAL, 0x59C106);
    public static final MobEffect f_19590_ = register(27, "unluck", MobEffectCategory.HARMFUL, 0xC0A44D);
    public static final MobEffect f_19591_ = register(28, "slow_falling", MobEffectCategory.BENEFICIAL, 0xF3CFB9);
    public static final MobEffect f_19592_ = register(29, "conduit_power", MobEffectCategory.BENEFICIAL, 0x1DC2D1);
    public static final MobEffect f_19593_ = register(30, "dolphins_grace", MobEffectCategory.BENEFICIAL, 0x88A3BE);
    public static final MobEffect f_19594_ = register(31, "bad_omen", MobEffectCategory.NEUTRAL, 0x0B6138);
    public static final MobEffect f_19595_ = register(32, "hero_of_the_village", MobEffectCategory.BENEFICIAL, 0x44FF44);
    public static final MobEffect f_216964_ = register(33, "darkness", MobEffectCategory.HARMFUL, 0x292721);

    /**
     * Unlike the game, no effect here gets attribute modifiers (such as movement speed for speed
     * or attack damage for strength) or, for some, its own effect class, and the numeric id goes
     * into this class's own map, where the game reads ids from the effect registry.
     */
    private static MobEffect register(int id, String name, MobEffectCategory category, int color) {
        MobEffect effect = new MobEffect(category, color);
        ids.put(effect, id);
        ForgeRegistries.MOB_EFFECTS.register(new ResourceLocation(name), effect);
        return effect;
    }
}
