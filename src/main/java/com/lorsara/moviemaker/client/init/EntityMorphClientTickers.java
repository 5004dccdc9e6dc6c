/*
 * Keeps a table from entity type to a client tick callback that adjusts a morph entity using the
 * entity that owns it. init fills the table with fixed entries, the two register methods add one
 * type or every type carrying a tag, and tickers returns an immutable copy. A later registration
 * for the same type replaces the earlier one, so the order of calls in init decides which entry
 * wins.
 */
package com.lorsara.moviemaker.client.init;

import com.google.common.collect.ImmutableMap;
import com.lorsara.moviemaker.api.client.morph.entity.EntityMorphClientTicker;
import com.lorsara.moviemaker.common.data.tags.MMEntityTypeTags;

import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMap;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.ApiStatus;

public class EntityMorphClientTickers {

    /**
     * A linked map keeps insertion order, and the copy made by tickers keeps that order too.
     */
    private static final Object2ObjectMap<EntityType<?>, EntityMorphClientTicker<?>> TICKERS = new Object2ObjectLinkedOpenHashMap<>();

    @ApiStatus.Internal
    public static void init() {

        register(EntityType.f_20509_, (owner, morph) -> {
            // Both the current value and f_19860_ are negated, so the morph's two values stay
            // consistent with each other rather than only the current one flipping.
            morph.m_146926_(-owner.m_146909_());
            morph.f_19860_ = -owner.f_19860_;
        });

        register(EntityType.f_20566_, (owner, morph) -> {
            Item heldItem = owner.m_21120_(InteractionHand.MAIN_HAND).m_41720_();
            // Uses the block state of the block item held in the main hand; any other item clears
            // it with null.
            if(heldItem instanceof BlockItem){
                morph.m_32521_(((BlockItem) heldItem).m_40614_().m_49966_());
            }
            else morph.m_32521_(null);
        });

        register(EntityType.f_20549_, (owner, morph) -> {
            BlockPos above = owner.m_20183_().m_7494_();
            // True only when owner.m_20096_() holds and the block directly above the owner passes
            // m_60804_.
            morph.m_27456_(owner.m_20096_() && owner.m_9236_().m_8055_(above).m_60804_(owner.m_9236_(), above));
        });

        // The tag is resolved against the registry when init runs, so each type carrying it at
        // that moment gets this same callback.
        register(MMEntityTypeTags.BOATS, (owner, morph) -> {
            Boat boat = ((Boat) morph);

            // Reads input from the local client player, not from owner, so the same keys act
            // whichever owner the callback receives.
            LocalPlayer player = Minecraft.m_91087_().f_91074_;

            if(player != null){
                Input input = player.f_108618_;

                // Each tick adds -1 or +1 to f_38266_, and the sum goes into m_146922_; starting
                // from 0 with f_108570_ set for two ticks, f_38266_ is -2 and the second tick adds
                // -2.
                if (input.f_108570_) {
                    boat.f_38266_ -= 1.0f;
                }

                if (input.f_108571_) {
                    boat.f_38266_ += 1.0f;
                }
            }

            boat.m_146922_(boat.m_146908_() + boat.f_38266_);
        });

        register(EntityType.f_20496_, (owner, morph) -> {
           // Each slot is copied into the previous-value arrays before being overwritten, so
           // f_31425_ and f_31426_ must be at least as long as f_31423_.
           for(int i = 0; i < morph.f_31423_.length; i++){
               morph.f_31425_[i] = morph.f_31423_[i];
               morph.f_31426_[i] = morph.f_31424_[i];
               morph.f_31423_[i] = owner.m_146909_();
               morph.f_31424_[i] = owner.m_6080_();
           }
        });


    }

    @SuppressWarnings({"unchecked"})
    public static <T extends Entity> void register(EntityType<T> type, EntityMorphClientTicker<T> ticker){
        // The generic signature ties the callback to the entity class of its type; put replaces
        // any earlier entry for the same type.
        TICKERS.put(type, ticker);
    }

    public static void register(TagKey<EntityType<?>> key, EntityMorphClientTicker<? extends Entity> ticker) {
        // Only types already in the registry when this runs are matched; types added later do not
        // get the callback.
        ForgeRegistries.ENTITY_TYPES.getValues().stream()
                .filter(type -> type.m_204039_(key))
                .forEach(type -> {
                   TICKERS.put(type, ticker);
                });
    }

    public static ImmutableMap<EntityType<?>, EntityMorphClientTicker<?>> tickers() {
        // Returns a snapshot, so registrations made after this call are not visible to callers
        // holding the result.
        return ImmutableMap.copyOf(TICKERS);
    }
}
