/*
 * Holds entity-type tag keys in the "moviemaker" namespace, each made by
 * ToadTagUtils.createEntityType from its path string. The keys only name tags; their members and
 * the checks that use them live elsewhere. Any change to a path string must match the tag files
 * with that name.
 */
package com.lorsara.moviemaker.common.data.tags;

import com.lorsara.lib.api.util.ToadTagUtils;

import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

public class MMEntityTypeTags {

    public static final TagKey<EntityType<?>> AQUATIC_MORPHS = create("aquatic_morphs");
    public static final TagKey<EntityType<?>> WATER_SENSITIVE_MORPHS = create("water_sensitive_morphs");
    public static final TagKey<EntityType<?>> SUN_SENSITIVE_MORPHS = create("sun_sensitive_morphs");
    public static final TagKey<EntityType<?>> UNDROWABLE = create("undrowable");
    public static final TagKey<EntityType<?>> FLYING_MORPHS = create("flying_morphs");
    public static final TagKey<EntityType<?>> CLIMBABLE = create("climbable");
    /**
     * The path is "lava_walking", not "lava_walking_morphs", so the matching tag file uses the
     * shorter name.
     */
    public static final TagKey<EntityType<?>> LAVA_WALKING_MORPHS = create("lava_walking");
    public static final TagKey<EntityType<?>> MORPH_EXCEPTIONS = create("morph_exceptions");
    public static final TagKey<EntityType<?>> RIDEABLE_MORPHS = create("rideable_morphs");
    public static final TagKey<EntityType<?>> RAVAGER_RIDEABLE_MORPHS = create("ravager_rideable_morphs");
    public static final TagKey<EntityType<?>> BOATS = create("boats");
    public static final TagKey<EntityType<?>> NEEDS_TICK_UPDATE = create("needs_tick_update");
    public static final TagKey<EntityType<?>> ENEMY_MORPHS = create("enemy_morphs");

    /**
     * Uses the same namespace as the block tags, so both key sets share one data folder.
     */
    private static TagKey<EntityType<?>> create(String path) {
        return ToadTagUtils.createEntityType("moviemaker", path);
    }
}
