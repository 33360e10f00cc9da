package net.velmetro.armorstandedit.gui;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Builds an ItemStack in one chain. It works on a copy, so the stack it was given never changes.
 */
public class ItemBuilder {

    private ItemStack itemStack;
    private ItemMeta itemMeta;

    public ItemBuilder() {
        this(new ItemStack(Material.AIR), null);
    }

    /**
     * A null meta starts from the stack's own.
     */
    public ItemBuilder(ItemStack itemStack, ItemMeta itemMeta) {
        this.itemStack = itemStack.clone();
        this.itemMeta = itemMeta == null ? this.itemStack.getItemMeta() : itemMeta;
    }

    public ItemBuilder type(Material material) {
        itemStack.setType(material);
        if(itemMeta == null) {
            itemMeta = itemStack.getItemMeta();
        }
        return this;
    }

    public ItemBuilder name(String name) {
        itemMeta.setDisplayName(name);
        return this;
    }

    public ItemBuilder lore(String... lore) {
        itemMeta.setLore(Arrays.asList(lore));
        return this;
    }

    /**
     * Any enchantment on any item, at any level; the toggle and part items wear it as a glint.
     */
    public ItemBuilder enchant(Enchantment enchantment, int level) {
        itemMeta.addEnchant(enchantment, level, true);
        return this;
    }

    public ItemStack build() {
        itemStack.setItemMeta(itemMeta);
        return itemStack;
    }
}
