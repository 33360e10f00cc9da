// Stand-in for the Bukkit API, not the real Minecraft server: its console. It loads the plug-in jar
// named by the first argument, then plays one action a line from standard input until it ends,
// letting one tick pass after each.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Collectors;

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
            try {
                if (!line.trim().isEmpty()) {
                    play(server, server.getWorlds().get(0), line.trim());
                    server.getScheduler().tick(1);
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
        server.stop();
    }

    private static void play(Server server, World world, String line) {
        String[] words = line.split(" +", 3);
        String[] args = words.length > 2 ? words[2].split(" +") : new String[] {""};
        String rest = line.substring(words[0].length()).trim();
        Player player = server.getPlayer(words[0]);
        if (words[0].equals("join")) {
            server.join(words[1], args[0].equals("op"));
        } else if (words[0].equals("spawn")) {
            world.spawnEntity(new Location(world, Double.parseDouble(words[1]), Double.parseDouble(args[0]), Double.parseDouble(args[1]), 0, 0), EntityType.ARMOR_STAND);
        } else if (words[0].equals("tick")) {
            server.getScheduler().tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
        } else if (words[0].equals("show")) {
            show(server, world);
        } else if (words[0].equals("console") && rest.startsWith("/")) {
            server.dispatchCommand(server.getConsoleSender(), rest.substring(1));
        } else if (player == null) {
            throw new IllegalArgumentException("no player or action: " + words[0]);
        } else if (rest.startsWith("/")) {
            player.performCommand(rest.substring(1));
        } else if (words[1].equals("chat")) {
            player.chat(words.length > 2 ? words[2] : "");
        } else if (words[1].equals("give")) {
            player.getInventory().addItem(new ItemStack(Material.valueOf(args[0].toUpperCase())));
        } else if (words[1].equals("hold")) {
            player.getInventory().setHeldItemSlot(Integer.parseInt(args[0]));
        } else if (words[1].equals("sneak")) {
            player.setSneaking(!player.isSneaking());
        } else if (words[1].equals("look")) {
            Location at = player.getLocation();
            player.teleport(new Location(world, at.getX(), at.getY(), at.getZ(), Float.parseFloat(args[0]), Float.parseFloat(args[1])));
        } else if (words[1].equals("interact")) {
            Entity stand = world.getEntities().stream().min(Comparator.comparingDouble(entity -> entity.getLocation().distanceSquared(player.getLocation())))
                    .orElseThrow(() -> new IllegalArgumentException("no armor stand"));
            server.getPluginManager().callEvent(new PlayerInteractAtEntityEvent(player, stand, EquipmentSlot.HAND));
        } else if (words[1].equals("click")) {
            ClickType click = args.length > 1 ? ClickType.valueOf(args[1].toUpperCase()) : ClickType.LEFT;
            InventoryAction action = click == ClickType.NUMBER_KEY ? InventoryAction.HOTBAR_SWAP : InventoryAction.PICKUP_ALL;
            // This stub's click event takes only the raw slot, click and action, while Bukkit's
            // constructor also takes the slot type.
            server.getPluginManager().callEvent(new InventoryClickEvent(player.getOpenInventory(), Integer.parseInt(args[0]), click, action));
        } else if (words[1].equals("close")) {
            player.closeInventory();
        } else {
            throw new IllegalArgumentException("unknown action: " + words[1]);
        }
    }

    private static void show(Server server, World world) {
        for (Player player : server.getOnlinePlayers()) {
            Inventory screen = player.getOpenInventory().getTopInventory();
            boolean open = screen.getType() == InventoryType.CHEST;
            System.out.println("player " + player.getName() + ", screen: " + (open ? ChatColor.stripColor(player.getOpenInventory().getTitle()) : "none"));
            showSlots(screen, open ? screen.getSize() : 0);
            System.out.println("  hotbar" + (player.isSneaking() ? " (sneaking):" : ":"));
            showSlots(player.getInventory(), 9);
        }
        for (Entity entity : world.getEntities()) {
            ArmorStand stand = (ArmorStand) entity;
            Location at = stand.getLocation();
            EntityEquipment equipment = stand.getEquipment();
            System.out.printf("armor stand at %.2f %.2f %.2f yaw %.1f, name %s (%s)%n  visible %s, baseplate %s, gravity %s, arms %s, small %s, glowing %s, silent %s%n",
                    at.getX(), at.getY(), at.getZ(), at.getYaw(), ChatColor.stripColor(stand.getCustomName()), stand.isCustomNameVisible() ? "shown" : "hidden",
                    stand.isVisible(), stand.hasBasePlate(), stand.hasGravity(), stand.hasArms(), stand.isSmall(), stand.isGlowing(), stand.isSilent());
            System.out.println("  poses (head, body, left arm, right arm, left leg, right leg): " + Arrays.asList(stand.getHeadPose(), stand.getBodyPose(), stand.getLeftArmPose(),
                    stand.getRightArmPose(), stand.getLeftLegPose(), stand.getRightLegPose()).stream().map(ServerConsole::pose).collect(Collectors.joining(", ")));
            System.out.println("  equipment (helmet, chestplate, leggings, boots, main hand, off hand): " + Arrays.asList(equipment.getHelmet(), equipment.getChestplate(),
                    equipment.getLeggings(), equipment.getBoots(), equipment.getItemInMainHand(), equipment.getItemInOffHand()).stream()
                    .map(item -> item.getType().name()).collect(Collectors.joining(", ")));
        }
        for (Block block : world.getBlocks()) {
            if (block.getState() instanceof CommandBlock) {
                System.out.println("command block at " + block.getX() + " " + block.getY() + " " + block.getZ() + ": " + ((CommandBlock) block.getState()).getCommand());
            }
        }
    }

    private static void showSlots(Inventory inventory, int size) {
        for (int slot = 0; slot < size; slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null && item.getItemMeta() != null) {
                System.out.println("    " + slot + " " + item.getType() + " \"" + ChatColor.stripColor(item.getItemMeta().getDisplayName()) + "\""
                        + (item.getItemMeta().getLore() == null ? "" : " " + ChatColor.stripColor(String.join(" | ", item.getItemMeta().getLore()))));
            }
        }
    }

    private static String pose(EulerAngle angle) {
        return String.format("%.2f/%.2f/%.2f", angle.getX(), angle.getY(), angle.getZ());
    }
}
