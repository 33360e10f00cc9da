// Stand-in for the Bukkit API, not the real Minecraft server: the materials the plug-in, its tests and the console name. The legacy
// names of 1.12 (CARPET, TOTEM, COMMAND, STAINED_GLASS_PANE, SKULL_ITEM) are kept beside the newer ones.
package org.bukkit;

public enum Material {
    AIR,
    ARMOR_STAND,
    ARROW,
    BARRIER,
    COMMAND_BLOCK,
    DIAMOND_HELMET,
    FEATHER,
    GLASS_BOTTLE,
    GLOWSTONE_DUST,
    GRAY_CARPET,
    IRON_PICKAXE,
    MAGMA_CREAM,
    NAME_TAG,
    PLAYER_HEAD,
    RED_STAINED_GLASS_PANE,
    STICK,
    TOTEM_OF_UNDYING,
    CARPET,
    COMMAND,
    SKULL_ITEM,
    STAINED_GLASS_PANE,
    TOTEM
}
