// Stand-in for the Bukkit API, not the real Minecraft server: a row of slots, each empty (null) or holding an item.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryType;

public class Inventory {

    private final InventoryType type;
    private final ItemStack[] contents;
    final String title;

    public Inventory(InventoryType type, int size, String title) {
        this.type = type;
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public InventoryType getType() {
        return type;
    }

    public int getSize() {
        return contents.length;
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }

    public void clear(int index) {
        contents[index] = null;
    }

    /**
     * Puts each item that is not AIR into the first empty slot; what finds no room is left out.
     */
    public void addItem(ItemStack... items) {
        for (ItemStack item : items) {
            for (int i = 0; i < contents.length && item.getType() != Material.AIR; i++) {
                if (contents[i] == null) {
                    contents[i] = item;
                    break;
                }
            }
        }
    }
}
