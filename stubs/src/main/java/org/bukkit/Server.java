// Stand-in for the Bukkit API, not the real Minecraft server: it loads one plug-in through its plugin.yml, keeps the
// players, the one world, the commands, the listeners and the scheduler.
package org.bukkit;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final World world = new World();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final ConsoleCommandSender console = new ConsoleCommandSender();
    private String bukkitVersion = "1.16.5-R0.1-SNAPSHOT";
    private JavaPlugin plugin;

    public Server() {
        Bukkit.setServer(this);
    }

    /**
     * Reads plugin.yml from the loader, registers its commands, creates its main class and enables it.
     */
    public JavaPlugin loadPlugin(ClassLoader loader) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        Object names = description.get("commands");
        if (names instanceof Map) {
            for (Object name : ((Map<?, ?>) names).keySet()) {
                commands.put(name.toString().toLowerCase(), new PluginCommand());
            }
        }
        plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public void stop() {
        plugin.onDisable();
    }

    public Player join(String name, boolean op) {
        Player player = new Player(name, op, new Location(world, 0.5, 64, 0.5, 0, 0));
        players.put(name.toLowerCase(), player);
        return player;
    }

    /**
     * Finds a player only by the whole name, ignoring case, unlike Bukkit, whose getPlayer also
     * matches a name by its prefix.
     */
    public Player getPlayer(String name) {
        return players.get(name.toLowerCase());
    }

    public Collection<Player> getOnlinePlayers() {
        return Collections.unmodifiableCollection(players.values());
    }

    public List<World> getWorlds() {
        return Collections.singletonList(world);
    }

    /**
     * Runs a typed command line (without its slash) through the executor of the command it names.
     */
    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = commands.get(words[0].toLowerCase());
        if (command == null) {
            sender.sendMessage("Unknown command.");
            return false;
        }
        return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /**
     * Ignores the holder and always makes a chest inventory, unlike Bukkit, whose inventories keep
     * the holder they were created with.
     */
    public Inventory createInventory(Player holder, int size, String title) {
        return new Inventory(InventoryType.CHEST, size, title);
    }

    public String getBukkitVersion() {
        return bukkitVersion;
    }

    public void setBukkitVersion(String bukkitVersion) {
        this.bukkitVersion = bukkitVersion;
    }
}
