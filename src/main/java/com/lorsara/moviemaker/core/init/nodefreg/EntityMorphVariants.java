/*
 * Records, per entity type, how a morph's appearance is read and written as one int. Each
 * EntityMorphVariant holds an IntPair of bounds, a setter that applies an int to the entity and a
 * getter that turns the entity back into one. Several entries pack more than one field with shifts
 * and masks, and each setter and getter must agree on that layout so a read value writes back
 * unchanged. Some entries depend on config flags or a loaded integration when init() runs, and
 * variants() hands out an immutable copy.
 */
package com.lorsara.moviemaker.core.init.nodefreg;

import com.google.common.collect.ImmutableMap;
import com.lorsara.lib.mtjava.ints.IntPair;
import com.lorsara.moviemaker.api.morph.type.data.EntityMorphVariant;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.core.mixin.access.TropicalFishAccessor;
import com.lorsara.moviemaker.integration.MMIntegrations;
import com.starfish_studios.naturalist.common.entity.Butterfly;
import com.starfish_studios.naturalist.common.entity.Dragonfly;
import com.starfish_studios.naturalist.common.entity.Tortoise;
import com.starfish_studios.naturalist.core.registry.NaturalistEntityTypes;

import it.unimi.dsi.fastutil.objects.Object2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2ObjectMap;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.CatVariant;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.FrogVariant;
import net.minecraft.world.entity.animal.Panda;
import net.minecraft.world.entity.animal.Parrot;
import net.minecraft.world.entity.animal.Rabbit;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.animal.horse.Llama;
import net.minecraft.world.entity.animal.horse.Markings;
import net.minecraft.world.entity.animal.horse.Variant;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerDataHolder;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.item.DyeColor;

import org.jetbrains.annotations.ApiStatus;

public class EntityMorphVariants
{
    /**
     * A second register call for the same type replaces its entry, and the linked map keeps
     * registration order for variants().
     */
    private static final Object2ObjectMap<EntityType<?>, EntityMorphVariant<?>> VARIANTS = new Object2ObjectLinkedOpenHashMap<>();

    @ApiStatus.Internal
    public static void init()
    {
        register(EntityType.f_147039_, new EntityMorphVariant<>(IntPair.of(0, 4),
                (axolotl, id) -> axolotl.m_28464_(Axolotl.Variant.m_262843_(id)),
                axolotl -> axolotl.m_28554_().m_149242_()));

        register(EntityType.f_20452_, new EntityMorphVariant<>(IntPair.of(0, 1),
                (fox, id) -> fox.m_28464_(Fox.Type.m_28812_(id)),
                fox -> fox.m_28554_().m_28820_()));


        register(EntityType.f_20508_, new EntityMorphVariant<>(IntPair.of(0, 4),
                (parrot, id) -> parrot.m_28464_(Parrot.Variant.m_262398_(id)),
                parrot -> parrot.m_28554_().m_262504_()));

        // The upper bound is read from the registry once, during init. The setter does nothing for
        // ids where m_7942_ returns null, and the getter maps back through m_7447_.
        register(EntityType.f_20553_, new EntityMorphVariant<>(IntPair.of(0, BuiltInRegistries.f_256754_.m_13562_()),
                (cat, id) -> {

                    CatVariant variant = BuiltInRegistries.f_256754_.m_7942_(id);
                    if (variant != null)
                        cat.m_28464_(variant);
                },
                cat -> BuiltInRegistries.f_256754_.m_7447_(cat.m_28554_())));


        // Same registry-backed scheme as the cat entry, on f_256770_.
        register(EntityType.f_217012_, new EntityMorphVariant<>(IntPair.of(0, BuiltInRegistries.f_256770_.m_13562_()),
                (frog, id) -> {

                    FrogVariant variant = BuiltInRegistries.f_256770_.m_7942_(id);
                    if (variant != null)
                        frog.m_28464_(variant);
                },
                frog -> BuiltInRegistries.f_256770_.m_7447_(frog.m_28554_())));


        register(EntityType.f_20520_, new EntityMorphVariant<>(IntPair.of(0, 15),
                (sheep, id) -> sheep.m_29855_(DyeColor.m_41053_(id)),
                sheep -> sheep.m_29874_().m_41060_()));


        // Low byte selects the coat variant, second byte the markings
        register(EntityType.f_20457_, new EntityMorphVariant<>(IntPair.of(0, 6 | 4 << 8),
                (horse, data) -> horse.m_30699_(Variant.m_30986_(data & 0xFF), Markings.m_30870_((data & 0xFF00) >> 8)),
                Horse::m_30725_));

        // 16, the upper bound, means no colour: the setter stores Optional.empty() and the getter
        // turns an empty colour back into 16. Values 0 to 15 are colours, and the round trip is
        // exact.
        register(EntityType.f_20521_, new EntityMorphVariant<>(IntPair.of(0, 16),
                (shulker, id) -> shulker.m_28464_(id == 16 ? Optional.empty() : Optional.of(DyeColor.m_41053_(id))),
                shulker -> shulker.m_28554_().map(DyeColor::m_41060_).orElse(16)));


        register(EntityType.f_20466_, new EntityMorphVariant<>(IntPair.of(0, 3),
                (llama, id) -> llama.m_28464_(Llama.Variant.m_262458_(id)),
                llama -> llama.m_28554_().m_262452_()));


        // The setter maps 7 to Rabbit.Variant.EVIL, and the getter folds an m_262377_ value of 99
        // into 7. That value stays inside 0 to 7 and survives a round trip.
        register(EntityType.f_20517_, new EntityMorphVariant<>(IntPair.of(0, 7),
                (rabbit, id) -> {
                    if (id == 7)
                    {
                        rabbit.m_28464_(Rabbit.Variant.EVIL);
                    }
                    else
                    {
                        rabbit.m_28464_(Rabbit.Variant.m_262367_(id));
                    }
                },
                e -> {
                    int id = e.m_28554_().m_262377_();
                    if (id == 99)
                    {
                        return 7;
                    }
                    return id;
                }));


        // Bounds start at 1, and the int is passed straight to m_7839_ with true. The magma cube
        // entry reuses Slime::m_33632_ as its getter.
        register(EntityType.f_20526_, new EntityMorphVariant<>(IntPair.of(1, 127),
                (slime, id) -> slime.m_7839_(id, true),
                Slime::m_33632_));


        register(EntityType.f_20468_, new EntityMorphVariant<>(IntPair.of(1, 127),
                (magmaCube, id) -> magmaCube.m_7839_(id, true),
                Slime::m_33632_));


        // Packs two genes into six bits: bits 0-2 go to m_29099_ and bits 3-5 to m_29116_. Id 19
        // (binary 010011) gives 3 and 2, and the getter rebuilds 3 | 2 << 3 = 19. The bound 47 is
        // binary 101111, that is 7 and 5.
        register(EntityType.f_20507_, new EntityMorphVariant<>(IntPair.of(0, 47),
                (panda, id) -> {
                    panda.m_29099_(Panda.Gene.m_29248_(id & 7));
                    panda.m_29116_(Panda.Gene.m_29248_((id >> 3) & 7));
                },
                panda -> panda.m_29154_().m_29247_() & 7 | (panda.m_29155_().m_29247_() & 7) << 3));

        // Registered only when the config flag is on at init time; the packed id goes through the
        // accessor both ways.
        if (MovieMaker.CONFIG.loadTropicalFishVariants.get())
            register(EntityType.f_20489_, new EntityMorphVariant<>(IntPair.of(0, 3584),
                    (fish, id) -> ((TropicalFishAccessor) fish).setPackedId(id),
                    fish -> ((TropicalFishAccessor) fish).getPackedId()));

        if (MovieMaker.CONFIG.loadVillagerVariants.get())
        {
            // Two types share the villager helpers. 1048575 is 2^20 - 1, the largest value the
            // 20-bit type, profession and level layout can hold.
            register(EntityType.f_20492_, new EntityMorphVariant<>(IntPair.of(0, 1048575),
                    EntityMorphVariants::setVillagerData, EntityMorphVariants::getVillagerData)
            );

            register(EntityType.f_20530_, new EntityMorphVariant<>(IntPair.of(0, 1048575),
                    EntityMorphVariants::setVillagerData, EntityMorphVariants::getVillagerData)
            );
        }

        // The Naturalist types are touched only inside this check, so these entries exist only
        // when that integration reports itself loaded.
        if (MMIntegrations.NATURALIST.isLoaded())
        {
            // The setter indexes Butterfly.Variant.BY_ID directly with the id, so ids 0 to 4 act
            // as array positions.
            register(NaturalistEntityTypes.BUTTERFLY.get(), new EntityMorphVariant<>(
                    IntPair.of(0, 4),
                    (butterfly, id) -> butterfly.setVariant(Butterfly.Variant.BY_ID[id]),
                    butterfly -> butterfly.getVariant().getId()));

            register(NaturalistEntityTypes.DRAGONFLY.get(), new EntityMorphVariant<>(
                    IntPair.of(0, 2),
                    Dragonfly::setVariant,
                    Dragonfly::getVariant
            ));

            register(NaturalistEntityTypes.TORTOISE.get(), new EntityMorphVariant<>(
                    IntPair.of(0, 2),
                    Tortoise::setVariant,
                    Tortoise::getVariant
            ));
        }

    }

    /**
     * Replaces any existing entry for the type.
     */
    public static <T extends Entity> void register(EntityType<T> type, EntityMorphVariant<T> variant)
    {
        VARIANTS.put(type, variant);
    }

    /**
     * A new immutable snapshot per call, in registration order.
     */
    public static ImmutableMap<EntityType<?>, EntityMorphVariant<?>> variants()
    {
        return ImmutableMap.copyOf(VARIANTS);
    }

    // Packed id layout: type in bits 12-19, profession in bits 4-11, level in bits 0-3
    private static void setVillagerData(VillagerDataHolder villager, int id)
    {
        // Id 4146 (0x1032) gives type m_7942_(1), profession m_7942_(3) and level 2.
        VillagerType type = BuiltInRegistries.f_256934_.m_7942_(id >> 12 & 0xFF);

        // The type is set on the holder and then passed again inside the new VillagerData given to
        // m_34375_.
        villager.m_28464_(type);

        villager.m_34375_(new VillagerData(type,
                BuiltInRegistries.f_256735_.m_7942_(id >> 4 & 0xFF), id & 0xF));
    }

    private static int getVillagerData(VillagerDataHolder villager)
    {
        VillagerData data = villager.m_7141_();

        // Reverses setVillagerData, masking each registry id to 8 bits and the level to 4 before
        // shifting, so type 1, profession 3, level 2 packs back to 4146.
        return ((BuiltInRegistries.f_256934_.m_7447_(data.m_35560_()) & 0xFF) << 12) |
                ((BuiltInRegistries.f_256735_.m_7447_(data.m_35571_()) & 0xFF) << 4) |
                (data.m_35576_() & 0xF);
    }

}
