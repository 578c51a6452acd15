// Stand-in for Minecraft: a server with its registries, players and tick count.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final RegistryAccess registries = new RegistryAccess();
    private final PlayerList players = new PlayerList();
    private int tickCount;

    public RegistryAccess registryAccess() { return registries; }

    public PlayerList getPlayerList() { return players; }

    public int getTickCount() { return tickCount; }

    public void tickServer() { tickCount++; }
}
