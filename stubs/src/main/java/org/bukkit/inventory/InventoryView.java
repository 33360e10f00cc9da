// Stand-in for the Bukkit API, not the real Minecraft server: what a player sees: the top inventory over the player's own.
package org.bukkit.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;

public class InventoryView {

    private final Player player;
    private final Inventory top;

    public InventoryView(Player player, Inventory top) {
        this.player = player;
        this.top = top;
    }

    public Player getPlayer() {
        return player;
    }

    public Inventory getTopInventory() {
        return top;
    }

    public Inventory getBottomInventory() {
        return player.getInventory();
    }

    public InventoryType getType() {
        return top.getType();
    }

    public String getTitle() {
        return top.title;
    }
}
