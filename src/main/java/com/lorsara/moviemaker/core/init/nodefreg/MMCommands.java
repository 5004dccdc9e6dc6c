/*
 * Adds the `morph` command with `entity`, `block` and `item` branches, each taking a registry id,
 * offering completions from the matching Forge registry, and selecting for the executing player a
 * morph built from that id. Each branch resolves the id to a morph and hands it to select, which
 * checks canAcquire before MorphUtils.selectMorph applies it. The entity branch also accepts an
 * integer variant, which createEntityMorph validates against EntityMorphVariants. An id that
 * resolves to nothing returns 0 with no message. A variant that is not supported or out of range,
 * or a morph that cannot be acquired, throws a CommandSyntaxException that fails the command.
 */
package com.lorsara.moviemaker.core.init.nodefreg;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.lorsara.moviemaker.api.morph.Morph;
import com.lorsara.moviemaker.api.morph.MorphUtils;
import com.lorsara.moviemaker.api.morph.type.BlockMorph;
import com.lorsara.moviemaker.api.morph.type.EntityMorph;
import com.lorsara.moviemaker.api.morph.type.ItemMorph;
import com.lorsara.moviemaker.api.morph.type.data.EntityMorphVariant;

import java.util.Optional;
import java.util.function.IntSupplier;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.Nullable;

/**
 * Listens on the Forge event bus, where RegisterCommandsEvent is posted, so registerCommands needs
 * no manual call.
 */
@Mod.EventBusSubscriber(modid = "moviemaker", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class MMCommands {

    /**
     * Message-only error thrown by createEntityMorph when the entity type has no entry in
     * EntityMorphVariants; one shared instance is enough because the message never varies.
     */
    private static final SimpleCommandExceptionType NOT_SUPPORTED = new SimpleCommandExceptionType(Component.m_237115_("mm.morph.variant_not_supported"));
    /**
     * Thrown when the requested variant falls outside the type's inclusive range.
     */
    private static final SimpleCommandExceptionType NOT_IN_RANGE = new SimpleCommandExceptionType(Component.m_237115_("mm.morph.variant_not_in_range"));

    @SubscribeEvent
    @SuppressWarnings("unchecked")
    public static void registerCommands(RegisterCommandsEvent event) {

        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The `morph entity <id>` form passes a null supplier to createEntityMorph, so
        // setVariantId is never called and the morph keeps the variant EntityMorph starts with.
        dispatcher.register(Commands.m_82127_("morph").then(Commands.m_82127_("entity").then(Commands.m_82129_("id", ResourceLocationArgument.m_106984_())
                .suggests((context, builder) -> SharedSuggestionProvider.m_82981_(ForgeRegistries.ENTITY_TYPES.getKeys().stream().map(ResourceLocation::toString), builder))
                .executes(ctx -> {

                    ServerPlayer player = ctx.getSource().m_81375_();

                    ResourceLocation location = ResourceLocationArgument.m_107011_(ctx, "id");

                    Optional<EntityMorph<?>> morph = createEntityMorph(location, null);

                    if (morph.isPresent()) {
                        select(morph.get(), player);
                        return Command.SINGLE_SUCCESS;
                    }

                    // Reached only for an id that is not a registered entity type; the command
                    // counts zero successes and shows no error.
                    return 0;
                }

        ).then(Commands.m_82129_("variant", IntegerArgumentType.integer()).executes(ctx -> {

            ServerPlayer player = ctx.getSource().m_81375_();

            ResourceLocation location = ResourceLocationArgument.m_107011_(ctx, "id");
            int variant = IntegerArgumentType.getInteger(ctx, "variant");


            // The supplier is non-null only in this form, which is how createEntityMorph tells
            // `morph entity <id> 2` apart from the plain-id form and checks 2 against the type's
            // range.
            Optional<EntityMorph<?>> morph = createEntityMorph(location, () -> variant);

            if (morph.isPresent()) {
                select(morph.get(), player);
                return Command.SINGLE_SUCCESS;
            }

            return 0;
        })))));

        // Registering `morph` again does not replace the entity branch, because Brigadier merges
        // children that share a name under one root node.
        dispatcher.register(Commands.m_82127_("morph").then(Commands.m_82127_("block").then(Commands.m_82129_("id", ResourceLocationArgument.m_106984_())
                .suggests((context, builder) -> SharedSuggestionProvider.m_82981_(ForgeRegistries.BLOCKS.getKeys().stream().map(ResourceLocation::toString), builder))
                .executes(ctx -> {

                    ServerPlayer player = ctx.getSource().m_81375_();

                    Block block = ForgeRegistries.BLOCKS.getValue(ResourceLocationArgument.m_107011_(ctx, "id"));

                    if(block != null) {
                        // The block morph is built in the player's m_9236_() level from
                        // block.m_49966_(), so the id alone decides the state.
                        select(new BlockMorph(player.m_9236_(), block.m_49966_()), player);
                        return Command.SINGLE_SUCCESS;
                    }

                    return 0;
                }

        ))));

        dispatcher.register(Commands.m_82127_("morph").then(Commands.m_82127_("item").then(Commands.m_82129_("id", ResourceLocationArgument.m_106984_())
                .suggests((context, builder) -> SharedSuggestionProvider.m_82981_(ForgeRegistries.ITEMS.getKeys().stream().map(ResourceLocation::toString), builder))
                .executes(ctx -> {

                    ServerPlayer player = ctx.getSource().m_81375_();

                    Item item = ForgeRegistries.ITEMS.getValue(ResourceLocationArgument.m_107011_(ctx, "id"));

                    if(item != null) {
                        // The stack is a new ItemStack of the item with the constructor's default
                        // count of one.
                        select(new ItemMorph(player.m_9236_(), new ItemStack(item)), player);
                        return Command.SINGLE_SUCCESS;
                    }

                    return 0;
                }

        ))));
    }

    /**
     * Returns empty for an unknown id and a morph otherwise; with a variant supplier, it throws
     * instead of returning when the type has no variants or the value is out of range.
     */
    private static Optional<EntityMorph<?>> createEntityMorph(ResourceLocation id, @Nullable IntSupplier variant) throws CommandSyntaxException {

        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(id);

        // The containsKey check requires that the id is actually registered, rather than trusting
        // whatever getValue returns for it.
        if (type != null && ForgeRegistries.ENTITY_TYPES.containsKey(id)) {

            EntityMorph<?> morph = new EntityMorph<>(type);

            if (variant != null) {

                EntityMorphVariant<?> morphVariant = EntityMorphVariants.variants().get(type);

                if (morphVariant == null) {
                    throw NOT_SUPPORTED.create();
                } else if (variant.getAsInt() < morphVariant.range().getFirst() || variant.getAsInt() > morphVariant.range().getSecond()) {
                    throw NOT_IN_RANGE.create();
                } else {
                    morph.setVariantId(variant.getAsInt());
                }
            }
            return Optional.of(morph);
        }

        return Optional.empty();
    }

    /**
     * Applies the morph only when canAcquire allows it for this player; otherwise it throws, so a
     * command that calls this either succeeds or fails with a message.
     */
    private static void select(Morph<?> morph, ServerPlayer player) throws CommandSyntaxException {

        if (morph.canAcquire(player)) {
            MorphUtils.selectMorph(morph, player);
        } else {
            // A new exception type is built on each failure because its message is made with the
            // morph itself.
            throw new SimpleCommandExceptionType(Component.m_237110_("mm.morph.deprecated", morph)).create();
        }
    }

}
