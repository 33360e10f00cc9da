// Stand-in for the Bukkit API, not the real Minecraft server: a holder of @EventHandler methods.
package org.bukkit.event;

public interface Listener {
}
