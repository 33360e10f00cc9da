/*
 * Builds the main three-row editor for one armor stand and wires each icon to a change on that
 * stand. The top row flips boolean properties, and each flip re-renders its icon from the stand
 * itself. The middle row handles renaming through chat, removal or reset, writing a summon command
 * into a command block, and opening the equipment screen. The bottom row picks which body part or
 * movement mode the player edits, stored per player in the plugin's types map, and redraws all
 * seven choices after each pick.
 */
package net.velmetro.armorstandedit.inventorys;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import net.velmetro.armorstandedit.ArmorstandEdit;
import net.velmetro.armorstandedit.EditTypes;
import net.velmetro.armorstandedit.gui.InventoryRows;
import net.velmetro.armorstandedit.gui.InventoryScreen;
import net.velmetro.armorstandedit.gui.ItemBuilder;
import net.velmetro.armorstandedit.utils.MaterialGetter;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.CommandBlock;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

public class ArmorstandInv extends InventoryScreen {

    /**
     * This field must be set before any helper that reads it is called. setName() reads it while
     * the constructor is still running.
     */
    private ArmorStand armorStand;
    /**
     * Created lazily by twoDec(), so it stays null until the first number is formatted.
     */
    private DecimalFormat twoDec;

    public ArmorstandInv(Player player, ArmorStand armorStand) {
        super(player, InventoryRows.ROW3, ChatColor.DARK_GRAY + "Editor: " + armorStand.getCustomName());
        // This assignment comes before setItem(setName(), 10), which needs the field.
        this.armorStand = armorStand;

        // Each toggle flips the live property and then rebuilds the icon from the stand's new
        // value, so the screen never keeps its own copy of the flag.
        setItem(toggle(armorStand.isVisible(), Material.GLASS_BOTTLE, "visible"), 1).onClick(e -> {
            armorStand.setVisible(!armorStand.isVisible());
            updateItem(toggle(armorStand.isVisible(), Material.GLASS_BOTTLE, "visible"), e);
        });

        setItem(toggle(armorStand.hasBasePlate(), MaterialGetter.GRAY_CARPET(), "baseplate"), 2).onClick(e -> {
            armorStand.setBasePlate(!armorStand.hasBasePlate());
            updateItem(toggle(armorStand.hasBasePlate(), MaterialGetter.GRAY_CARPET(), "baseplate"), e);
        });

        setItem(toggle(armorStand.hasGravity(), Material.FEATHER, "gravity"), 3).onClick(e -> {
            armorStand.setGravity(!armorStand.hasGravity());
            updateItem(toggle(armorStand.hasGravity(), Material.FEATHER, "gravity"), e);
        });

        setItem(toggle(armorStand.hasArms(), MaterialGetter.TOTEM_OF_UNDYING(), "arms"), 4).onClick(e -> {
            armorStand.setArms(!armorStand.hasArms());
            updateItem(toggle(armorStand.hasArms(), MaterialGetter.TOTEM_OF_UNDYING(), "arms"), e);
        });

        setItem(toggle(armorStand.isSmall(), Material.ARMOR_STAND, "small"), 5).onClick(e -> {
            armorStand.setSmall(!armorStand.isSmall());
            updateItem(toggle(armorStand.isSmall(), Material.ARMOR_STAND, "small"), e);
        });

        setItem(toggle(armorStand.isCustomNameVisible(), Material.NAME_TAG, "show name"), 6).onClick(e -> {
            armorStand.setCustomNameVisible(!armorStand.isCustomNameVisible());
            updateItem(toggle(armorStand.isCustomNameVisible(), Material.NAME_TAG, "show name"), e);
        });

        setItem(toggle(armorStand.isGlowing(), Material.GLOWSTONE_DUST, "glowing"), 7).onClick(e -> {
            armorStand.setGlowing(!armorStand.isGlowing());
            updateItem(toggle(armorStand.isGlowing(), Material.GLOWSTONE_DUST, "glowing"), e);
        });

        setItem(setName(), 10).onClick(e -> {
            getPlayer().closeInventory();
            // The player and stand are put into the chat listener's map before the prompt is sent,
            // and the screen is closed so the player can type.
            ArmorstandEdit.getInstance().getChatListener().getChatPlayers().put(player, armorStand);
            player.sendMessage(ChatColor.GREEN + "Enter name in chat:");
            player.sendMessage(ChatColor.GREEN + "Enter 'exit' to return to normal chat!");
        });

        setItem(reset(), 12).onClick(e -> {
            // Only plain right and left clicks act, so shift or middle clicks on this icon do
            // nothing.
            if(e.getClick() == ClickType.RIGHT) {
                armorStand.remove();
                player.closeInventory();
                // Reset spawns a fresh stand at the removed stand's last location, names it
                // "Unnamed!", and opens a new editor bound to the new entity, because the old
                // screen still refers to the removed one.
                ArmorStand as = (ArmorStand) player.getWorld().spawnEntity(armorStand.getLocation(), EntityType.ARMOR_STAND);
                as.setCustomName("Unnamed!");
                new ArmorstandInv(player, as).openInventory();
                player.sendMessage(ChatColor.GREEN + "Armorstand reset!");
            }else if(e.getClick() == ClickType.LEFT) {
                armorStand.remove();
                player.closeInventory();
                player.sendMessage(ChatColor.GREEN + "Armorstand removed!");
            }
        });

        setItem(commandBlock(), 14).onClick(e -> {
            // The block at the player's feet becomes a command block, and its state is read only
            // after the type change so the cast to CommandBlock matches.
            player.getWorld().getBlockAt(player.getLocation()).setType(MaterialGetter.COMMAND_BLOCK());
            CommandBlock commandBlock = (CommandBlock) player.getWorld().getBlockAt(player.getLocation()).getState();
            // Each flag carries a trailing comma because CustomName always follows. For a stand
            // with arms and no gravity, value is "ShowArms:1,NoGravity:1,".
            String value = "";
            if(armorStand.hasArms()) {
                value += "ShowArms:1,";
            }
            if(!armorStand.hasBasePlate()) {
                value += "NoBasePlate:1,";
            }
            if(armorStand.isGlowing()) {
                value += "Glowing:1,";
            }
            if(!armorStand.hasGravity()) {
                value += "NoGravity:1,";
            }
            if(armorStand.isCustomNameVisible()) {
                value += "CustomNameVisible:1,";
            }
            if(armorStand.isSmall()) {
                value += "Small:1,";
            }
            if(!armorStand.isVisible()) {
                value += "Invisible:1,";
            }
            // The name is escaped for the JSON text and then for the single-quoted wrapper. For
            // example, a"b becomes a\"b and then a\\"b. ArmorItems run from boots up to helmet,
            // and HandItems list main then off hand. Each id is the lowercased material name with
            // its durability as Damage. Yaw is already in degrees, while pose angles go through
            // angle().
            commandBlock.setCommand("summon minecraft:armor_stand " + armorStand.getLocation().getX() + " " + armorStand.getLocation().getY() + " " + armorStand.getLocation().getZ() + " {" + value + "CustomName:'{\"text\":\"" + armorStand.getCustomName().replace("\\", "\\\\").replace("\"", "\\\"").replace("\\", "\\\\").replace("'", "\\'") + "\"}',Rotation:[" + twoDec(armorStand.getLocation().getYaw()) + "f],ArmorItems:[{id:" + armorStand.getEquipment().getBoots().getType().name().toLowerCase() + ",Count:1,tag:{Damage:" + armorStand.getEquipment().getBoots().getDurability() + "}},{id:" + armorStand.getEquipment().getLeggings().getType().name().toLowerCase() + ",Count:1,tag:{Damage:" + armorStand.getEquipment().getLeggings().getDurability() + "}},{id:" + armorStand.getEquipment().getChestplate().getType().name().toLowerCase() + ",Count:1,tag:{Damage:" + armorStand.getEquipment().getChestplate().getDurability() + "}},{id:" + armorStand.getEquipment().getHelmet().getType().name().toLowerCase() + ",Count:1,tag:{Damage:" + armorStand.getEquipment().getHelmet().getDurability() + "}}],HandItems:[{id:" + armorStand.getEquipment().getItemInMainHand().getType().name().toLowerCase() + ",Count:1,tag:{Damage:" + armorStand.getEquipment().getItemInMainHand().getDurability() + "}},{id:" + armorStand.getEquipment().getItemInOffHand().getType().name().toLowerCase() + ",Count:1,tag:{Damage:" + armorStand.getEquipment().getItemInOffHand().getDurability() + "}}],Pose:{Body:[" + angle(armorStand.getBodyPose().getX()) + "f," + angle(armorStand.getBodyPose().getY()) + "f," + angle(armorStand.getBodyPose().getZ()) + "f],Head:[" + angle(armorStand.getHeadPose().getX()) + "f," + angle(armorStand.getHeadPose().getY()) + "f," + angle(armorStand.getHeadPose().getZ()) + "f],LeftLeg:[" + angle(armorStand.getLeftLegPose().getX()) + "f," + angle(armorStand.getLeftLegPose().getY()) + "f," + angle(armorStand.getLeftLegPose().getZ()) + "f],RightLeg:[" + angle(armorStand.getRightLegPose().getX()) + "f," + angle(armorStand.getRightLegPose().getY()) + "f," + angle(armorStand.getRightLegPose().getZ()) + "f],LeftArm:[" + angle(armorStand.getLeftArmPose().getX()) + "f," + angle(armorStand.getLeftArmPose().getY()) + "f," + angle(armorStand.getLeftArmPose().getZ()) + "f],RightArm:[" + angle(armorStand.getRightArmPose().getX()) + "f," + angle(armorStand.getRightArmPose().getY()) + "f," + angle(armorStand.getRightArmPose().getZ()) + "f]}}");
            // The command is set on a BlockState snapshot, so it only reaches the world block
            // through update().
            commandBlock.update();
        });

        setItem(armorAndTools(), 16).onClick(e -> {
            new ArmorAndToolsInv(player, armorStand).openInventory();
        });

        setItem(type("Set head", EditTypes.HEAD), 19).onClick(e -> {
            // The player's entry in the types map is switched to the chosen mode, and then every
            // mode icon is redrawn.
            ArmorstandEdit.getInstance().getTypes().replace(player, EditTypes.HEAD);
            updateTypes();
        });

        setItem(type("Set body", EditTypes.BODY), 20).onClick(e -> {
            ArmorstandEdit.getInstance().getTypes().replace(player, EditTypes.BODY);
            updateTypes();
        });

        setItem(type("Set right arm", EditTypes.RIGHT_ARM), 21).onClick(e -> {
            ArmorstandEdit.getInstance().getTypes().replace(player, EditTypes.RIGHT_ARM);
            updateTypes();
        });

        setItem(type("Set left arm", EditTypes.LEFT_ARM), 22).onClick(e -> {
            ArmorstandEdit.getInstance().getTypes().replace(player, EditTypes.LEFT_ARM);
            updateTypes();
        });

        setItem(type("Set right leg", EditTypes.RIGHT_LEG), 23).onClick(e -> {
            ArmorstandEdit.getInstance().getTypes().replace(player, EditTypes.RIGHT_LEG);
            updateTypes();
        });

        setItem(type("Set left leg", EditTypes.LEFT_LEG), 24).onClick(e -> {
            ArmorstandEdit.getInstance().getTypes().replace(player, EditTypes.LEFT_LEG);
            updateTypes();
        });

        setItem(type("Set movement", EditTypes.MOVEMENT), 25).onClick(e -> {
            ArmorstandEdit.getInstance().getTypes().replace(player, EditTypes.MOVEMENT);
            updateTypes();
        });

    }

    /**
     * Pose angles come in radians and leave in degrees. For example, Math.PI / 2 becomes 90 and is
     * formatted as "90.0".
     */
    private String angle(double angle) {
        return twoDec(angle * 180.0 / Math.PI);
    }

    /**
     * The pattern "0.0#" keeps one or two decimals, so 3 becomes "3.0" and 1.234 becomes "1.23".
     * The separator is fixed to '.' so that a comma locale does not break the command syntax.
     */
    private String twoDec(double value) {
        if (this.twoDec == null) {
            this.twoDec = new DecimalFormat("0.0#");
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();
            symbols.setDecimalSeparator('.');
            this.twoDec.setDecimalFormatSymbols(symbols);
        }
        return this.twoDec.format(value);
    }

    /**
     * All seven icons are rebuilt, not just the clicked one, so the previously selected mode loses
     * its highlight.
     */
    private void updateTypes() {
        updateItem(type("Set head", EditTypes.HEAD), 19);
        updateItem(type("Set body", EditTypes.BODY), 20);
        updateItem(type("Set right arm", EditTypes.RIGHT_ARM), 21);
        updateItem(type("Set left arm", EditTypes.LEFT_ARM), 22);
        updateItem(type("Set right leg", EditTypes.RIGHT_LEG), 23);
        updateItem(type("Set left leg", EditTypes.LEFT_LEG), 24);
        updateItem(type("Set movement", EditTypes.MOVEMENT), 25);
    }

    /**
     * Both states share the name and the first lore line. True adds a green value and an
     * enchantment, which gives the icon a glint, while false shows a red value and no enchantment.
     */
    private ItemStack toggle(Boolean bool, Material material, String type) {
        if(bool) {
            return new ItemBuilder().type(material).name(ChatColor.GOLD + "Set " + type).lore(ChatColor.GRAY + "Left or right click to toggle this!", " ", ChatColor.YELLOW + "Value: " + ChatColor.GREEN + "[TRUE]").enchant(Enchantment.ARROW_DAMAGE, 1).build();
        }else {
            return new ItemBuilder().type(material).name(ChatColor.GOLD + "Set " + type).lore(ChatColor.GRAY + "Left or right click to toggle this!", " ", ChatColor.YELLOW + "Value: " + ChatColor.RED + "[FALSE]").build();
        }
    }

    private ItemStack armorAndTools() {
        return new ItemBuilder().type(Material.IRON_PICKAXE).name(ChatColor.GOLD + "Edit armor and tools").lore(ChatColor.GRAY + "Left or right click to edit!").build();
    }

    private ItemStack commandBlock() {
        return new ItemBuilder().type(MaterialGetter.COMMAND_BLOCK()).name(ChatColor.GOLD + "Command").lore(ChatColor.GRAY + "Set a command block to summon this armorstand").build();
    }

    private ItemStack setName() {
        // The current name is read when the icon is built, so this lore only changes when the
        // screen is opened again.
        return new ItemBuilder().type(Material.NAME_TAG).name(ChatColor.GOLD + "Set name").lore(ChatColor.GRAY + "Left or right click to change name!", " ", ChatColor.YELLOW + "Current name: " + armorStand.getCustomName()).build();
    }

    private ItemStack reset() {
        return new ItemBuilder().type(Material.BARRIER).name(ChatColor.RED + "Remove/Reset").lore(ChatColor.GRAY + "Resetting will keep the location of", ChatColor.GRAY + "the armorstand but reset everything else!", "", ChatColor.DARK_RED + "Right click to reset!", ChatColor.DARK_RED + "Left click to remove!").build();
    }

    /**
     * The icon is highlighted when it matches the mode stored for this player in the plugin's
     * types map, which the bottom-row handlers change.
     */
    private ItemStack type(String name, EditTypes editTypes) {
        if(ArmorstandEdit.getInstance().getTypes().get(getPlayer()).equals(editTypes)) {
            return new ItemBuilder().type(Material.ARMOR_STAND).enchant(Enchantment.ARROW_DAMAGE, 1).name(ChatColor.GOLD + name).lore(ChatColor.GRAY + "Left or right click to select this!", " ", ChatColor.GREEN + "[Selected]").build();
        }else {
            return new ItemBuilder().type(Material.ARMOR_STAND).name(ChatColor.GOLD + name).lore(ChatColor.GRAY + "Left or right click to select this!").build();
        }
    }

}
