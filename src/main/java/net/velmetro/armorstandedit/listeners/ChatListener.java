package net.velmetro.armorstandedit.listeners;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

    private HashMap<Player, ArmorStand> chatPlayers = new HashMap<>();

    @EventHandler
    public void chat(AsyncPlayerChatEvent e) {
        Player player = e.getPlayer();
        if (chatPlayers.containsKey(player)) {
            // Any message containing "exit" anywhere ends the rename session without renaming the
            // armor stand.
            if (e.getMessage().contains("exit")) {
                chatPlayers.remove(player);
                player.sendMessage(ChatColor.GREEN + "Exit, returning to normal chat!");
                return;
            }
            // '&' colour codes become formatting, so "&aBob" gives a green name. One message
            // renames, then the player leaves rename mode.
            chatPlayers.get(player).setCustomName(ChatColor.translateAlternateColorCodes('&', e.getMessage()));
            chatPlayers.remove(player);
            player.sendMessage(ChatColor.GREEN + "Name changed!");
            // Keeps the new name out of public chat.
            e.setCancelled(true);
        }
    }

    public HashMap<Player, ArmorStand> getChatPlayers() {
        return chatPlayers;
    }
}
