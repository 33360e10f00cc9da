// Stand-in for the Bukkit API, not the real Minecraft server: the kinds of inventory.
package org.bukkit.event.inventory;

public enum InventoryType {
    CHEST,
    CRAFTING,
    PLAYER
}
