// Stand-in for the Bukkit API, not the real Minecraft server: a click on a raw slot of a player's open view. Raw slots below the top
// inventory's size are the top's; after them come the player's slots 9-35, then the hotbar 0-8.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event {

    private final InventoryView view;
    private final int rawSlot;
    private final ClickType click;
    private final InventoryAction action;

    public InventoryClickEvent(InventoryView view, int rawSlot, ClickType click, InventoryAction action) {
        this.view = view;
        this.rawSlot = rawSlot;
        this.click = click;
        this.action = action;
    }

    public Player getWhoClicked() {
        return view.getPlayer();
    }

    public Inventory getClickedInventory() {
        return rawSlot < view.getTopInventory().getSize() ? view.getTopInventory() : view.getBottomInventory();
    }

    public ItemStack getCurrentItem() {
        int slot = rawSlot - view.getTopInventory().getSize();
        if (slot < 0) {
            return view.getTopInventory().getItem(rawSlot);
        }
        return view.getBottomInventory().getItem(slot < 27 ? slot + 9 : slot - 27);
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public ClickType getClick() {
        return click;
    }

    public InventoryAction getAction() {
        return action;
    }
}
