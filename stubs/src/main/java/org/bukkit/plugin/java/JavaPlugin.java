// Stand-in for the Bukkit API, not the real Minecraft server: the base of a plug-in's main class, which the Server creates.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

    public void onEnable() {
    }

    public void onDisable() {
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    /**
     * Null for a command that plugin.yml does not name.
     */
    public PluginCommand getCommand(String name) {
        return getServer().getPluginCommand(name);
    }
}
