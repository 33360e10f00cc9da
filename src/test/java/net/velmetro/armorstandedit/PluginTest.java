/*
 * Base for the plug-in tests: before each test it builds a new server, loads the plug-in, joins an
 * op player and spawns a stand. Its helpers fire the same events a player would cause, a
 * right-click on an entity or a click on a slot of the open inventory, and return the event so
 * tests can read isCancelled. Other helpers read back screen items, lore and the latest chat line.
 */
package net.velmetro.armorstandedit;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the stand-in server with the plug-in loaded through its plugin.yml, an op "Alex" at
 * 0.5 64 0.5 and an armor stand at 2 64 0.
 */
public abstract class PluginTest {

    protected Server server;
    protected Player alex;
    protected ArmorStand stand;

    @BeforeEach
    void startServer() throws ReflectiveOperationException {
        server = new Server();
        server.loadPlugin(getClass().getClassLoader());
        // The second argument sets op; tests join Bob with false to check refusals.
        alex = server.join("Alex", true);
        stand = spawnStand();
    }

    protected ArmorStand spawnStand() {
        // Yaw 0 and pitch 0, so the stand starts unrotated and every pose is zero.
        return (ArmorStand) alex.getWorld().spawnEntity(new Location(alex.getWorld(), 2, 64, 0, 0, 0), EntityType.ARMOR_STAND);
    }

    protected PlayerInteractAtEntityEvent rightClick(Player player, Entity entity, EquipmentSlot hand) {
        PlayerInteractAtEntityEvent event = new PlayerInteractAtEntityEvent(player, entity, hand);
        server.getPluginManager().callEvent(event);
        return event;
    }

    /**
     * Holds the hotbar slot and right-clicks the stand with the main hand.
     */
    protected PlayerInteractAtEntityEvent use(int hotbarSlot) {
        // The held slot picks which hotbar tool the listeners see during the right-click.
        alex.getInventory().setHeldItemSlot(hotbarSlot);
        return rightClick(alex, stand, EquipmentSlot.HAND);
    }

    protected InventoryClickEvent click(int rawSlot, ClickType click) {
        // NUMBER_KEY becomes HOTBAR_SWAP and every other click type becomes PICKUP_ALL.
        InventoryAction action = click == ClickType.NUMBER_KEY ? InventoryAction.HOTBAR_SWAP : InventoryAction.PICKUP_ALL;
        // Raw slots number the top inventory first, so under a 9-slot screen raw slot 9 is the
        // first slot of the player's own inventory.
        InventoryClickEvent event = new InventoryClickEvent(alex.getOpenInventory(), rawSlot, click, action);
        server.getPluginManager().callEvent(event);
        return event;
    }

    protected ItemStack screenItem(int slot) {
        return alex.getOpenInventory().getTopInventory().getItem(slot);
    }

    protected static List<String> lore(ItemStack item) {
        return item.getItemMeta().getLore();
    }

    protected static String lastMessage(Player player) {
        // Throws if the player has received no message yet.
        return player.getMessages().get(player.getMessages().size() - 1);
    }

    protected void hold(Material material) {
        // Always slot 1, so it overwrites whatever the player held there.
        alex.getInventory().setItem(1, new ItemStack(material));
        alex.getInventory().setHeldItemSlot(1);
    }
}
