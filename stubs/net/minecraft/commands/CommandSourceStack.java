// Stand-in for Minecraft 1.20.1 (not the game): plain replacement holding the members MovieMaker calls.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

// Who runs a command; what it is told is kept in messages and passed on to its player (or printed for the server).
public class CommandSourceStack implements SharedSuggestionProvider {
    public static final SimpleCommandExceptionType f_81287_ = new SimpleCommandExceptionType(Component.m_237115_("permissions.requires.player"));
    @Nullable private final Entity entity;
    public final List<Component> messages = new ArrayList<>();

    public CommandSourceStack(@Nullable Entity entity) { this.entity = entity; }

    public ServerPlayer m_81375_() throws CommandSyntaxException { if (entity instanceof ServerPlayer p) return p; throw f_81287_.create(); }

    public void m_81352_(Component message) { tell(message); }
    private void tell(Component message) {
        messages.add(message);
        if (entity instanceof ServerPlayer p) p.m_213846_(message);
        else System.out.println("[Server] " + message.getString());
    }
}
