/*
 * Plugin entry point and holder of the shared per-player edit state. onEnable publishes a static
 * instance, registers the command executor and three event listeners, and keeps the chat listener
 * for later lookup. The getters hand out the live collections themselves, so other classes read
 * and change this state directly.
 */
package net.velmetro.armorstandedit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.velmetro.armorstandedit.gui.GuiListener;
import net.velmetro.armorstandedit.listeners.ChatListener;
import net.velmetro.armorstandedit.listeners.ClickListener;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ArmorstandEdit extends JavaPlugin {

    /**
     * Assigned only in onEnable, so getInstance returns null before the plugin is enabled.
     */
    private static ArmorstandEdit instance;

    /**
     * All four collections are keyed by Player object and are shared by the command, the listeners
     * and the clone tasks.
     */
    private List<Player> editing = new ArrayList<>();
    private HashMap<Player, EditTypes> types = new HashMap<>();
    private HashMap<Player, Float> moveValue = new HashMap<>();
    private HashMap<Player, CloneTask> cloneTasks = new HashMap<>();

    private ChatListener chatListener;

    @Override
    public void onEnable() {
        // Set first, so any code run during the registrations below already finds a non-null
        // instance.
        instance = this;
        chatListener = new ChatListener();
        // getCommand looks the name up in the plugin's descriptor. The command must be declared
        // there for this line to work.
        getCommand("armorstandedit").setExecutor(new ASECommand());
        getServer().getPluginManager().registerEvents(new GuiListener(), this);
        getServer().getPluginManager().registerEvents(chatListener,this);
        getServer().getPluginManager().registerEvents(new ClickListener(),this);
        System.out.println("\u001B[0;33m[ArmorstandEdit] \u001B[0;32mArmorstandEdit has been enabled!\u001B[0m");
    }

    @Override
    public void onDisable() {
        System.out.println("\u001B[0;33m[ArmorstandEdit] \u001B[0;31mArmorstandEdit has been disabled!\u001B[0m");
    }

    public static ArmorstandEdit getInstance() {
        return instance;
    }

    public List<Player> getEditing() {
        return editing;
    }

    public HashMap<Player, EditTypes> getTypes() {
        return types;
    }

    public HashMap<Player, Float> getMoveValue() {
        return moveValue;
    }

    public HashMap<Player, CloneTask> getCloneTasks() {
        return cloneTasks;
    }

    public ChatListener getChatListener() {
        return chatListener;
    }
}
