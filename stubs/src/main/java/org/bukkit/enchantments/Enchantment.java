// Stand-in for the Bukkit API, not the real Minecraft server: an enchantment, known by its key.
package org.bukkit.enchantments;

public class Enchantment {

    public static final Enchantment ARROW_DAMAGE = new Enchantment("power");

    private final String key;

    private Enchantment(String key) {
        this.key = key;
    }

    @Override
    public String toString() {
        return key;
    }
}
