// Stand-in for the Bukkit API, not the real Minecraft server: a command.
package org.bukkit.command;

public abstract class Command {
}
