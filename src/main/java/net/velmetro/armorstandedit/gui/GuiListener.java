/*
 * Routes inventory clicks to the handlers registered by ClickableItem, and tears down a player's
 * screen state when their inventory closes. A player counts as being in a plugin screen while they
 * have an entry in the clickable-items map. For such players every click is cancelled, and the
 * first item whose slot matches the raw slot runs its handler. On close, the player's repeating
 * loop tasks are cancelled and their handlers dropped. The skipClose list lets
 * InventoryScreen.openInventory replace one chest screen with another without that teardown.
 */
package net.velmetro.armorstandedit.gui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;

public class GuiListener implements Listener {

    /**
     * Set by the constructor, so the last GuiListener built is the one that every screen and item
     * uses.
     */
    private static GuiListener instance;

    private HashMap<Player, List<ClickableItem>> clickableItems = new HashMap<>();
    /**
     * Scheduler task ids of the InventoryLoop tasks for each player's open screen.
     */
    private HashMap<Player, List<Integer>> loopTasks = new HashMap<>();
    private List<Player> skipClose = new ArrayList<>();

    public GuiListener() {
        instance = this;
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        Player player = (Player) e.getWhoClicked();

        // Number-key swaps are cancelled only while a plugin screen is open, and before the
        // empty-slot checks.
        if(e.getAction() == InventoryAction.HOTBAR_SWAP && clickableItems.containsKey(player)) {
            e.setCancelled(true);
            return;
        }
        // Clicks on empty slots return early, so their handlers never run and the click is not
        // cancelled.
        if(e.getCurrentItem()==null){
            return;
        }
        if (e.getCurrentItem().getType() == Material.AIR) {
            return;
        }
        if(clickableItems.containsKey(player)) {
            //If the open inventory isn't a chest, drop the saved items and return
            if(player.getOpenInventory().getType() != InventoryType.CHEST) {
                clickableItems.remove(player);
                return;
            }
            // A click in the player's own inventory while a screen is open is blocked and runs no
            // handler.
            if(e.getClickedInventory().getType() != InventoryType.CHEST) {
                e.setCancelled(true);
                return;
            }
            // Only the first matching item runs. For example, a click on raw slot 13 runs the
            // first registered item with slot 13.
            for(ClickableItem item : clickableItems.get(player)) {
                if(item.getSlot() == e.getRawSlot()) {
                    item.getEvent().accept(e);
                    break;
                }
            }
            // Cancelled after the handler runs, whether or not any slot matched, so items can't be
            // taken out of the screen.
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void close(InventoryCloseEvent e) {
        Player player = (Player) e.getPlayer();
        // openInventory sets this flag when it opens over a chest screen. That chest's close is
        // skipped once, which keeps the new screen's clickable items and loop tasks.
        if(skipClose.contains(player)&&e.getInventory().getType()==InventoryType.CHEST) {
            skipClose.remove(player);
            return;
        }
        // This teardown also runs on closes of non-chest inventories, but only when no skip flag
        // applies to the event.
        if(loopTasks.containsKey(player)) {
            for(int id : loopTasks.get(player)) {
                Bukkit.getScheduler().cancelTask(id);
            }
            loopTasks.remove(player);
        }
        clickableItems.remove(player);
    }

    public static GuiListener getInstance() {
        return instance;
    }

    public HashMap<Player, List<ClickableItem>> getClickableItems() {
        return clickableItems;
    }

    public HashMap<Player, List<Integer>> getLoopTasks() {
        return loopTasks;
    }

    public List<Player> getSkipClose() {
        return skipClose;
    }
}
