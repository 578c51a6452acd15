// Stand-in for Minecraft: a server-side level that keeps the sounds and particle bursts sent in it.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;

public class ServerLevel extends Level {
    public record Sound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public record Particles(ParticleOptions options, double x, double y, double z, int count) {}

    /** Sounds and particle bursts, in the order they were sent. */
    public final List<Record> sent = new ArrayList<>();
    private final MinecraftServer server;
    private final RandomSource random;
    private final StructureManager structures = new StructureManager();

    public ServerLevel(MinecraftServer server, long seed) {
        this.server = server;
        this.random = new RandomSource(seed);
    }

    public RegistryAccess registryAccess() { return server.registryAccess(); }

    public StructureManager structureManager() { return structures; }

    public RandomSource getRandom() { return random; }

    /**
     * Records the sound even for except, the player Minecraft's version leaves out.
     */
    public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sent.add(new Sound(x, y, z, sound, source, volume, pitch));
    }

    /**
     * Ignores spread and speed, and returns count where Minecraft returns how many players were
     * sent the particles.
     */
    public int sendParticles(ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        sent.add(new Particles(options, x, y, z, count));
        return count;
    }
}
