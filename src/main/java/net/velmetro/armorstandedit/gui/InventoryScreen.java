/*
 * Base class for the plugin's chest menus. The constructor drops the player's previous handlers
 * and cancels their loop tasks, then builds an inventory owned by the player. Subclasses fill
 * slots through setItem, whose ClickableItem result takes a handler, and through setSpace and
 * createLoop. openInventory then shows the screen. Loop task ids are kept both in GuiListener, so
 * a close cancels them all, and locally by slot, so a single slot's loop can be stopped with
 * removeLoop.
 */
package net.velmetro.armorstandedit.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import net.velmetro.armorstandedit.ArmorstandEdit;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public abstract class InventoryScreen {

    private Inventory inventory;
    private Player player;

    private HashMap<Integer, Integer> localTasks = new HashMap<>();

    //Constructors
    public InventoryScreen(Player player, InventoryRows rows, String inventoryName) {
        // The old screen's state is cleared at construction, before this screen opens. Building a
        // screen that is never opened still removes the previous one's handlers and loops.
        if(GuiListener.getInstance().getClickableItems().containsKey(player)) {
            GuiListener.getInstance().getClickableItems().remove(player);
        }
        if(GuiListener.getInstance().getLoopTasks().containsKey(player)) {
            for(int id : GuiListener.getInstance().getLoopTasks().get(player)) {
                Bukkit.getScheduler().cancelTask(id);
            }
            GuiListener.getInstance().getLoopTasks().remove(player);
        }
        inventory = Bukkit.createInventory(player, rows.getSize(), inventoryName);
        this.player = player;
    }

    //Normal methods
    public void openInventory() {
        // Opening over an open chest screen closes it; the flag makes GuiListener skip that close
        // once, so this screen's handlers stay.
        if(player.getOpenInventory().getType() == InventoryType.CHEST) {
            GuiListener.getInstance().getSkipClose().add(player);
        }
        player.openInventory(inventory);
    }

    /**
     * Returns a fresh ClickableItem for the slot. Its handler only becomes active once the caller
     * calls onClick on it.
     */
    public ClickableItem setItem(ItemStack item, int slot) {
        inventory.setItem(slot, item);
        return new ClickableItem(slot, player);
    }

    /**
     * The raw slot matches the chest slot only when the click was in the top inventory.
     * GuiListener allows handlers only for such clicks.
     */
    public void updateItem(ItemStack item, InventoryClickEvent event) {
        inventory.setItem(event.getRawSlot(), item);
    }
    public void updateItem(ItemStack item, int slot) {
        inventory.setItem(slot, item);
    }

    /**
     * ticks is used both as the delay and as the period. With 20, the first change comes after 20
     * ticks and then every 20 ticks after that. A second loop on the same slot replaces the local
     * entry, but the earlier task keeps running until the screen closes.
     */
    protected int createLoop(List<ItemStack> items, int slot, int ticks) {
        InventoryLoop inventoryLoop = new InventoryLoop(items, slot, this);
        inventoryLoop.runTaskTimer(ArmorstandEdit.getInstance(),ticks,ticks);
        if(GuiListener.getInstance().getLoopTasks().containsKey(player)) {
            GuiListener.getInstance().getLoopTasks().get(player).add(inventoryLoop.getTaskId());
        } else {
            GuiListener.getInstance().getLoopTasks().put(player, new ArrayList<>(Collections.singleton(inventoryLoop.getTaskId())));
        }
        localTasks.put(slot,inventoryLoop.getTaskId());
        return inventoryLoop.getTaskId();
    }

    protected void removeLoop(int slot) {
        if(localTasks.containsKey(slot)) {
            Bukkit.getScheduler().cancelTask(localTasks.get(slot));
            // localTasks.get returns an Integer, so List.remove(Object) removes that task id, not
            // the element at that index.
            GuiListener.getInstance().getLoopTasks().get(player).remove(localTasks.get(slot));
            localTasks.remove(slot);
        }
    }
    protected void setSpace(int start, int length, ItemStack item ) {
        // start 9 with length 3 fills slots 9–11.
        for(int i = 0; i < length; i++) {
            // The ClickableItem is discarded, so slots filled this way never have click handlers.
            setItem(item, start+i);
        }
    }
    /**
     * Builds only the item. A subclass must attach any "go back" action itself through setItem and
     * onClick.
     */
    protected ItemStack createBackItem() {
        return new ItemBuilder()
                .type(Material.ARROW)
                .name(ChatColor.GOLD + "Go back")
                .build();
    }

    public Player getPlayer() {
        return player;
    }
}
