/*
 * Handles a right-click on an armor stand by a player who has the edit permission and is in the
 * plugin's editing set. The click first finishes any clone task that player has running. Otherwise
 * a held tool, matched by its material and its aqua display name, rotates the stand, starts a
 * clone or nudges the selected part. With no matching tool, the edit menu opens. All per-player
 * state (editing set, clone tasks, move values and selected part) lives on the ArmorstandEdit
 * instance.
 */
package net.velmetro.armorstandedit.listeners;

import net.velmetro.armorstandedit.ArmorstandEdit;
import net.velmetro.armorstandedit.CloneTask;
import net.velmetro.armorstandedit.EditTypes;
import net.velmetro.armorstandedit.inventorys.ArmorstandInv;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.util.EulerAngle;
import org.bukkit.util.Vector;

public class ClickListener implements Listener {

    @EventHandler
    public void interact(PlayerInteractAtEntityEvent e) {
        Player player = e.getPlayer();
        // The event can fire once for each hand, so ignoring the off hand keeps one click from
        // acting twice.
        if (e.getHand() != EquipmentSlot.HAND) return;
        // The casts to ArmorStand further down depend on this check.
        if (e.getRightClicked().getType() != EntityType.ARMOR_STAND) return;

        // Players without the permission fall through with the event left untouched, so the stand
        // behaves normally for them.
        if (player.hasPermission("armorstandedit.edit")) {
            if (!ArmorstandEdit.getInstance().getEditing().contains(player)) return;
            // Cancelled only for an editing player, so everyone else uses armor stands as usual.
            e.setCancelled(true);

            // A running clone task takes precedence over any held tool. The next click on any
            // armor stand cancels the task and removes its entry, so the click after that is
            // handled normally again.
            if (ArmorstandEdit.getInstance().getCloneTasks().containsKey(player)) {
                ArmorstandEdit.getInstance().getCloneTasks().get(player).cancel();
                ArmorstandEdit.getInstance().getCloneTasks().remove(player);
                player.sendMessage(ChatColor.GREEN + "Cloned!");
                return;
            }

            //No menu, just teleportation for armor stand
            if (player.getInventory().getItemInMainHand().getType() == Material.MAGMA_CREAM) {
                // Items without meta are skipped before their display name is read. Names are
                // compared case-insensitively, including the aqua colour prefix.
                if (player.getInventory().getItemInMainHand().getItemMeta() != null) {
                    if (player.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Rotate")) {
                        // Sneaking turns the other way. With a yaw of 90 and a move value of 10,
                        // sneaking gives 80 and otherwise 100; position and pitch are kept.
                        if (player.isSneaking()) {
                            e.getRightClicked().teleport(new Location(e.getRightClicked().getWorld(), e.getRightClicked().getLocation().getX(), e.getRightClicked().getLocation().getY(), e.getRightClicked().getLocation().getZ(), e.getRightClicked().getLocation().getYaw() - ArmorstandEdit.getInstance().getMoveValue().get(player), e.getRightClicked().getLocation().getPitch()));
                        } else {
                            e.getRightClicked().teleport(new Location(e.getRightClicked().getWorld(), e.getRightClicked().getLocation().getX(), e.getRightClicked().getLocation().getY(), e.getRightClicked().getLocation().getZ(), e.getRightClicked().getLocation().getYaw() + ArmorstandEdit.getInstance().getMoveValue().get(player), e.getRightClicked().getLocation().getPitch()));
                        }
                        // Returning here stops the menu from opening. Magma cream with any other
                        // name falls through and opens the menu instead.
                        return;
                    }
                }
            } else if (player.getInventory().getItemInMainHand().getType() == Material.ARMOR_STAND) {
                if (player.getInventory().getItemInMainHand().getItemMeta() != null)
                    if (player.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Clone")) {
                        // With a delay of 0 and a period of 1, the task runs every tick until the
                        // next click cancels it. The put cannot replace an earlier task, because a
                        // running one would have been handled above.
                        CloneTask cloneTask = new CloneTask(player, (ArmorStand) e.getRightClicked());
                        cloneTask.runTaskTimer(ArmorstandEdit.getInstance(), 0, 1);
                        ArmorstandEdit.getInstance().getCloneTasks().put(player, cloneTask);
                        return;
                    }
            } else if (player.getInventory().getItemInMainHand().getType() == Material.ARROW) {
                if (player.getInventory().getItemInMainHand().getItemMeta() != null) {
                    // Each named arrow builds a vector along a single axis, with the sign flipped
                    // while sneaking. move then applies it to whichever part the player has
                    // selected.
                    if (player.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Move X")) {
                        if (player.isSneaking()) {
                            move(player, (ArmorStand) e.getRightClicked(), new Vector(-ArmorstandEdit.getInstance().getMoveValue().get(player), 0, 0));
                        } else {
                            move(player, (ArmorStand) e.getRightClicked(), new Vector(ArmorstandEdit.getInstance().getMoveValue().get(player), 0, 0));
                        }
                        return;
                    } else if (player.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Move Y")) {
                        if (player.isSneaking()) {
                            move(player, (ArmorStand) e.getRightClicked(), new Vector(0, -ArmorstandEdit.getInstance().getMoveValue().get(player), 0));
                        } else {
                            move(player, (ArmorStand) e.getRightClicked(), new Vector(0, ArmorstandEdit.getInstance().getMoveValue().get(player), 0));
                        }
                        return;
                    } else if (player.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.AQUA + "Move Z")) {
                        if (player.isSneaking()) {
                            move(player, (ArmorStand) e.getRightClicked(), new Vector(0, 0, -ArmorstandEdit.getInstance().getMoveValue().get(player)));
                        } else {
                            move(player, (ArmorStand) e.getRightClicked(), new Vector(0, 0, ArmorstandEdit.getInstance().getMoveValue().get(player)));
                        }
                        return;
                    }
                }
            }

            if (e.getRightClicked().getCustomName() == null) {
                e.getRightClicked().setCustomName("Unnamed!");
            }
            // A player who has no selection yet gets HEAD, so move has a value to switch on; a
            // switch on a null enum throws NullPointerException.
            if (!ArmorstandEdit.getInstance().getTypes().containsKey(player))
                ArmorstandEdit.getInstance().getTypes().put(player, EditTypes.HEAD);
            new ArmorstandInv(player, (ArmorStand) e.getRightClicked()).openInventory();
        }
    }

    /**
     * Adds the vector to the selected part's current pose angles, which Bukkit's EulerAngle holds
     * in radians. For example, a head pose X of 0.5 with a Move X value of 0.1 becomes 0.6, or 0.4
     * while sneaking. MOVEMENT instead shifts the stand's position in blocks.
     */
    private void move(Player player, ArmorStand armorStand, Vector vector) {
        // Any selected type without a case here leaves the stand unchanged.
        switch (ArmorstandEdit.getInstance().getTypes().get(player)) {
            case HEAD: {
                armorStand.setHeadPose(new EulerAngle(armorStand.getHeadPose().getX() + vector.getX(), armorStand.getHeadPose().getY() + vector.getY(), armorStand.getHeadPose().getZ() + vector.getZ()));
            }
            break;
            case BODY: {
                armorStand.setBodyPose(new EulerAngle(armorStand.getBodyPose().getX() + vector.getX(), armorStand.getBodyPose().getY() + vector.getY(), armorStand.getBodyPose().getZ() + vector.getZ()));
            }
            break;
            case RIGHT_ARM: {
                armorStand.setRightArmPose(new EulerAngle(armorStand.getRightArmPose().getX() + vector.getX(), armorStand.getRightArmPose().getY() + vector.getY(), armorStand.getRightArmPose().getZ() + vector.getZ()));
            }
            break;
            case LEFT_ARM: {
                armorStand.setLeftArmPose(new EulerAngle(armorStand.getLeftArmPose().getX() + vector.getX(), armorStand.getLeftArmPose().getY() + vector.getY(), armorStand.getLeftArmPose().getZ() + vector.getZ()));
            }
            break;
            case RIGHT_LEG: {
                armorStand.setRightLegPose(new EulerAngle(armorStand.getRightLegPose().getX() + vector.getX(), armorStand.getRightLegPose().getY() + vector.getY(), armorStand.getRightLegPose().getZ() + vector.getZ()));
            }
            break;
            case LEFT_LEG: {
                armorStand.setLeftLegPose(new EulerAngle(armorStand.getLeftLegPose().getX() + vector.getX(), armorStand.getLeftLegPose().getY() + vector.getY(), armorStand.getLeftLegPose().getZ() + vector.getZ()));
            }
            break;
            case MOVEMENT: {
                // The new location reuses the current yaw and pitch, so moving the stand does not
                // change which way it faces.
                armorStand.teleport(new Location(armorStand.getWorld(), armorStand.getLocation().getX() + vector.getX(), armorStand.getLocation().getY() + vector.getY(), armorStand.getLocation().getZ() + vector.getZ(), armorStand.getLocation().getYaw(), armorStand.getLocation().getPitch()));
            }
            break;
        }
    }
}
