package net.velmetro.armorstandedit.listeners;

import java.util.concurrent.ConcurrentHashMap;

import net.velmetro.armorstandedit.ArmorstandEdit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class ChatListener implements Listener {

    private ConcurrentHashMap<Player, ArmorStand> chatPlayers = new ConcurrentHashMap<>();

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
            // renames, then the player leaves rename mode. The chat thread is not the main thread,
            // so the stand is renamed by a task on the next tick.
            ArmorStand armorStand = chatPlayers.get(player);
            String name = ChatColor.translateAlternateColorCodes('&', e.getMessage());
            Bukkit.getScheduler().runTask(ArmorstandEdit.getInstance(), () -> armorStand.setCustomName(name));
            chatPlayers.remove(player);
            player.sendMessage(ChatColor.GREEN + "Name changed!");
            // Keeps the new name out of public chat.
            e.setCancelled(true);
        }
    }

    public ConcurrentHashMap<Player, ArmorStand> getChatPlayers() {
        return chatPlayers;
    }
}
