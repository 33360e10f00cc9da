/*
 * Tests the armor stand editor that opens when the player right-clicks the stand holding hotbar
 * slot 1 in edit mode. The main screen has seven flag toggles in slots 1 to 7, rename at 10,
 * remove and reset at 12, command block export at 14, the armor and tools screen at 16 and part
 * selection in the row below. Each test clicks raw slots through PluginTest.click, then checks the
 * stand and the refreshed screen items, chat lines and open inventory type.
 */
package net.velmetro.armorstandedit.inventorys;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.velmetro.armorstandedit.PluginTest;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.CommandBlock;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ArmorstandInvTest extends PluginTest {

    @BeforeEach
    void openEditor() {
        // Every test starts with the editor open on the stand from setup.
        alex.performCommand("armorstandedit");
        use(1);
    }

    /**
     * Fires the chat event directly so the test can read isCancelled; alex.chat is used where
     * other players' messages matter.
     */
    private AsyncPlayerChatEvent chat(String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(alex, message);
        server.getPluginManager().callEvent(event);
        return event;
    }

    @Test
    void openingNamesAnUnnamedStandAndShowsItsEditor() {
        // Opening gives a stand with no name the name "Unnamed!", which then appears in the title
        // and in the rename lore.
        assertEquals("Unnamed!", stand.getCustomName());
        assertEquals("\u00A78Editor: Unnamed!", alex.getOpenInventory().getTitle());
        assertEquals(27, alex.getOpenInventory().getTopInventory().getSize());
        assertEquals("\u00A7eCurrent name: Unnamed!", lore(screenItem(10)).get(2));
    }

    @Test
    void togglesFlipTheirFlagAndValue() {
        // Listed in slot order, so slot n is checked against flags.get(n - 1).
        List<Predicate<ArmorStand>> flags = Arrays.asList(ArmorStand::isVisible, ArmorStand::hasBasePlate, ArmorStand::hasGravity,
                ArmorStand::hasArms, ArmorStand::isSmall, ArmorStand::isCustomNameVisible, ArmorStand::isGlowing);
        for (int slot = 1; slot <= 7; slot++) {
            boolean before = flags.get(slot - 1).test(stand);
            click(slot, ClickType.LEFT);
            assertEquals(!before, flags.get(slot - 1).test(stand), "slot " + slot);
            // The third lore line shows the new value, and the item carries an enchantment exactly
            // when the value is true.
            assertEquals(before ? "\u00A7eValue: \u00A7c[FALSE]" : "\u00A7eValue: \u00A7a[TRUE]", lore(screenItem(slot)).get(2), "slot " + slot);
            assertEquals(!before, !screenItem(slot).getItemMeta().getEnchants().isEmpty(), "slot " + slot);
        }
    }

    @Test
    void renameTakesTheNextChatLineWithColoursAndKeepsItPrivate() {
        Player bob = server.join("Bob", false);
        click(10, ClickType.LEFT);
        // CRAFTING is the type of the player's own view, so the editor has closed to make room for
        // chat.
        assertEquals(InventoryType.CRAFTING, alex.getOpenInventory().getType());
        // Index 0 is the turn-on message, so the prompt is the second line.
        assertEquals("\u00A7aEnter name in chat:", alex.getMessages().get(1));

        // Ampersand codes become section-sign codes; Bob receives nothing, and after one rename
        // the next line is ordinary chat again.
        alex.chat("&aGreen &lBob");
        server.getScheduler().tick(1);
        assertEquals("\u00A7aGreen \u00A7lBob", stand.getCustomName());
        assertEquals("\u00A7aName changed!", lastMessage(alex));
        assertTrue(bob.getMessages().isEmpty());
        assertFalse(chat("later").isCancelled());
    }

    @Test
    void exitLeavesRenameWithoutRenaming() {
        click(10, ClickType.LEFT);
        // A line containing "exit" leaves rename mode and is not cancelled; the following "Bob" is
        // ordinary chat and does not rename.
        assertFalse(chat("I want to exit now").isCancelled());
        assertEquals("\u00A7aExit, returning to normal chat!", lastMessage(alex));
        chat("Bob");
        assertEquals("Unnamed!", stand.getCustomName());
    }

    @Test
    void leftClickRemovesAndRightClickResetsAndEditsTheFreshStand() {
        stand.setSmall(true);
        // Shift-left on slot 12 does nothing.
        click(12, ClickType.SHIFT_LEFT);
        assertTrue(alex.getWorld().getEntities().contains(stand));
        // A right-click replaces the stand with a fresh one at the same spot: the small flag goes
        // back to false and the name is set to "Unnamed!" again.
        click(12, ClickType.RIGHT);
        assertFalse(alex.getWorld().getEntities().contains(stand));
        // With the old stand gone, the only entity left is the fresh one.
        ArmorStand fresh = (ArmorStand) alex.getWorld().getEntities().get(0);
        assertEquals(stand.getLocation().getX(), fresh.getLocation().getX());
        assertEquals("Unnamed!", fresh.getCustomName());
        assertFalse(fresh.isSmall());
        assertEquals("\u00A7aArmorstand reset!", lastMessage(alex));
        // The open editor now edits the fresh stand, so the small toggle in slot 5 acts on it.
        click(5, ClickType.LEFT);
        assertTrue(fresh.isSmall());

        // A plain left-click removes the stand and closes the screen.
        click(12, ClickType.LEFT);
        assertTrue(alex.getWorld().getEntities().isEmpty());
        assertEquals(InventoryType.CRAFTING, alex.getOpenInventory().getType());
        assertEquals("\u00A7aArmorstand removed!", lastMessage(alex));
    }

    @Test
    void commandBlockAtTheFeetSummonsACopy() {
        stand.setArms(true);
        stand.setBasePlate(false);
        stand.setCustomName("Bob");
        stand.teleport(new Location(alex.getWorld(), 2, 64, 0, 90, 0));
        stand.getEquipment().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
        stand.setHeadPose(new EulerAngle(Math.PI / 2, 0, 0));
        click(14, ClickType.LEFT);

        // The command block is placed at the player's feet, 0.5 64 0.5.
        Block block = alex.getWorld().getBlockAt(alex.getLocation());
        assertEquals(Material.COMMAND_BLOCK, block.getType());
        String air = "{id:air,Count:1,tag:{Damage:0}}";
        String zero = "[0.0f,0.0f,0.0f]";
        // Worked case: arms on gives ShowArms:1, no base plate gives NoBasePlate:1, yaw 90 gives
        // Rotation:[90.0f], and a head pose of PI/2 radians gives 90.0f degrees. Armor runs feet,
        // legs, chest, head, so the helmet comes last, and empty slots are written as air; here
        // only the two changed flags appear.
        assertEquals("summon minecraft:armor_stand 2.0 64.0 0.0 {ShowArms:1,NoBasePlate:1,CustomName:'{\"text\":\"Bob\"}',Rotation:[90.0f],"
                + "ArmorItems:[" + air + "," + air + "," + air + ",{id:diamond_helmet,Count:1,tag:{Damage:0}}],HandItems:[" + air + "," + air + "],"
                + "Pose:{Body:" + zero + ",Head:[90.0f,0.0f,0.0f],LeftLeg:" + zero + ",RightLeg:" + zero + ",LeftArm:" + zero + ",RightArm:" + zero + "}}",
                ((CommandBlock) block.getState()).getCommand());

        // The name is JSON-escaped (a quote becomes a backslash and a quote, a backslash becomes
        // two), then escaped again for the single-quoted tag, where each backslash is doubled and
        // the apostrophe gets a backslash.
        stand.setCustomName("Bob's \"big\" \\stand");
        click(14, ClickType.LEFT);
        assertTrue(((CommandBlock) block.getState()).getCommand().contains("CustomName:'{\"text\":\"Bob\\'s \\\\\"big\\\\\" \\\\\\\\stand\"}'"));
    }

    @Test
    void armorAndToolsPutTheHeldItemOnTheStand() {
        // Slot 16 opens the armor and tools screen, where empty equipment shows as a red glass
        // pane.
        click(16, ClickType.LEFT);
        assertEquals("\u00A78Editor: Unnamed! (Armor & Tools)", alex.getOpenInventory().getTitle());
        assertEquals(Material.RED_STAINED_GLASS_PANE, screenItem(0).getType());
        hold(Material.DIAMOND_HELMET);
        click(0, ClickType.LEFT);
        // A right-click on slot 6 puts the held item in the off hand; afterwards both the helmet
        // slot and the off hand hold a diamond helmet.
        click(6, ClickType.RIGHT);
        assertEquals(Material.DIAMOND_HELMET, stand.getEquipment().getHelmet().getType());
        assertEquals(Material.DIAMOND_HELMET, stand.getEquipment().getItemInOffHand().getType());
        assertEquals(Material.DIAMOND_HELMET, screenItem(0).getType());
        assertEquals("\u00A76Helmet", screenItem(0).getItemMeta().getDisplayName());
    }

    @Test
    void shiftClickGivesTheItemBackAndTheArrowGoesBack() {
        stand.getEquipment().setItemInMainHand(new ItemStack(Material.STICK));
        stand.getEquipment().setHelmet(new ItemStack(Material.DIAMOND_HELMET));
        click(16, ClickType.LEFT);
        // Shift-left gives the piece back: slot 0 holds the clone tool, so the helmet goes to slot
        // 1.
        click(0, ClickType.SHIFT_LEFT);
        assertEquals(Material.AIR, stand.getEquipment().getHelmet().getType());
        assertEquals(Material.DIAMOND_HELMET, alex.getInventory().getItem(1).getType());
        hold(Material.DIAMOND_HELMET);
        click(5, ClickType.SHIFT_LEFT);
        assertEquals(Material.AIR, stand.getEquipment().getItemInMainHand().getType());
        // With slot 1 now filled, the first free slot after the tools is 6.
        assertEquals(Material.STICK, alex.getInventory().getItem(6).getType());
        assertEquals(Material.RED_STAINED_GLASS_PANE, screenItem(5).getType());

        // Slot 8 returns to the main editor, whose toggles still work.
        click(8, ClickType.LEFT);
        assertEquals("\u00A78Editor: Unnamed!", alex.getOpenInventory().getTitle());
        click(1, ClickType.LEFT);
        assertFalse(stand.isVisible());
    }

    @Test
    void partSelectionMovesTheMarkAndSteersTheMoveTools() {
        // Slot 21 takes the selected mark, and slot 19 drops its third lore line.
        click(21, ClickType.LEFT);
        assertEquals("\u00A7a[Selected]", lore(screenItem(21)).get(2));
        assertEquals(1, lore(screenItem(19)).size());
        alex.closeInventory();
        // The Move X tool now changes the right arm pose by the 0.1 step, and the head stays at
        // zero.
        use(2);
        assertEquals(0.1, stand.getRightArmPose().getX(), 1e-6);
        assertEquals(EulerAngle.ZERO, stand.getHeadPose());
    }
}
