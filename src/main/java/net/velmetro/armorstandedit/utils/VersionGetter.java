package net.velmetro.armorstandedit.utils;

import org.bukkit.Bukkit;

public class VersionGetter {

    /**
     * The server's minor version: "1.16.5-R0.1-SNAPSHOT" gives 16.
     */
    public static int getVer() {
        return Integer.parseInt(Bukkit.getBukkitVersion().split("-")[0].split("\\.")[1]);
    }
}
