// Stand-in for the Bukkit API, not the real Minecraft server: runs a command for its plug-in.
package org.bukkit.command;

public interface CommandExecutor {

    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
