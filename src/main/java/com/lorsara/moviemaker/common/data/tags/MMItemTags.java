/*
 * Declares the mod's item tag keys; create builds each one under the "moviemaker" namespace
 * through ToadTagUtils, as for "animated_items".
 */
package com.lorsara.moviemaker.common.data.tags;

import com.lorsara.lib.api.util.ToadTagUtils;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

public class MMItemTags {

    public static final TagKey<Item> ANIMATED_ITEMS = create("animated_items");

    private static TagKey<Item> create(String path) {
        return ToadTagUtils.createItem("moviemaker", path);
    }
}
