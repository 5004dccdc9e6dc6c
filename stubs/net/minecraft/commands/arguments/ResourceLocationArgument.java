// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike Minecraft's, this stub does not override getExamples, so brigadier's default empty
 * example list applies.
 */
public class ResourceLocationArgument implements ArgumentType<ResourceLocation> {
    private static final SimpleCommandExceptionType INVALID = new SimpleCommandExceptionType(Component.m_237115_("argument.id.invalid"));

    public static ResourceLocationArgument m_106984_() { return new ResourceLocationArgument(); }
    public static ResourceLocation m_107011_(CommandContext<?> ctx, String name) { return ctx.getArgument(name, ResourceLocation.class); }

    @Override public ResourceLocation parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        while (reader.canRead() && (ResourceLocation.m_135828_(reader.peek()) || reader.peek() == ':')) reader.skip();
        String text = reader.getString().substring(start, reader.getCursor());
        ResourceLocation id = text.isEmpty() ? null : ResourceLocation.m_135820_(text);
        if (id == null) { reader.setCursor(start); throw INVALID.createWithContext(reader); }
        return id;
    }
}
