/*
 * Tests the hotbar tools used by right-clicking the stand in edit mode. Rotate (slot 5) turns the
 * yaw; Move X, Y and Z (slots 2 to 4) change the selected pose, or the position when the type is
 * MOVEMENT. Clone (slot 0) copies the stand and keeps the copy ahead of the player until used
 * again. Sneaking reverses the sign. The off hand, a player without permission and a player not in
 * edit mode leave the stand alone and the event uncancelled.
 */
package net.velmetro.armorstandedit.listeners;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.velmetro.armorstandedit.ArmorstandEdit;
import net.velmetro.armorstandedit.EditTypes;
import net.velmetro.armorstandedit.PluginTest;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClickListenerTest extends PluginTest {

    @BeforeEach
    void editing() {
        // Each test starts in edit mode with type HEAD and step 0.1.
        alex.performCommand("armorstandedit");
    }

    /**
     * Positions are compared within 1e-6 and yaw within 1e-4, since steps such as 0.1 are not
     * exact in float.
     */
    private void assertLocation(double x, double y, double z, float yaw, ArmorStand armorStand) {
        Location at = armorStand.getLocation();
        assertEquals(x, at.getX(), 1e-6);
        assertEquals(y, at.getY(), 1e-6);
        assertEquals(z, at.getZ(), 1e-6);
        assertEquals(yaw, at.getYaw(), 1e-4);
    }

    @Test
    void rotateTurnsYawByTheStep() {
        alex.performCommand("armorstandedit move 15");
        // Step 15 turns yaw 0 into 15, and the handled click is cancelled.
        assertTrue(use(5).isCancelled());
        assertLocation(2, 64, 0, 15, stand);
    }

    @Test
    void moveToolsAddTheStepToTheSelectedPoseOnTheirAxis() {
        // X once, Y twice and Z once give a head pose of 0.1, 0.2, 0.1, while the body pose stays
        // zero.
        use(2);
        use(3);
        use(3);
        use(4);
        assertEquals(0.1, stand.getHeadPose().getX(), 1e-6);
        assertEquals(0.2, stand.getHeadPose().getY(), 1e-6);
        assertEquals(0.1, stand.getHeadPose().getZ(), 1e-6);
        assertEquals(0, stand.getBodyPose().getX());
    }

    @Test
    void cloneCopiesTheStandHoldsItAheadOfTheLookAndLeavesIt() {
        stand.setArms(true);
        stand.setBasePlate(false);
        stand.setSmall(true);
        stand.setCustomName("Bob");
        stand.setLeftArmPose(new EulerAngle(1, 2, 3));
        stand.getEquipment().setHelmet(new ItemStack(Material.DIAMOND_HELMET));

        use(0);
        // Index 0 is the original and index 1 the copy.
        ArmorStand copy = (ArmorStand) alex.getWorld().getEntities().get(1);
        assertNotSame(stand, copy);
        assertTrue(copy.hasArms() && !copy.hasBasePlate() && copy.isSmall() && copy.isVisible());
        assertEquals("Bob", copy.getCustomName());
        assertEquals(2, copy.getLeftArmPose().getY());
        assertEquals(Material.DIAMOND_HELMET, copy.getEquipment().getHelmet().getType());

        server.getScheduler().tick(1);
        // The player at 0.5 64 0.5 faces +Z at yaw 0, so the copy sits 3 blocks ahead at Z 3.5
        // with yaw 180, facing back at the player.
        assertLocation(0.5, 64, 3.5, 180, copy);
        assertFalse(copy.hasGravity());
        alex.teleport(new Location(alex.getWorld(), 0.5, 64, 0.5, 90, 0));
        server.getScheduler().tick(1);
        // After turning to yaw 90, facing -X, the copy moves to X -2.5 with yaw 270, the player's
        // yaw plus 180.
        assertLocation(-2.5, 64, 0.5, 270, copy);

        // A second use of the clone tool releases the copy, which stays put when the player turns
        // again; the original never moved.
        use(0);
        assertEquals("\u00A7aCloned!", lastMessage(alex));
        alex.teleport(new Location(alex.getWorld(), 0.5, 64, 0.5, 0, 0));
        server.getScheduler().tick(2);
        assertLocation(-2.5, 64, 0.5, 270, copy);
        assertLocation(2, 64, 0, 0, stand);
    }

    @Test
    void sneakingReversesRotateAndMove() {
        // While sneaking, both tools subtract the step: yaw goes to -0.1 and head X to -0.1.
        alex.setSneaking(true);
        use(5);
        use(2);
        assertLocation(2, 64, 0, -0.1f, stand);
        assertEquals(-0.1, stand.getHeadPose().getX(), 1e-6);
    }

    @Test
    void movementMovesThePositionAndKeepsTheYaw() {
        stand.teleport(new Location(alex.getWorld(), 2, 64, 0, 45, 0));
        // Set straight into the plug-in's map; in this mode the move tools shift the position by
        // 0.1 on each axis, keep yaw 45 and leave every pose at zero.
        ArmorstandEdit.getInstance().getTypes().put(alex, EditTypes.MOVEMENT);
        use(2);
        use(3);
        use(4);
        assertLocation(2.1, 64.1, 0.1, 45, stand);
        assertEquals(EulerAngle.ZERO, stand.getHeadPose());
    }

    @Test
    void offHandNotEditingAndNoPermissionLeaveTheStandAlone() {
        alex.getInventory().setHeldItemSlot(5);
        // The off-hand copy of the click is ignored even while holding the rotate tool.
        assertFalse(rightClick(alex, stand, EquipmentSlot.OFF_HAND).isCancelled());
        Player bob = server.join("Bob", false);
        alex.performCommand("armorstandedit Bob");
        bob.getInventory().setHeldItemSlot(5);
        // Bob was put into edit mode by Alex but lacks permission, so his click is not handled.
        assertFalse(rightClick(bob, stand, EquipmentSlot.HAND).isCancelled());
        alex.performCommand("armorstandedit");
        // After Alex turns edit mode off, the slot 1 click opens no editor.
        assertFalse(use(1).isCancelled());

        assertLocation(2, 64, 0, 0, stand);
        // The name is still null, which shows the editor never opened, because opening it names
        // the stand.
        assertEquals(null, stand.getCustomName());
        assertEquals(InventoryType.CRAFTING, alex.getOpenInventory().getType());
        assertEquals(InventoryType.CRAFTING, bob.getOpenInventory().getType());
    }
}
