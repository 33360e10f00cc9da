// Stand-in for the Bukkit API, not the real Minecraft server: a player's 36 slots, 0-8 being the hotbar, with the held slot.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class PlayerInventory extends Inventory {

    private int heldItemSlot;

    public PlayerInventory() {
        super(InventoryType.PLAYER, 36, "Inventory");
    }

    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldItemSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }

    public void setHeldItemSlot(int slot) {
        heldItemSlot = slot;
    }
}
