// Stand-in for Minecraft: a player, with the experience points it was given.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    public int totalExperience;

    public Player(Level level, double x, double y, double z) { super(level, x, y, z); }

    public void giveExperiencePoints(int points) { totalExperience += points; }
}
