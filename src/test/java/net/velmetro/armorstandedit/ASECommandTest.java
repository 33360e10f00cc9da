/*
 * Exercises the armorstandedit command on the test server built by PluginTest: toggling edit mode
 * for the sender or for a named player, setting the step value, and refusing senders. Each test
 * runs the command with performCommand and then checks the plug-in's shared state (the editing
 * set, the edit types, the step values and the clone tasks), the hotbar tools handed out and the
 * chat lines sent. The clone test also moves the player and ticks the scheduler to prove a
 * cancelled clone stops following.
 */
package net.velmetro.armorstandedit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class ASECommandTest extends PluginTest {

    /**
     * Read again on each call because PluginTest loads a new plug-in before every test.
     */
    private ArmorstandEdit plugin() {
        return ArmorstandEdit.getInstance();
    }

    /**
     * Throws if the slot is empty, so it is only used on slots that should hold a tool.
     */
    private String hotbarName(Player player, int slot) {
        return player.getInventory().getItem(slot).getItemMeta().getDisplayName();
    }

    @Test
    void editModeTurnsOnWithToolsAndOffClearingThem() {
        // Slot 1 is left free by the tools in slots 0 and 2 to 5; the final assertion checks that
        // turning off leaves it untouched.
        ItemStack own = new ItemStack(Material.STICK);
        alex.getInventory().setItem(1, own);

        alex.performCommand("armorstandedit");
        assertEquals("\u00A7aASE turned on!", lastMessage(alex));
        assertTrue(plugin().getEditing().contains(alex));
        assertEquals(EditTypes.HEAD, plugin().getTypes().get(alex));
        // Turning on resets the step to 0.1 and the edit type to HEAD.
        assertEquals(0.1f, plugin().getMoveValue().get(alex));
        assertEquals(Arrays.asList("\u00A7bClone", "\u00A7bMove X", "\u00A7bMove Y", "\u00A7bMove Z", "\u00A7bRotate"),
                Arrays.asList(hotbarName(alex, 0), hotbarName(alex, 2), hotbarName(alex, 3), hotbarName(alex, 4), hotbarName(alex, 5)));
        // The step is written into the move tool's first lore line, so it must be refreshed
        // whenever the step changes.
        assertEquals("\u00A77Move armorstand 0.1 and sneak to move -0.1", lore(alex.getInventory().getItem(2)).get(0));

        alex.performCommand("armorstandedit");
        assertEquals("\u00A7aASE turn off!", lastMessage(alex));
        assertFalse(plugin().getEditing().contains(alex));
        // Turning off empties exactly the five tool slots.
        for (int slot : new int[] {0, 2, 3, 4, 5}) {
            assertNull(alex.getInventory().getItem(slot));
        }
        assertEquals(own, alex.getInventory().getItem(1));
    }

    @Test
    void stepWhileEditingIsStoredAndShownInTheLore() {
        alex.performCommand("armorstandedit");
        alex.performCommand("armorstandedit move 0.5");
        assertEquals("\u00A7aArmorstand move set to 0.5", lastMessage(alex));
        assertEquals(0.5f, plugin().getMoveValue().get(alex));
        assertEquals("\u00A77Rotate armorstand 0.5 and sneak to Rotate -0.5", lore(alex.getInventory().getItem(5)).get(0));
    }

    @Test
    void editModeForAnotherPlayerMessagesBoth() {
        Player bob = server.join("Bob", false);
        // The lower-case name still finds Bob, and the toggle below uses "Bob", so both spellings
        // hit the same player.
        alex.performCommand("armorstandedit bob");
        assertEquals("\u00A7aASE turned on!", lastMessage(bob));
        assertTrue(alex.getMessages().contains("\u00A7aASE turned on for Bob!"));
        assertTrue(plugin().getEditing().contains(bob));
        assertEquals("\u00A7bMove X", hotbarName(bob, 2));
        // Toggling another player leaves the sender's own edit mode unchanged.
        assertFalse(plugin().getEditing().contains(alex));

        alex.performCommand("armorstandedit Bob");
        assertEquals("\u00A7aASE turn off!", lastMessage(bob));
        assertEquals("\u00A7aASE turn off for Bob!", lastMessage(alex));
        assertNull(bob.getInventory().getItem(2));
    }

    @Test
    void senderWithoutPermissionAndConsoleAreRefused() {
        Player bob = server.join("Bob", false);
        bob.performCommand("armorstandedit");
        assertEquals("\u00A7cSorry you do not have permission to this!", lastMessage(bob));
        assertFalse(plugin().getEditing().contains(bob));

        // The console gets exactly one refusal line and nothing else.
        Bukkit.dispatchCommand(server.getConsoleSender(), "armorstandedit");
        assertEquals(Arrays.asList("\u00A7cSorry only players can do this command!"), server.getConsoleSender().getMessages());
    }

    @Test
    void stepThatIsNotANumberIsIgnoredAndOneSetWhileNotEditingLastsUntilTurnedOn() {
        // A step that is not a number sends no message and stores nothing.
        alex.performCommand("armorstandedit move abc");
        assertTrue(alex.getMessages().isEmpty());
        assertFalse(plugin().getMoveValue().containsKey(alex));

        // A step set while not editing is stored but no tools are given; the next turn-on
        // overwrites it with 0.1.
        alex.performCommand("armorstandedit move 2");
        assertEquals(2f, plugin().getMoveValue().get(alex));
        assertNull(alex.getInventory().getItem(2));
        alex.performCommand("armorstandedit");
        assertEquals(0.1f, plugin().getMoveValue().get(alex));
    }

    @Test
    void unknownPlayerIsNotFound() {
        alex.performCommand("armorstandedit Nobody");
        assertEquals("\u00A7cPlayer not found!", lastMessage(alex));
    }

    @Test
    void turningOffCancelsARunningClone() {
        alex.performCommand("armorstandedit");
        // Holding slot 0 and right-clicking the stand starts a clone that follows the player.
        use(0);
        assertTrue(plugin().getCloneTasks().containsKey(alex));
        alex.performCommand("armorstandedit");
        assertFalse(plugin().getCloneTasks().containsKey(alex));

        // Index 0 is the stand from setup and index 1 the clone; after the player turns to yaw 90
        // and two ticks pass, the clone's X has not changed.
        Location before = alex.getWorld().getEntities().get(1).getLocation();
        alex.teleport(new Location(alex.getWorld(), 10, 64, 10, 90, 0));
        server.getScheduler().tick(2);
        assertEquals(before.getX(), alex.getWorld().getEntities().get(1).getLocation().getX());
    }
}
