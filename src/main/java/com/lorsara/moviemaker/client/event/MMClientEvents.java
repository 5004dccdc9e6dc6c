/*
 * Handles client-side Forge events: the outer class reacts to key presses that affect the local
 * player's morph, and the nested Bus class, on the mod bus, registers a built-in client resource
 * pack, entity and block-entity renderers, and reload listeners. Key handling reads the current
 * morph from the player cast to PlayerMorphHolder. For entity morphs it does not change the morph
 * locally but sends the chosen action ID or use request through MMSender. Both classes share only
 * the static Minecraft reference and the constants held in Bus.
 */
package com.lorsara.moviemaker.client.event;

import com.google.common.collect.ImmutableList;
import com.lorsara.moviemaker.api.client.resource.MovieMakerPackResources;
import com.lorsara.moviemaker.api.morph.Morph;
import com.lorsara.moviemaker.api.morph.MorphHolder;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.api.morph.type.EntityMorph;
import com.lorsara.moviemaker.api.morph.type.ItemMorph;
import com.lorsara.moviemaker.api.utils.resource.ResourceIO;
import com.lorsara.moviemaker.client.renderer.blockentity.ImageBlockEntityRenderer;
import com.lorsara.moviemaker.client.renderer.entity.MorphedBlockRenderer;
import com.lorsara.moviemaker.client.renderer.entity.MorphedItemRenderer;
import com.lorsara.moviemaker.client.renderer.entity.MorphedParticleRenderer;
import com.lorsara.moviemaker.client.renderer.entity.SnowstormEmitterRenderer;
import com.lorsara.moviemaker.client.resource.NpcDefaultNamesReloadListener;
import com.lorsara.moviemaker.client.resource.SharedTexturesReloadListener;
import com.lorsara.moviemaker.client.screen.MorphSelectionScreen;
import com.lorsara.moviemaker.common.user.morph.PlayerMorphHolder;
import com.lorsara.moviemaker.core.init.MMBlockEntityTypes;
import com.lorsara.moviemaker.core.init.MMEntityTypes;
import com.lorsara.moviemaker.core.init.nodefreg.MMKeys;
import com.lorsara.moviemaker.core.init.nodefreg.MMMorphTypes;
import com.lorsara.moviemaker.core.messages.MMSender;

import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.resource.DelegatingPackResources;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "moviemaker", value = Dist.CLIENT)
public class MMClientEvents {

    /**
     * Cached once when the class loads; each handler reads level, player and f_91080_ from it at
     * event time instead of storing them.
     */
    private static final Minecraft MC = Minecraft.m_91087_();

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event){

        ClientLevel level = MC.f_91073_;
        LocalPlayer player = MC.f_91074_;

        // Only GLFW_PRESS actions are handled, so repeats and releases are ignored, and nothing
        // happens while level or player is null or while f_91080_ is non-null.
        if (level == null || player == null || MC.f_91080_ != null || event.getAction() != GLFW.GLFW_PRESS) {
            return;
        }

        // The local player is cast straight to PlayerMorphHolder, so this relies on the player
        // class implementing that interface; otherwise a ClassCastException is thrown.
        PlayerMorphHolder holder = ((PlayerMorphHolder) player);

        // The key checks form one if/else chain, so if two bindings share a key code only the
        // first matching branch runs.
        if(event.getKey() == MMKeys.OPEN_MORPH_SELECTION.getKey().m_84873_()){
            MC.m_91152_(new MorphSelectionScreen(player, holder.getAcquiredMorphs(), true));
        }
        else if (event.getKey() == MMKeys.NEXT.getKey().m_84873_() || event.getKey() == MMKeys.PREV.getKey().m_84873_()) {

            Morph<?> morph = holder.getCurrentMorph();

            if (morph != null) {

                // NEXT and PREV share this branch, and any key here that is not PREV counts as
                // NEXT.
                boolean prev = event.getKey() == MMKeys.PREV.getKey().m_84873_();

                if(morph.getType() == MMMorphTypes.ITEM){

                    ItemMorph itemMorph = ((ItemMorph) morph);

                    // Item morphs do their own stepping, so only the player and the direction flag
                    // are passed on.
                    itemMorph.switchDisplayContext(player, prev);
                }
                else if (morph.getType() == MMMorphTypes.ENTITY) {

                    EntityType<?> type = ((EntityMorph) morph).type;

                    // Entity types with no action map get no cycling at all, because the Optional
                    // is empty.
                    MorphUtils.getActionMap(type).ifPresent(map -> {
                        // nothing to cycle through with fewer than two actions
                        if (map.isEmpty() || map.size() == 1) return;

                        int changer = prev ? -1 : 1;

                        // Example: with three actions and current ID 2, NEXT makes the candidate 3
                        // and PREV makes it 1, and m_14045_ receives that candidate with the
                        // bounds 0 and 2 before the result is sent.
                        int actionID = Mth.m_14045_(holder.getCurrentActionID() + changer, 0, map.size() - 1);

                        // Only the new ID is sent, and the holder's current action ID is not
                        // changed here.
                        MMSender.sendActionIDSet(actionID);
                    });
                }
            }
        }
        else if (event.getKey() == MMKeys.USE_MORPH_ACTION.getKey().m_84873_()){

            // Reads the holder from MC.f_91074_ again instead of the local player variable; both
            // refer to the same player within this call.
            var morph = ((MorphHolder) MC.f_91074_).getCurrentMorph();

            // Use requests are sent only for entity morphs, so a missing morph or any other morph
            // type ends the handler.
            if(morph == null || morph.getType() != MMMorphTypes.ENTITY) return;

            EntityType<?> type = ((EntityMorph) morph).type;

            MMSender.sendUseAction(type);
        }

    }

    /**
     * Subscribes on the mod bus rather than the game bus, because pack finders, renderer
     * registration and reload listeners are registration events.
     */
    @Mod.EventBusSubscriber(modid = "moviemaker", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class Bus{

        /**
         * One shared instance backs the pack, and every DelegatingPackResources built by the
         * finder below wraps this same object.
         */
        public static final MovieMakerPackResources MM_RESOURCE_PACK =
                new MovieMakerPackResources("moviemaker_pack", ResourceIO.MOVIEMAKER);

        public static final Component TITLE = Component.m_237115_("mm.pack");
        public static final Component META = Component.m_237115_("mm.pack.meta");

        /**
         * Pack format for client resources, read once at class load and written into the pack
         * metadata.
         */
        public static final int CLIENT_VERSION = SharedConstants.m_183709_().m_264084_(PackType.CLIENT_RESOURCES);

        @SubscribeEvent
        public static void registerPacks(AddPackFindersEvent event){

            PackSource source = PackSource.f_10528_;

            // The factory lambda builds a new DelegatingPackResources each time the pack is
            // opened, combining META, CLIENT_VERSION and MM_RESOURCE_PACK.
            event.addRepositorySource(packConsumer -> {
                // The pack id matches the name given to MM_RESOURCE_PACK, and Pack.Position.BOTTOM
                // places it at the bottom of the pack order.
                packConsumer.accept(Pack.m_245429_("moviemaker_pack", TITLE, true,
                        id -> new DelegatingPackResources(id, true,
                                new PackMetadataSection(META, CLIENT_VERSION),
                                ImmutableList.of(MM_RESOURCE_PACK)),
                        PackType.CLIENT_RESOURCES, Pack.Position.BOTTOM, source));
            });
        }

        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event){

            // Each entity renderer is built from the context the event supplies, through the
            // renderer's constructor reference.
            event.registerEntityRenderer(MMEntityTypes.MORPHED_BLOCK.get(), MorphedBlockRenderer::new);
            event.registerEntityRenderer(MMEntityTypes.MORPHED_ITEM.get(), MorphedItemRenderer::new);
            event.registerEntityRenderer(MMEntityTypes.MORPHED_PARTICLE.get(), MorphedParticleRenderer::new);

            event.registerEntityRenderer(MMEntityTypes.SNOWSTORM_EMITTER.get(), SnowstormEmitterRenderer::new);

            // This factory ignores its context and builds a fresh ImageBlockEntityRenderer each
            // time it is called.
            event.registerBlockEntityRenderer(MMBlockEntityTypes.IMAGE.get(), ctx -> new ImageBlockEntityRenderer());
        }

        @SubscribeEvent
        public static void registerReloadListeners(RegisterClientReloadListenersEvent event){
            // Both listeners are single shared instances, so the same objects take part in every
            // client resource reload.
            event.registerReloadListener(NpcDefaultNamesReloadListener.INSTANCE);
            event.registerReloadListener(SharedTexturesReloadListener.INSTANCE);
        }

    }
}
