/*
 * A handle for one screen slot, returned by InventoryScreen.setItem. It does nothing until onClick
 * is called, which stores the handler and adds this item to the player's list in GuiListener.
 * Calling onClick again adds the same item to the list a second time.
 */
package net.velmetro.armorstandedit.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;

public class ClickableItem {

    /**
     * Compared by GuiListener against the event's raw slot, so it indexes the whole open view with
     * the chest rows first.
     */
    private int slot;
    private Consumer<InventoryClickEvent> event;
    private Player player;

    ClickableItem(int slot, Player player) {
        this.slot=slot;
        this.player=player;
    }

    public void onClick(Consumer<InventoryClickEvent> event) {
        this.event=event;
        if(GuiListener.getInstance().getClickableItems().containsKey(player)) {
            GuiListener.getInstance().getClickableItems().get(player).add(this);
        } else {
            // A new mutable list is created, so later items for the same player can be appended.
            GuiListener.getInstance().getClickableItems().put(player, new ArrayList<>(Collections.singleton(this)));
        }
    }

    public int getSlot() {
        return slot;
    }

    public Consumer<InventoryClickEvent> getEvent() {
        return event;
    }
}
