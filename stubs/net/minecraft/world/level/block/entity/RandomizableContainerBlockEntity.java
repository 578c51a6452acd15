// Stand-in for Minecraft: a container, such as a chest, that may have a loot table.
package net.minecraft.world.level.block.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public class RandomizableContainerBlockEntity extends BlockEntity {
    private ResourceKey<LootTable> lootTable;

    public ResourceKey<LootTable> getLootTable() { return lootTable; }

    public void setLootTable(ResourceKey<LootTable> lootTable) { this.lootTable = lootTable; }
}
