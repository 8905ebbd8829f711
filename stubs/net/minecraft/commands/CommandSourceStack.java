// Stand-in for Minecraft's CommandSourceStack (stubs/): a player or the console, with its permission level.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * allowLogging is ignored here; in Minecraft, when it is true, the message also goes to other
     * operators and the server log.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
        tell(message.get());
    }

    public void sendFailure(Component message) {
        tell(message);
    }

    /** A player reads it in chat; the console prints it. */
    private void tell(Component message) {
        if (player != null) player.sendSystemMessage(message);
        else System.out.println(message.getString());
    }
}
