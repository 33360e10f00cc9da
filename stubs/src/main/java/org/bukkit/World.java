// Stand-in for the Bukkit API, not the real Minecraft server: the one world, with its entities and the blocks that were set.
package org.bukkit;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {

    private final List<Entity> entities = new ArrayList<>();
    private final Map<String, Block> blocks = new LinkedHashMap<>();

    /**
     * Spawns an armor stand, the only entity type this stand-in keeps in a world.
     */
    public Entity spawnEntity(Location location, EntityType type) {
        if (type != EntityType.ARMOR_STAND) {
            throw new IllegalArgumentException("cannot spawn " + type);
        }
        Entity entity = new ArmorStand(location.clone());
        entities.add(entity);
        return entity;
    }

    /**
     * The live list: removing an entity takes it out of the world.
     */
    public List<Entity> getEntities() {
        return entities;
    }

    public Block getBlockAt(Location location) {
        int x = (int) Math.floor(location.getX());
        int y = (int) Math.floor(location.getY());
        int z = (int) Math.floor(location.getZ());
        return blocks.computeIfAbsent(x + " " + y + " " + z, key -> new Block(x, y, z));
    }

    public List<Block> getBlocks() {
        return new ArrayList<>(blocks.values());
    }
}
