/*
 * Implements the armorstandedit command, which turns edit mode on or off for the sender or for a
 * named online player, and sets a player's move step. Edit state lives in the plugin's shared
 * collections: the editing list, the per-player edit type, the per-player move value and the
 * per-player clone tasks. Turning the mode on records the player in those collections and fills
 * hotbar slots 0 and 2 to 5 with the tool items. Turning it off cancels any clone task and clears
 * those same slots.
 */
package net.velmetro.armorstandedit;

import net.velmetro.armorstandedit.gui.ItemBuilder;
import net.velmetro.armorstandedit.utils.IntUtil;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ASECommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Returning true even after a refusal means Bukkit never prints the command's usage text.
        execute(sender, args);
        return true;
    }

    private void execute(CommandSender sender, String[] args) {
        // The permission check runs before the player check, so a console sender without the
        // permission gets the permission message, not the players-only one.
        if(!sender.hasPermission("armorstandedit.edit")) {
            sender.sendMessage(ChatColor.RED + "Sorry you do not have permission to this!");
            return;
        }
        if(sender instanceof Player) {
            Player player = (Player) sender;
            // Only the exact two-argument form "move <number>" lands here. When IntUtil.isFloat
            // rejects the value, the method returns without sending any message.
            if(args.length == 2 && args[0].equalsIgnoreCase("move")) {
                if(IntUtil.isFloat(args[1])) {
                    // Both branches leave the same mapping. For example, "move 0.5" stores 0.5f
                    // whether or not a value was already there.
                    if(ArmorstandEdit.getInstance().getMoveValue().containsKey(player)) {
                        ArmorstandEdit.getInstance().getMoveValue().replace(player, Float.parseFloat(args[1]));
                    } else {
                        ArmorstandEdit.getInstance().getMoveValue().put(player, Float.parseFloat(args[1]));
                    }
                    // The tool lore shows the move value, so the items are rebuilt only for a
                    // player already in edit mode. Otherwise only the stored value changes.
                    if(ArmorstandEdit.getInstance().getEditing().contains(player)) {
                        addItems(player);
                    }
                    player.sendMessage(ChatColor.GREEN + "Armorstand move set to " + args[1]);
                }
                return;
            }
            // With no arguments the command toggles edit mode for the sender.
            if(args.length == 0) {
                if(ArmorstandEdit.getInstance().getEditing().contains(player)) {
                    ArmorstandEdit.getInstance().getEditing().remove(player);
                    if(ArmorstandEdit.getInstance().getCloneTasks().containsKey(player)) {
                        ArmorstandEdit.getInstance().getCloneTasks().get(player).cancel();
                        ArmorstandEdit.getInstance().getCloneTasks().remove(player);
                    }
                    player.sendMessage(ChatColor.GREEN + "ASE turn off!");
                    // These are the slots that addItems fills. Slot 1 is never touched.
                    player.getInventory().clear(0);
                    player.getInventory().clear(2);
                    player.getInventory().clear(3);
                    player.getInventory().clear(4);
                    player.getInventory().clear(5);
                } else {
                    ArmorstandEdit.getInstance().getEditing().add(player);
                    // Turning the mode on always resets the edit type to HEAD and the move value
                    // to 0.1. Any value set earlier with "move" is lost.
                    ArmorstandEdit.getInstance().getTypes().put(player, EditTypes.HEAD);
                    ArmorstandEdit.getInstance().getMoveValue().put(player, 0.1f);
                    player.sendMessage(ChatColor.GREEN + "ASE turned on!");
                    addItems(player);
                }
                return;
            }
            // Every other argument count treats args[0] as a player name. For example, "move" with
            // no number, or any three-argument form, looks up a player by the first word.
            Player target = Bukkit.getPlayer(args[0]);
            if(target == null) {
                player.sendMessage(ChatColor.RED + "Player not found!");
                return;
            }
            if(ArmorstandEdit.getInstance().getEditing().contains(target)) {
                ArmorstandEdit.getInstance().getEditing().remove(target);
                if(ArmorstandEdit.getInstance().getCloneTasks().containsKey(target)) {
                    ArmorstandEdit.getInstance().getCloneTasks().get(target).cancel();
                    ArmorstandEdit.getInstance().getCloneTasks().remove(target);
                }
                target.sendMessage(ChatColor.GREEN + "ASE turn off!");
                player.sendMessage(ChatColor.GREEN + "ASE turn off for " + target.getName() + "!");
                target.getInventory().clear(0);
                target.getInventory().clear(2);
                target.getInventory().clear(3);
                target.getInventory().clear(4);
                target.getInventory().clear(5);
            } else {
                ArmorstandEdit.getInstance().getEditing().add(target);
                ArmorstandEdit.getInstance().getTypes().put(target, EditTypes.HEAD);
                ArmorstandEdit.getInstance().getMoveValue().put(target, 0.1f);
                target.sendMessage(ChatColor.GREEN + "ASE turned on!");
                player.sendMessage(ChatColor.GREEN + "ASE turned on for " + target.getName() + "!");
                // When the mode is turned on for a target, the sender gets two messages, and the
                // second reads as if it were their own mode.
                player.sendMessage(ChatColor.GREEN + "ASE turned on!");
                addItems(target);
            }
            return;
        }
        sender.sendMessage(ChatColor.RED + "Sorry only players can do this command!");
    }

    /**
     * Writes the clone tool to slot 0 and the move and rotate tools to slots 2 to 5. Each lore
     * string is built from the player's stored move value. With 0.5 it reads "Move armorstand 0.5
     * and sneak to move -0.5". With no stored value, string concatenation prints "null".
     */
    private void addItems(Player player) {
        //Clone
        player.getInventory().setItem(0, new ItemBuilder().type(Material.ARMOR_STAND).name(ChatColor.AQUA + "Clone").lore(ChatColor.GRAY + "Clone armorstand by clicking on one and clicking the armorstand to place!").build());
        //Move x
        player.getInventory().setItem(2, new ItemBuilder().type(Material.ARROW).name(ChatColor.AQUA + "Move X").lore(ChatColor.GRAY + "Move armorstand " + ArmorstandEdit.getInstance().getMoveValue().get(player) + " and sneak to move -" + ArmorstandEdit.getInstance().getMoveValue().get(player)).build());
        //Move y
        player.getInventory().setItem(3, new ItemBuilder().type(Material.ARROW).name(ChatColor.AQUA + "Move Y").lore(ChatColor.GRAY + "Move armorstand " + ArmorstandEdit.getInstance().getMoveValue().get(player) + " and sneak to move -" + ArmorstandEdit.getInstance().getMoveValue().get(player)).build());
        //Move z
        player.getInventory().setItem(4, new ItemBuilder().type(Material.ARROW).name(ChatColor.AQUA + "Move Z").lore(ChatColor.GRAY + "Move armorstand " + ArmorstandEdit.getInstance().getMoveValue().get(player) + " and sneak to move -" + ArmorstandEdit.getInstance().getMoveValue().get(player)).build());
        //Rotate
        player.getInventory().setItem(5, new ItemBuilder().type(Material.MAGMA_CREAM).name(ChatColor.AQUA + "Rotate").lore(ChatColor.GRAY + "Rotate armorstand " + ArmorstandEdit.getInstance().getMoveValue().get(player) + " and sneak to Rotate -" + ArmorstandEdit.getInstance().getMoveValue().get(player)).build());
    }
}
