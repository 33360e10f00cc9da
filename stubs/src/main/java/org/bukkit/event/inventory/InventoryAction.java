// Stand-in for the Bukkit API, not the real Minecraft server: what a click does.
package org.bukkit.event.inventory;

public enum InventoryAction {
    PICKUP_ALL,
    HOTBAR_SWAP
}
