/*
 * Cycles a list of items through one slot of a screen. Each run shows the next item, and the index
 * wraps to 0 at the end. With three items the shown order is 0, 1, 2, 0, and so on. The list must
 * not be empty.
 */
package net.velmetro.armorstandedit.gui;

import java.util.List;

import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitRunnable;

public class InventoryLoop extends BukkitRunnable {

    private List<ItemStack> items;
    private int slot;
    private InventoryScreen screen;
    private int count;

    InventoryLoop(List<ItemStack> items, int slot, InventoryScreen screen) {
        this.items=items;
        this.slot=slot;
        this.screen=screen;
    }
    @Override
    public void run() {
        screen.updateItem(items.get(count), slot);
        count++;
        if(count==items.size()) {
            count=0;
        }
    }
}
