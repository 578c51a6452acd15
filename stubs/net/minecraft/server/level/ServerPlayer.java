// Stand-in for Minecraft: a player on the server, keeping the overlay messages sent to it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final List<Component> overlayMessages = new ArrayList<>();

    public ServerPlayer(ServerLevel level, double x, double y, double z) { super(level, x, y, z); }

    @Override
    public ServerLevel level() { return (ServerLevel) super.level(); }

    public void sendOverlayMessage(Component message) { overlayMessages.add(message); }
}
