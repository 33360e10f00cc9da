// Stand-in for the Bukkit API, not the real Minecraft server: the static door to the running stand-in Server.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {

    private static Server server;

    private Bukkit() {
    }

    /**
     * Silently replaces any earlier server, unlike Bukkit, whose setServer throws once a server is
     * set.
     */
    static void setServer(Server server) {
        Bukkit.server = server;
    }

    public static Server getServer() {
        return server;
    }

    public static Player getPlayer(String name) {
        return server.getPlayer(name);
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }

    public static Inventory createInventory(Player holder, int size, String title) {
        return server.createInventory(holder, size, title);
    }

    public static String getBukkitVersion() {
        return server.getBukkitVersion();
    }

    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        return server.dispatchCommand(sender, commandLine);
    }
}
