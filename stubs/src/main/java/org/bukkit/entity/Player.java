// Stand-in for the Bukkit API, not the real Minecraft server: a player: name, op, the messages sent, sneaking, the inventory and the
// open screen. Each message is printed as "[name] text" with colour codes stripped.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player extends Entity implements CommandSender {

    private final String name;
    private final boolean op;
    private final List<String> messages = new ArrayList<>();
    private final PlayerInventory inventory = new PlayerInventory();
    private final Inventory crafting = new Inventory(InventoryType.CRAFTING, 5, "Crafting");
    private Inventory openInventory;
    private boolean sneaking;

    public Player(String name, boolean op, Location location) {
        super(EntityType.PLAYER, location);
        this.name = name;
        this.op = op;
    }

    public String getName() {
        return name;
    }

    /**
     * An op holds every permission; anyone else holds none.
     */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        System.out.println("[" + name + "] " + ChatColor.stripColor(message));
    }

    public List<String> getMessages() {
        return messages;
    }

    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public boolean performCommand(String commandLine) {
        return Bukkit.dispatchCommand(this, commandLine);
    }

    /**
     * Fires the chat event; unless a listener cancels it, every player gets the line.
     */
    public void chat(String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this, message);
        Bukkit.getServer().getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            for (Player player : Bukkit.getServer().getOnlinePlayers()) {
                player.sendMessage("<" + name + "> " + event.getMessage());
            }
        }
    }

    /**
     * The open screen over the player's inventory, or the player's own crafting view when none is open.
     */
    public InventoryView getOpenInventory() {
        return new InventoryView(this, openInventory == null ? crafting : openInventory);
    }

    /**
     * A screen that is open is closed first, which fires its close event.
     */
    public InventoryView openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        return getOpenInventory();
    }

    public void closeInventory() {
        if (openInventory != null) {
            Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(getOpenInventory()));
            openInventory = null;
        }
    }
}
