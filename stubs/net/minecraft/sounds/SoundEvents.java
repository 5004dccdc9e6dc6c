// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

// The vanilla sound events MovieMaker names, under their vanilla ids, registered into ForgeRegistries.SOUND_EVENTS.
public class SoundEvents {
    public static final SoundEvent f_11705_ = register("entity.blaze.shoot");
    public static final SoundEvent f_12052_ = register("entity.illusioner.mirror_move");
    public static final SoundEvent f_12053_ = register("entity.illusioner.prepare_blindness");
    public static final SoundEvent f_12054_ = register("entity.illusioner.prepare_mirror");
    public static final SoundEvent f_12058_ = register("entity.iron_golem.damage");
    public static final SoundEvent f_12417_ = register("entity.shulker.shoot");
    public static final SoundEvent f_12479_ = register("entity.snow_golem.shoot");
    public static final SoundEvent f_12553_ = register("entity.witch.throw");
    public static final SoundEvent f_215769_ = register("entity.warden.roar");
    public static final SoundEvent f_215771_ = register("entity.warden.sonic_boom");
    public static final SoundEvent f_215772_ = register("entity.warden.sonic_charge");

    private static SoundEvent register(String name) {
        SoundEvent event = SoundEvent.m_262824_(new ResourceLocation(name));
        ForgeRegistries.SOUND_EVENTS.register(event.m_11660_(), event);
        return event;
    }
}
