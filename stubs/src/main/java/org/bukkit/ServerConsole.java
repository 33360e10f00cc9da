// Stand-in for the Bukkit API, not the real Minecraft server: its console. It loads the plug-in jar
// named by the first argument, then plays one action a line from standard input until it ends.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.block.CommandBlock;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

public final class ServerConsole {

    private ServerConsole() {
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.loadPlugin(new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, ServerConsole.class.getClassLoader()));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (line.trim().isEmpty()) {
                continue;
            }
            try {
                play(server, line.trim());
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
        server.stop();
    }

    private static void play(Server server, String line) {
        String[] words = line.split(" +");
        String rest = line.substring(words[0].length()).trim();
        if (words[0].equals("join")) {
            server.join(words[1], words.length > 2 && words[2].equals("op"));
        } else if (words[0].equals("spawn")) {
            server.getWorlds().get(0).spawnEntity(new Location(server.getWorlds().get(0), Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]), 0, 0), EntityType.ARMOR_STAND);
        } else if (words[0].equals("tick")) {
            server.getScheduler().tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
        } else if (words[0].equals("show")) {
            show(server);
        } else if (words[0].equals("console") && rest.startsWith("/")) {
            server.dispatchCommand(server.getConsoleSender(), rest.substring(1));
        } else if (server.getPlayer(words[0]) == null) {
            throw new IllegalArgumentException("no player or action: " + words[0]);
        } else if (rest.startsWith("/")) {
            server.getPlayer(words[0]).performCommand(rest.substring(1));
        } else {
            act(server, server.getPlayer(words[0]), words, rest.substring(words[1].length()).trim());
        }
    }

    private static void act(Server server, Player player, String[] words, String text) {
        Location at = player.getLocation();
        switch (words[1]) {
            case "chat":
                player.chat(text);
                break;
            case "give":
                player.getInventory().addItem(new ItemStack(Material.valueOf(words[2].toUpperCase())));
                break;
            case "hold":
                player.getInventory().setHeldItemSlot(Integer.parseInt(words[2]));
                break;
            case "sneak":
                player.setSneaking(!player.isSneaking());
                break;
            case "look":
                player.teleport(new Location(at.getWorld(), at.getX(), at.getY(), at.getZ(), Float.parseFloat(words[2]), Float.parseFloat(words[3])));
                break;
            case "interact":
                Entity stand = at.getWorld().getEntities().stream().min(Comparator.comparingDouble(entity -> entity.getLocation().distanceSquared(at)))
                        .orElseThrow(() -> new IllegalArgumentException("no armor stand"));
                server.getPluginManager().callEvent(new PlayerInteractAtEntityEvent(player, stand, EquipmentSlot.HAND));
                break;
            case "click":
                ClickType click = words.length > 3 ? ClickType.valueOf(words[3].toUpperCase()) : ClickType.LEFT;
                InventoryAction action = click == ClickType.NUMBER_KEY ? InventoryAction.HOTBAR_SWAP : InventoryAction.PICKUP_ALL;
                server.getPluginManager().callEvent(new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(words[2]), click, action));
                break;
            case "close":
                player.closeInventory();
                break;
            default:
                throw new IllegalArgumentException("unknown action: " + words[1]);
        }
    }

    private static void show(Server server) {
        for (Player player : server.getOnlinePlayers()) {
            InventoryView view = player.getOpenInventory();
            System.out.println("player " + player.getName() + (player.isSneaking() ? " (sneaking)" : "") + ", screen: "
                    + (view.getType() == InventoryType.CHEST ? ChatColor.stripColor(view.getTitle()) : "none"));
            if (view.getType() == InventoryType.CHEST) {
                showSlots(view.getTopInventory(), view.getTopInventory().getSize(), "  ");
            }
            System.out.println("  hotbar:");
            showSlots(player.getInventory(), 9, "    ");
        }
        for (Entity entity : server.getWorlds().get(0).getEntities()) {
            ArmorStand stand = (ArmorStand) entity;
            Location at = stand.getLocation();
            EntityEquipment equipment = stand.getEquipment();
            System.out.printf("armor stand at %.2f %.2f %.2f yaw %.1f, name %s (%s)%n", at.getX(), at.getY(), at.getZ(), at.getYaw(),
                    ChatColor.stripColor(stand.getCustomName()), stand.isCustomNameVisible() ? "shown" : "hidden");
            System.out.println("  visible " + stand.isVisible() + ", baseplate " + stand.hasBasePlate() + ", gravity " + stand.hasGravity() + ", arms " + stand.hasArms()
                    + ", small " + stand.isSmall() + ", glowing " + stand.isGlowing() + ", silent " + stand.isSilent());
            System.out.println("  poses: head " + pose(stand.getHeadPose()) + ", body " + pose(stand.getBodyPose()) + ", left arm " + pose(stand.getLeftArmPose())
                    + ", right arm " + pose(stand.getRightArmPose()) + ", left leg " + pose(stand.getLeftLegPose()) + ", right leg " + pose(stand.getRightLegPose()));
            List<ItemStack> items = Arrays.asList(equipment.getHelmet(), equipment.getChestplate(), equipment.getLeggings(), equipment.getBoots(),
                    equipment.getItemInMainHand(), equipment.getItemInOffHand());
            System.out.println("  equipment (helmet, chestplate, leggings, boots, main hand, off hand): " + items.stream().map(item -> item.getType().name()).reduce((a, b) -> a + ", " + b).get());
        }
        for (Block block : server.getWorlds().get(0).getBlocks()) {
            if (block.getState() instanceof CommandBlock) {
                System.out.println("command block at " + block.getX() + " " + block.getY() + " " + block.getZ() + ": " + ((CommandBlock) block.getState()).getCommand());
            }
        }
    }

    private static void showSlots(Inventory inventory, int size, String indent) {
        for (int slot = 0; slot < size; slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                System.out.println(indent + slot + " " + item.getType() + (item.getItemMeta() == null ? "" : " \"" + ChatColor.stripColor(item.getItemMeta().getDisplayName()) + "\""
                        + (item.getItemMeta().getLore() == null ? "" : " " + ChatColor.stripColor(String.join(" | ", item.getItemMeta().getLore())))));
            }
        }
    }

    private static String pose(EulerAngle angle) {
        return String.format("%.2f/%.2f/%.2f", angle.getX(), angle.getY(), angle.getZ());
    }
}
