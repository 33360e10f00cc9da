// Stand-in for the Bukkit API, not the real Minecraft server: the kinds of entity this stand-in keeps.
package org.bukkit.entity;

public enum EntityType {
    ARMOR_STAND,
    PLAYER
}
