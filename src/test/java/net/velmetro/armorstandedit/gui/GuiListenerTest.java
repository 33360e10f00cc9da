/*
 * Tests the screen framework on a bare one-row screen where slot 3 holds a stick whose handler
 * counts runs and slot 4 holds a feather with no handler. It checks which clicks are cancelled
 * with and without a screen open, that closing drops the handlers, how animated loops advance with
 * scheduler ticks, and how setSpace fills a range of slots.
 */
package net.velmetro.armorstandedit.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import net.velmetro.armorstandedit.PluginTest;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GuiListenerTest extends PluginTest {

    private InventoryScreen screen;
    /**
     * Counts runs of the slot 3 handler.
     */
    private int runs;

    @BeforeEach
    void openScreen() {
        // The empty anonymous body gives a screen with only what this setup puts in it.
        screen = new InventoryScreen(alex, InventoryRows.ROW1, "Test") {
        };
        screen.setItem(new ItemStack(Material.STICK), 3).onClick(e -> runs++);
        screen.setItem(new ItemStack(Material.FEATHER), 4);
        screen.openInventory();
    }

    private Inventory openChest() {
        Inventory chest = Bukkit.createInventory(alex, 27, "Chest");
        alex.openInventory(chest);
        return chest;
    }

    @Test
    void aClickOnAScreenSlotRunsItsHandlerAndIsCancelled() {
        // A slot with a handler runs it once and is cancelled.
        assertTrue(click(3, ClickType.LEFT).isCancelled());
        assertEquals(1, runs);
        // A slot with an item but no handler is still cancelled; an empty slot is not, and the
        // handler count stays at 1.
        assertTrue(click(4, ClickType.LEFT).isCancelled());
        assertFalse(click(5, ClickType.LEFT).isCancelled());
        assertEquals(1, runs);
    }

    @Test
    void aClickInTheOwnInventoryIsCancelledOnlyWhileAScreenIsOpen() {
        alex.getInventory().setItem(9, new ItemStack(Material.STICK));
        // Raw slot 9 is in the player's own inventory below the 9-slot screen.
        assertTrue(click(9, ClickType.LEFT).isCancelled());
        alex.closeInventory();
        assertFalse(click(5, ClickType.LEFT).isCancelled());
        assertEquals(0, runs);
    }

    @Test
    void aNumberKeySwapIsCancelledInAScreenButNotInAnOrdinaryChest() {
        assertTrue(click(6, ClickType.NUMBER_KEY).isCancelled());
        alex.closeInventory();
        openChest().setItem(0, new ItemStack(Material.STICK));
        assertFalse(click(0, ClickType.NUMBER_KEY).isCancelled());
    }

    @Test
    void closingAScreenDropsItsHandlersSoAnOrdinaryChestRunsNone() {
        alex.closeInventory();
        alex.performCommand("armorstandedit");
        use(1);
        alex.closeInventory();
        assertFalse(GuiListener.getInstance().getClickableItems().containsKey(alex));

        // Slot 12 held the editor's remove button; if the old handler had survived the close, this
        // click would have been cancelled and would have removed the stand.
        openChest().setItem(12, new ItemStack(Material.BARRIER));
        assertFalse(click(12, ClickType.LEFT).isCancelled());
        assertTrue(alex.getWorld().getEntities().contains(stand));
    }

    @Test
    void loopsCycleTheirFramesUntilRemovedOrClosed() {
        ItemStack a = new ItemStack(Material.ARROW);
        ItemStack b = new ItemStack(Material.FEATHER);
        ItemStack c = new ItemStack(Material.STICK);
        // Slot 0 changes frame every 2 ticks and slot 1 every tick: at tick 2 they show a and b,
        // at tick 6 slot 0 shows c, and at tick 8 it is back to a.
        screen.createLoop(Arrays.asList(a, b, c), 0, 2);
        screen.createLoop(Arrays.asList(a, b), 1, 1);
        server.getScheduler().tick(2);
        assertSame(a, screenItem(0));
        assertSame(b, screenItem(1));
        server.getScheduler().tick(4);
        assertSame(c, screenItem(0));
        server.getScheduler().tick(2);
        assertSame(a, screenItem(0));

        // With slot 0's loop removed it stays at a; slot 1 reaches tick 11, an odd tick, so it
        // shows a.
        screen.removeLoop(0);
        server.getScheduler().tick(3);
        assertSame(a, screenItem(0));
        assertSame(a, screenItem(1));

        Inventory top = alex.getOpenInventory().getTopInventory();
        alex.closeInventory();
        // Tick 12 would show b if the loop still ran, so an a here proves closing stopped it.
        server.getScheduler().tick(1);
        assertSame(a, top.getItem(1));
    }

    @Test
    void setSpaceFillsLengthSlots() {
        // Fills slots 5, 6 and 7, leaving slot 4's feather and empty slot 8 unchanged.
        screen.setSpace(5, 3, new ItemStack(Material.BARRIER));
        assertEquals(Material.FEATHER, screenItem(4).getType());
        for (int slot = 5; slot < 8; slot++) {
            assertEquals(Material.BARRIER, screenItem(slot).getType());
        }
        assertNull(screenItem(8));
    }
}
