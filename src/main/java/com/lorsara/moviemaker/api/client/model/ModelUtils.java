/*
 * Static client-side helpers for entity models. set copies a fixed group of fields, values,
 * equipment and walk-animation state from one living entity onto another entity, then runs any
 * ticker registered for that entity's type. getModel finds the model behind an entity's renderer,
 * and collectParts turns a model into a map of named ModelParts. collectParts picks its naming
 * scheme by model class and falls back to reflection over public fields, caching that result per
 * model instance. isValidFormat screens model file names before loading, and tryUpdateModdedCache
 * flags GeckoLib and AzureLib bone caches.
 */
package com.lorsara.moviemaker.api.client.model;

import com.google.common.collect.ImmutableMap;
import com.lorsara.moviemaker.api.client.model.unique.azurelib.AzBoneCacheHolder;
import com.lorsara.moviemaker.api.client.model.unique.geckolib.GeoBoneCacheHolder;
import com.lorsara.moviemaker.api.client.morph.entity.EntityMorphClientTicker;
import com.lorsara.moviemaker.api.client.utils.Sender;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;
import com.lorsara.moviemaker.client.init.EntityMorphClientTickers;
import com.lorsara.moviemaker.core.MovieMaker;
import com.lorsara.moviemaker.core.mixin.access.AgeableListModelAccessor;
import com.lorsara.moviemaker.core.mixin.access.EntityAccessor;
import com.lorsara.moviemaker.core.mixin.access.WalkAnimationStateAccessor;
import com.lorsara.moviemaker.integration.MMIntegrations;

import it.unimi.dsi.fastutil.objects.Reference2ObjectLinkedOpenHashMap;
import it.unimi.dsi.fastutil.objects.Reference2ObjectMap;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.AgeableListModel;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.ListModel;
import net.minecraft.client.model.Model;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ModelUtils {

    /**
     * Keyed by model identity, since a Reference2Object map compares keys by reference. Only the
     * reflection fallback of collectParts fills it, so each such model is scanned once.
     */
    private static final Reference2ObjectMap<Model, Map<String, ModelPart>> FIELD_CACHE = new Reference2ObjectLinkedOpenHashMap<>();

    /**
     * Copies state from other onto entity in a fixed order: plain fields, values passed through
     * setter calls, all six equipment slots and the in-water flag. Extra fields are copied only
     * when entity is itself a LivingEntity, and one more value only when it is a Mob.
     */
    public static void set(Entity entity, LivingEntity other) {
        entity.f_19797_ = other.f_19797_;
        entity.f_19859_ = other.f_19859_;
        entity.f_19860_ = other.f_19860_;

        entity.m_146926_(other.m_146909_());
        entity.m_146922_(other.m_146908_());
        entity.m_6853_(other.m_20096_());
        entity.m_20124_(other.m_20089_());
        entity.m_20256_(other.m_20184_());

        entity.m_8061_(EquipmentSlot.MAINHAND, other.m_6844_(EquipmentSlot.MAINHAND));
        entity.m_8061_(EquipmentSlot.OFFHAND, other.m_6844_(EquipmentSlot.OFFHAND));

        entity.m_8061_(EquipmentSlot.HEAD, other.m_6844_(EquipmentSlot.HEAD));
        entity.m_8061_(EquipmentSlot.CHEST, other.m_6844_(EquipmentSlot.CHEST));
        entity.m_8061_(EquipmentSlot.LEGS, other.m_6844_(EquipmentSlot.LEGS));
        entity.m_8061_(EquipmentSlot.FEET, other.m_6844_(EquipmentSlot.FEET));

        ((EntityAccessor) entity).setInWater(other.m_20069_());

        if(entity instanceof LivingEntity livingEntity) {
            livingEntity.f_267362_.m_267771_(other.f_267362_.m_267731_());
            WalkAnimationStateAccessor walkAnim = (WalkAnimationStateAccessor) livingEntity.f_267362_;
            walkAnim.setPos(other.f_267362_.m_267756_());
            walkAnim.setOSpeed(((WalkAnimationStateAccessor) other.f_267362_).getOSpeed());

            livingEntity.f_20883_ = other.f_20883_;
            livingEntity.f_20884_ = other.f_20884_;

            livingEntity.f_146810_ = other.f_146810_;
            livingEntity.f_146809_ = other.f_146809_;

            livingEntity.f_20885_ = other.f_20885_;
            livingEntity.f_20886_ = other.f_20886_;

            livingEntity.f_20911_ = other.f_20911_;
            livingEntity.f_20913_ = other.f_20913_;

            livingEntity.f_20912_ = other.f_20912_;

            if(livingEntity instanceof Mob mobEntity) {
                mobEntity.m_21561_(other.m_6117_());
            }
        }

        // The ticker is looked up by entity.m_6095_(). Only types with a registered ticker get
        // this extra step, which receives other first and entity second.
        EntityMorphClientTicker clientTicker = EntityMorphClientTickers.tickers().get(entity.m_6095_());

        if(clientTicker != null) {
            clientTicker.tick(other, entity);
        }
    }

    /**
     * Returns true only for .geo.json, .vox and .obj names and sends the user a message for each
     * rejection. A .geo.json file also needs GeckoLib loaded, but a missing companion animation
     * file only sends a warning and still returns true.
     */
    public static boolean isValidFormat(String fileName, Path resourcePath, Sender sender) {

        if(resourcePath == ResourceIO.EMPTY_PATH) {
            return false;
        }

        String geoJsonString = ".geo.json";

        if(fileName.endsWith(".class") || fileName.endsWith(".java")) {
            sender.send(Component.m_237110_("mm.model_loading.error.java", fileName));
            return false;
        } else if(fileName.endsWith(geoJsonString)) {
            if(!MMIntegrations.GECKOLIB.isLoaded()) {
                sender.send(Component.m_237115_("mm.model_loading.error.no_geo"));
                return false;
            }

            // For 'dragon.geo.json' this keeps 'dragon', and the check then looks for
            // 'dragon.rp_anim.json' inside resourcePath.
            String justAFileName = fileName.substring(0, fileName.indexOf(geoJsonString));
            if(Files.notExists(resourcePath.resolve(justAFileName + ".rp_anim.json"))) {
                sender.send(Component.m_237110_("mm.model_loading.error.no_geo_anim", fileName));
            }
            return true;
        } else if(!fileName.endsWith(".vox") && !fileName.endsWith(".obj")) {
            // Reports everything after the last dot as the format: 'model.fbx' gives 'fbx', and a
            // name with no dot is reported whole.
            String format = fileName.substring(fileName.lastIndexOf('.') + 1);
            sender.send(Component.m_237110_("mm.model_loading.error.unknown_format", fileName, format));
            return false;
        }

        return true;
    }

    /**
     * Does nothing unless the partTransformations config option is on. Otherwise it marks owner's
     * bone cache for update under each loaded library, including both when both are loaded. The
     * casts require owner to implement the holder interface of every loaded library.
     */
    public static void tryUpdateModdedCache(LivingEntity owner) {
        if(MovieMaker.CONFIG.partTransformations.get()) {
            if(MMIntegrations.GECKOLIB.isLoaded()) {
                ((GeoBoneCacheHolder) owner).getCache().setNeedsUpdate(true);
            }
            if(MMIntegrations.AZURELIB.isLoaded()) {
                ((AzBoneCacheHolder) owner).getCache().setNeedsUpdate(true);
            }
        }
    }

    /**
     * A null entity, or a renderer that is not a LivingEntityRenderer, gives EmptyModel.INSTANCE
     * instead of null. Otherwise the living renderer's m_7200_ result is returned.
     */
    public static Model getModel(Entity entity) {
        if(entity == null) return EmptyModel.INSTANCE;
        EntityRenderer<?> entityRenderer = Minecraft.m_91087_().m_91290_().m_114382_(entity);

        if(entityRenderer instanceof LivingEntityRenderer<?,?> livingEntityRenderer) {
            return livingEntityRenderer.m_7200_();
        }
        
        return EmptyModel.INSTANCE;
    }

    /**
     * Each key is the model's simple class name, a marker and a part key, with the scheme chosen
     * by model type. The explicit branches build a fresh map on every call, and only the
     * reflection fallback is cached.
     */
    public static Map<String, ModelPart> collectParts(Model model) {
        if(model instanceof HierarchicalModel<?> hierarchicalModel) {
            ImmutableMap.Builder<String, ModelPart> builder = ImmutableMap.builder();
            for (Map.Entry<String, ModelPart> entry : hierarchicalModel.m_142109_().f_104213_.entrySet()) {
                builder.put(hierarchicalModel.getClass().getSimpleName() + "$" + entry.getKey(), entry.getValue());
            }
            return builder.build();
        } else if(model instanceof HumanoidModel<?> humanoid) {
            String prefix = humanoid.getClass().getSimpleName();
            return ImmutableMap.<String, ModelPart>builder()
                    .put(prefix + "$head", humanoid.f_102808_)
                    .put(prefix + "$body", humanoid.f_102810_)
                    .put(prefix + "$right_arm", humanoid.f_102811_)
                    .put(prefix + "$left_arm", humanoid.f_102812_)
                    .put(prefix + "$right_leg", humanoid.f_102813_)
                    .put(prefix + "$left_leg", humanoid.f_102814_)
                    .build();
        } else if(model instanceof ListModel<?> listModel) {
            ImmutableMap.Builder<String, ModelPart> builder = ImmutableMap.builder();
            int i = 0;
            // List models carry no part names, so parts are numbered in iteration order and the
            // third becomes '<class>$modelpart_2'.
            for(ModelPart part : listModel.m_6195_()) {
                builder.put(listModel.getClass().getSimpleName() + "$modelpart_" + i, part);
                i++;
            }

            return builder.build();
        } else if(model instanceof AgeableListModel<?> ageableListModel) {
            ImmutableMap.Builder<String, ModelPart> builder = ImmutableMap.builder();
            AtomicInteger i = new AtomicInteger(0);
            ((AgeableListModelAccessor) ageableListModel).getBodyParts()
                    .forEach(part -> builder.put(ageableListModel.getClass().getSimpleName() + "BODY#modelpart_" + i.getAndIncrement(), part));
            // The counter restarts so that head parts are also numbered from 0. The BODY and HEAD
            // markers keep the two sets of keys apart.
            i.set(0);
            ((AgeableListModelAccessor) ageableListModel).getHeadParts()
                    .forEach(part -> builder.put(ageableListModel.getClass().getSimpleName() + "HEAD#modelpart_" + i.getAndIncrement(), part));

            return builder.build();
        }

        // getFields sees only public fields, including inherited ones, and any field whose value
        // is a ModelPart is added under its field name. A field that cannot be read is logged and
        // skipped.
        return FIELD_CACHE.computeIfAbsent(model, m -> {
            ImmutableMap.Builder<String, ModelPart> builder = ImmutableMap.builder();
            for(Field field : model.getClass().getFields()) {
                try {
                    field.setAccessible(true);
                    Object o = field.get(model);
                    if(o instanceof ModelPart part) {
                        builder.put(model.getClass().getSimpleName() + "$" + field.getName(), part);
                    }
                } catch (IllegalArgumentException | IllegalAccessException e) {
                    MovieMaker.LOGGER.error(MovieMaker.USER, "Failed to get '{}' from '{}'", field, model, e);
                }
            }
            return builder.build();
        });
    }
}
