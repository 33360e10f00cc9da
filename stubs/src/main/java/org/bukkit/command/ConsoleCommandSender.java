// Stand-in for the Bukkit API, not the real Minecraft server: the server console, which holds every permission.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public class ConsoleCommandSender implements CommandSender {

    private final List<String> messages = new ArrayList<>();

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[CONSOLE] " + ChatColor.stripColor(message));
    }

    @Override
    public boolean hasPermission(String name) {
        return true;
    }

    public List<String> getMessages() {
        return messages;
    }
}
