/*
 * Returns the material for a few items across server versions. When VersionGetter.getVer() returns
 * 12, the legacy name is looked up by string with valueOf; otherwise the modern enum constant is
 * returned directly. This avoids naming legacy constants in code built against the newer API.
 */
package net.velmetro.armorstandedit.utils;

import org.bukkit.Material;

/**
 * Class for getting different versions of native minecraft materials
 */
public class MaterialGetter {
    public static Material GRAY_CARPET() {
        if (VersionGetter.getVer() == 12) return Material.valueOf("CARPET");
        return Material.GRAY_CARPET;
    }

    public static Material TOTEM_OF_UNDYING() {
        if (VersionGetter.getVer() == 12) return Material.valueOf("TOTEM");
        return Material.TOTEM_OF_UNDYING;
    }

    public static Material COMMAND_BLOCK() {
        if (VersionGetter.getVer() == 12) return Material.valueOf("COMMAND");
        return Material.COMMAND_BLOCK;
    }

    public static Material RED_STAINED_GLASS_PANE() {
        if (VersionGetter.getVer() == 12) return Material.valueOf("STAINED_GLASS_PANE");
        return Material.RED_STAINED_GLASS_PANE;
    }

    public static Material PLAYER_HEAD() {
        if (VersionGetter.getVer() == 12) return Material.valueOf("SKULL_ITEM");
        return Material.PLAYER_HEAD;
    }
}
