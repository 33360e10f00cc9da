/*
 * Builds a one-row editor screen that swaps the armor stand's six equipment slots with what the
 * player holds. Each slot shows the stand's current item, or a red glass pane when that slot is
 * empty, and has a click handler. A plain click copies the player's main-hand item onto the stand,
 * and a shift click gives the stand's item back to the player and clears the slot. Every handler
 * then rebuilds its icon from the stand's new state, and the last slot reopens the main editor.
 */
package net.velmetro.armorstandedit.inventorys;

import net.velmetro.armorstandedit.gui.InventoryRows;
import net.velmetro.armorstandedit.gui.InventoryScreen;
import net.velmetro.armorstandedit.gui.ItemBuilder;
import net.velmetro.armorstandedit.utils.MaterialGetter;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ArmorAndToolsInv extends InventoryScreen {

    /**
     * Slots 0 to 3 hold the armor pieces from head to feet, and slots 5 and 6 hold the hands.
     * Slots 4 and 7 get no item, and slot 8 is the back button.
     */
    public ArmorAndToolsInv(Player player, ArmorStand armorStand) {
        super(player, InventoryRows.ROW1, ChatColor.DARK_GRAY + "Editor: " + armorStand.getCustomName() + " (Armor & Tools)");

        // The handler reads the stand's equipment again on each click rather than using the item
        // captured when the screen opened, so it always acts on the current state.
        setItem(slotArmor(armorStand.getEquipment().getHelmet(), "Helmet"),0).onClick(e -> {
            // A plain click with an empty hand would only put air on the stand, so it is ignored.
            // A shift click goes on even when the stand's slot is already empty.
            if(!e.getClick().isShiftClick() && player.getInventory().getItemInMainHand().getType() == Material.AIR) {
                return;
            }
            if(e.getClick().isShiftClick()) {
                // The stand's item is handed to the player before the slot is cleared, because
                // once the slot is cleared the item can no longer be read.
                player.getInventory().addItem(armorStand.getEquipment().getHelmet());
                armorStand.getEquipment().setHelmet(null);
                // After clearing, the slot reads as air, so slotArmor shows the red pane
                // placeholder.
                updateItem(slotArmor(armorStand.getEquipment().getHelmet(), "Helmet"), e);
            }else {
                // The held stack is placed on the stand, and this handler leaves the player's own
                // inventory unchanged.
                armorStand.getEquipment().setHelmet(player.getInventory().getItemInMainHand());
                updateItem(slotArmor(armorStand.getEquipment().getHelmet(), "Helmet"), e);
            }
        });

        // Chestplate follows the same guard, shift-remove and plain-set steps as the helmet.
        setItem(slotArmor(armorStand.getEquipment().getChestplate(), "Chestplate"),1).onClick(e -> {
            if(!e.getClick().isShiftClick() && player.getInventory().getItemInMainHand().getType() == Material.AIR) {
                return;
            }
            if(e.getClick().isShiftClick()) {
                player.getInventory().addItem(armorStand.getEquipment().getChestplate());
                armorStand.getEquipment().setChestplate(null);
                updateItem(slotArmor(armorStand.getEquipment().getChestplate(), "Chestplate"), e);
            }else {
                armorStand.getEquipment().setChestplate(player.getInventory().getItemInMainHand());
                updateItem(slotArmor(armorStand.getEquipment().getChestplate(), "Chestplate"), e);
            }
        });

        // Leggings use the same pattern, in slot 2.
        setItem(slotArmor(armorStand.getEquipment().getLeggings(), "Leggings"),2).onClick(e -> {
            if(!e.getClick().isShiftClick() && player.getInventory().getItemInMainHand().getType() == Material.AIR) {
                return;
            }
            if(e.getClick().isShiftClick()) {
                player.getInventory().addItem(armorStand.getEquipment().getLeggings());
                armorStand.getEquipment().setLeggings(null);
                updateItem(slotArmor(armorStand.getEquipment().getLeggings(), "Leggings"), e);
            }else {
                armorStand.getEquipment().setLeggings(player.getInventory().getItemInMainHand());
                updateItem(slotArmor(armorStand.getEquipment().getLeggings(), "Leggings"), e);
            }
        });

        // Boots use the same pattern, in slot 3.
        setItem(slotArmor(armorStand.getEquipment().getBoots(), "Boots"),3).onClick(e -> {
            if(!e.getClick().isShiftClick() && player.getInventory().getItemInMainHand().getType() == Material.AIR) {
                return;
            }
            if(e.getClick().isShiftClick()) {
                player.getInventory().addItem(armorStand.getEquipment().getBoots());
                armorStand.getEquipment().setBoots(null);
                updateItem(slotArmor(armorStand.getEquipment().getBoots(), "Boots"), e);
            }else {
                armorStand.getEquipment().setBoots(player.getInventory().getItemInMainHand());
                updateItem(slotArmor(armorStand.getEquipment().getBoots(), "Boots"), e);
            }
        });

        // Main hand sits in slot 5, leaving slot 4 as a gap between armor and hands.
        setItem(slotArmor(armorStand.getEquipment().getItemInMainHand(), "Main hand"),5).onClick(e -> {
            if(!e.getClick().isShiftClick() && player.getInventory().getItemInMainHand().getType() == Material.AIR) {
                return;
            }
            if(e.getClick().isShiftClick()) {
                player.getInventory().addItem(armorStand.getEquipment().getItemInMainHand());
                armorStand.getEquipment().setItemInMainHand(null);
                updateItem(slotArmor(armorStand.getEquipment().getItemInMainHand(), "Main hand"), e);
            }else {
                armorStand.getEquipment().setItemInMainHand(player.getInventory().getItemInMainHand());
                updateItem(slotArmor(armorStand.getEquipment().getItemInMainHand(), "Main hand"), e);
            }
        });

        setItem(slotArmor(armorStand.getEquipment().getItemInOffHand(), "Off hand"),6).onClick(e -> {
            if(!e.getClick().isShiftClick() && player.getInventory().getItemInMainHand().getType() == Material.AIR) {
                return;
            }
            if(e.getClick().isShiftClick()) {
                player.getInventory().addItem(armorStand.getEquipment().getItemInOffHand());
                armorStand.getEquipment().setItemInOffHand(null);
                updateItem(slotArmor(armorStand.getEquipment().getItemInOffHand(), "Off hand"), e);
            }else {
                // The off hand is also filled from the player's main hand, not from the player's
                // off hand.
                armorStand.getEquipment().setItemInOffHand(player.getInventory().getItemInMainHand());
                updateItem(slotArmor(armorStand.getEquipment().getItemInOffHand(), "Off hand"), e);
            }
        });

        setItem(createBackItem(), 8).onClick(e -> {
            // A new main editor is built for the same stand, so its icons reflect any equipment
            // changes made here.
            new ArmorstandInv(player, armorStand).openInventory();
        });

    }

    /**
     * Both branches share the same name and help lore, and only the icon differs. A real item is
     * wrapped with its own look, while an AIR item is drawn as a red stained glass pane so the
     * empty slot is still clickable and labelled.
     */
    private ItemStack slotArmor(ItemStack itemStack, String name) {
        if(itemStack.getType() != Material.AIR) {
            return new ItemBuilder(itemStack, null).name(ChatColor.GOLD + name).lore(ChatColor.WHITE + "Left or right" + ChatColor.GRAY + " click to to change the item", ChatColor.GRAY + "to the current item you are holding!", ChatColor.WHITE + "Shift click" + ChatColor.GRAY + " to remove item!").build();
        }else {
            return new ItemBuilder().type(MaterialGetter.RED_STAINED_GLASS_PANE()).name(ChatColor.GOLD + name).lore(ChatColor.WHITE + "Left or right" + ChatColor.GRAY + " click to to change the item", ChatColor.GRAY + "to the current item you are holding!", ChatColor.WHITE + "Shift click" + ChatColor.GRAY + " to remove item!").build();
        }
    }

}
