// Stand-in for the Bukkit API, not the real Minecraft server: the hands.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND,
    OFF_HAND
}
