/*
 * Defines the client-only settings for "moviemaker" as one ToadConfig. The constructor calls
 * register in a fixed order: a ConfigPage marker, then the entries after it, so reordering calls
 * moves entries between pages. Each entry is kept in a final field so other code can read its
 * value with get(). Deprecation rules are lambdas that are checked later and read the current
 * morphAcquiring value or whether Iris is loaded. The two particle helpers turn the single
 * particleLOD choice into separate tick and render switches.
 */
package com.lorsara.moviemaker.core.config;

import com.lorsara.lib.api.config.ToadConfig;
import com.lorsara.lib.api.config.entry.BoolEntry;
import com.lorsara.lib.api.config.entry.CommonEntries;
import com.lorsara.lib.api.config.entry.EnumEntry;
import com.lorsara.lib.api.config.entry.PercentEntry;
import com.lorsara.lib.api.config.util.ConfigPage;
import com.lorsara.lib.api.config.util.DeprecationRule;
import com.lorsara.lib.api.config.util.HighlightWarning;
import com.lorsara.lib.api.config.util.PageSeparateLine;
import com.lorsara.lib.api.config.util.PerformanceImpact;
import com.lorsara.moviemaker.integration.MMIntegrations;

import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class MMConfig extends ToadConfig
{
    /**
     * Boolean switches, each assigned exactly once in the constructor, where its default value is
     * given.
     */
    public final BoolEntry welcomeMsg;
    public final BoolEntry partTransformations;
    public final BoolEntry hpScaling;
    public final BoolEntry shouldMorphTick;
    public final BoolEntry canUseAction;
    public final BoolEntry canApplyMorphAttacks;
    public final BoolEntry renderNameInMorph;
    public final BoolEntry blindWardenMorph;
    public final BoolEntry loadTropicalFishVariants;
    public final BoolEntry loadVillagerVariants;
    public final BoolEntry fullMorphCamouflage;
    public final BoolEntry emissiveShaderTextureSupport;

    /**
     * The acquiring mode decides which of the three acquire chances below are flagged as
     * deprecated.
     */
    public final EnumEntry<MorphAcquiring> morphAcquiring;
    public final PercentEntry entityMorphAcquireChance;
    public final PercentEntry blockMorphAcquireChance;
    public final PercentEntry itemMorphAcquireChance;

    /**
     * Particle settings; particleLOD is usually read through isTickParticleLOD and
     * isRenderParticleLOD rather than compared directly.
     */
    public final BoolEntry particleTextureMIPMap;
    public final BoolEntry particleCulling;
    public final BoolEntry emissiveParticles;
    public final EnumEntry<ParticleLOD> particleLOD;

    /**
     * Listed on the debug page; it carries a game-reload warning.
     */
    public final BoolEntry deepReload;

    public MMConfig()
    {
        // The supplier passed to the parent returns the fixed string "moviemaker".
        super(() -> "moviemaker");
        // Pages and entries share one register sequence, so each page marker must be registered
        // before the entries meant to follow it.
        this.register(new ConfigPage(Component.m_237115_("mm.config.page.common"), PageSeparateLine.EMPTY_CIRCLE));
        // Enabled by default; it is the only entry on the common page.
        this.welcomeMsg = this.register(new BoolEntry("welcome_msg", true).addTitle(Component.m_237115_("mm.config.welcome_msg")));

        this.register(new ConfigPage(Component.m_237115_("mm.config.page.user"), PageSeparateLine.CIRCLE));
        // Marked with a game-reload warning and a high performance cost, so changing it is flagged
        // differently from ordinary switches.
        this.partTransformations = this.register(new BoolEntry("part_transform", true)
                .addTitle(Component.m_237115_("mm.config.part_transform"))
                .addDescription(Component.m_237115_("mm.config.part_transform.tooltip"))
                .withWarning(HighlightWarning.GAME_RELOAD)
                .withPerformanceImpact(PerformanceImpact.HIGH_DECREASE));

        this.register(new ConfigPage(Component.m_237115_("mm.config.page.morph"), PageSeparateLine.EMPTY_CIRCLE));
        // The morph page starts here and runs through emissiveShaderTextureSupport; these all
        // default to true except renderNameInMorph.
        this.hpScaling = this.register(new BoolEntry("hp_scaling", true)
                .addTitle(Component.m_237115_("mm.config.hp_scaling"))
                .addDescription(Component.m_237115_("mm.config.hp_scaling.tooltip")));
        this.shouldMorphTick = this.register(new BoolEntry("should_morph_tick", true)
                .addTitle(Component.m_237115_("mm.config.should_tick")));
        this.canUseAction = this.register(new BoolEntry("can_use_actions", true)
                .addTitle(Component.m_237115_("mm.config.can_use_actions")));
        this.canApplyMorphAttacks = this.register(new BoolEntry("can_apply_morph_attacks", true)
                .addTitle(Component.m_237115_("mm.config.can_apply_morph_attacks")));
        this.renderNameInMorph = this.register(new BoolEntry("render_name_in_morph", false)
                .addTitle(Component.m_237115_("mm.config.render_name_in_morph")));
        // Unlike partTransformations, this carries a world-reload warning rather than a
        // game-reload one.
        this.blindWardenMorph = this.register(new BoolEntry("blind_warden_morph", true)
                .addTitle(Component.m_237115_("mm.config.blind_warden_morph"))
                .withWarning(HighlightWarning.WORLD_RELOAD));
        this.loadTropicalFishVariants = this.register(new BoolEntry("load_tropical_fish_variants", true)
                .addTitle(Component.m_237115_("mm.config.load_tropical_fish_variants"))
                .withPerformanceImpact(PerformanceImpact.LOW_DECREASE));
        this.loadVillagerVariants = this.register(new BoolEntry("load_villager_variants", true)
                .addTitle(Component.m_237115_("mm.config.load_villager_variants"))
                .withPerformanceImpact(PerformanceImpact.LOW_DECREASE));

        // Defaults to false, and both game-reload and medium-cost markers are attached.
        this.fullMorphCamouflage = this.register(new BoolEntry("full_morph_camo", false)
                .addTitle(Component.m_237115_("mm.config.full_morph_camo"))
                .addDescription(Component.m_237115_("mm.config.full_morph_camo.tooltip"))
                .withWarning(HighlightWarning.GAME_RELOAD)
                .withPerformanceImpact(PerformanceImpact.MEDIUM_DECREASE));

        // Its deprecation rule returns true whenever the Iris integration is not loaded, and the
        // no_iris tooltip is attached to that rule.
        this.emissiveShaderTextureSupport = this.register(new BoolEntry("emissive_shader_texture_support", true)
                .addTitle(Component.m_237115_("mm.config.emissive_shader_texture_support"))
                .withPerformanceImpact(PerformanceImpact.HIGH_DECREASE)
                .withWarning(HighlightWarning.RESOURCE_RELOAD)
                .addDeprecationRule(new DeprecationRule(() -> !MMIntegrations.IRIS.isLoaded()).addTooltip(Component.m_237115_("mm.config.deprecation.no_iris"))));

        this.register(new ConfigPage(Component.m_237115_("mm.config.page.morph_acquiring"), PageSeparateLine.CIRCLE));
        // The enum entry defaults to ALL and receives every MorphAcquiring value, symbol as the
        // display function and CODEC for stored values.
        this.morphAcquiring = this.register(CommonEntries.createEnum("morph_acquiring", MorphAcquiring.ALL, MorphAcquiring.values(), MorphAcquiring::symbol, MorphAcquiring.CODEC)
                .addTitle(Component.m_237115_("mm.config.morph_acquire")));
        // Each chance's lambda reads this.morphAcquiring when it runs, so morphAcquiring must be
        // assigned before this point. NONE deprecates all three chances, ONLY_ENTITIES deprecates
        // block and item, ITEMS_AND_BLOCKS deprecates only entity, and ALL deprecates none.
        this.entityMorphAcquireChance = this.register(new PercentEntry("entity_morph_acquire_chance", 0.5)
                .addTitle(Component.m_237115_("mm.config.entity_morph_acquire_chance"))
                .addDeprecationRule(new DeprecationRule(() -> this.morphAcquiring.get() == MorphAcquiring.NONE
                        || this.morphAcquiring.get() == MorphAcquiring.ITEMS_AND_BLOCKS)));
        // The block and item chances share the same deprecation condition, so both are always
        // flagged together.
        this.blockMorphAcquireChance = this.register(new PercentEntry("block_morph_acquire_chance", 0.35)
                .addTitle(Component.m_237115_("mm.config.block_morph_acquire_chance"))
                .addDeprecationRule(new DeprecationRule(() -> this.morphAcquiring.get() == MorphAcquiring.NONE
                        || this.morphAcquiring.get() == MorphAcquiring.ONLY_ENTITIES)));
        this.itemMorphAcquireChance = this.register(new PercentEntry("item_morph_acquire_chance", 0.25)
                .addTitle(Component.m_237115_("mm.config.item_morph_acquire_chance"))
                .addDeprecationRule(new DeprecationRule(() -> this.morphAcquiring.get() == MorphAcquiring.NONE
                        || this.morphAcquiring.get() == MorphAcquiring.ONLY_ENTITIES)));
        

        this.register(new ConfigPage(Component.m_237115_("mm.config.page.particles"), PageSeparateLine.EMPTY_CIRCLE));
        // Every particle switch defaults to true; mipmap and culling are marked as performance
        // gains, while emissive particles are marked as a small cost.
        this.particleTextureMIPMap = this.register(new BoolEntry("particle_mipmap", true)
                .addTitle(Component.m_237115_("mm.config.particle_mipmap"))
                .addDescription(Component.m_237115_("mm.config.particle_mipmap.tooltip"))
                .withPerformanceImpact(PerformanceImpact.LOW_INCREASE));
        this.particleCulling = this.register(new BoolEntry("particle_culling", true)
                .addTitle(Component.m_237115_("mm.config.particle_culling"))
                .addDescription(Component.m_237115_("mm.config.particle_culling.tooltip"))
                .withPerformanceImpact(PerformanceImpact.MEDIUM_INCREASE));
        // Uses the same no-Iris deprecation rule and tooltip as emissiveShaderTextureSupport.
        this.emissiveParticles = this.register(new BoolEntry("emissive_particles", true)
                .addTitle(Component.m_237115_("mm.config.particle_emissive"))
                .addDescription(Component.m_237115_("mm.config.particle_emissive.tooltip"))
                .withPerformanceImpact(PerformanceImpact.LOW_DECREASE)
                .addDeprecationRule(new DeprecationRule(() -> !MMIntegrations.IRIS.isLoaded()).addTooltip(Component.m_237115_("mm.config.deprecation.no_iris"))));
        // Defaults to ALL_ON, which turns both LOD helpers below on.
        this.particleLOD = this.register(CommonEntries.createEnum("particle_lods", ParticleLOD.ALL_ON, ParticleLOD.values(), ParticleLOD::symbol, ParticleLOD.CODEC)
                .addTitle(Component.m_237115_("mm.config.particle_lods"))
                .addDescription(Component.m_237115_("mm.config.particle_lods.tooltip"))
                .withPerformanceImpact(PerformanceImpact.HIGH_INCREASE));

        this.register(new ConfigPage(Component.m_237115_("mm.config.page.debug"), PageSeparateLine.EQUALS));
        this.deepReload = this.register(new BoolEntry("deep_reload", true)
                .addTitle(Component.m_237115_("mm.config.deep_reload"))
                .addDescription(Component.m_237115_("mm.config.deep_reload.tooltip"))
                .withWarning(HighlightWarning.GAME_RELOAD));

    }

    @Override
    public Component title()
    {
        // The title is a fixed text built with Component.m_237113_ rather than from an "mm.config"
        // string.
        return Component.m_237113_("MovieMaker");
    }

    /**
     * True for ALL_ON or TICK. For example, RENDER and OFF both return false.
     */
    public boolean isTickParticleLOD()
    {
        ParticleLOD lod = this.particleLOD.get();
        return lod == ParticleLOD.ALL_ON || lod == ParticleLOD.TICK;
    }

    /**
     * True for ALL_ON or RENDER. TICK and OFF return false, so TICK and RENDER each enable only
     * one of the two helpers.
     */
    public boolean isRenderParticleLOD()
    {
        ParticleLOD lod = this.particleLOD.get();
        return lod == ParticleLOD.ALL_ON || lod == ParticleLOD.RENDER;
    }
}
