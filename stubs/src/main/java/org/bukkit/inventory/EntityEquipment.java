// Stand-in for the Bukkit API, not the real Minecraft server: what an armor stand wears and holds. Getters give copies, AIR when
// empty; setting null empties the slot.
package org.bukkit.inventory;

import org.bukkit.Material;

public class EntityEquipment {

    private final ItemStack[] items = new ItemStack[6];

    private ItemStack get(int slot) {
        return items[slot] == null ? new ItemStack(Material.AIR) : items[slot].clone();
    }

    private void set(int slot, ItemStack item) {
        items[slot] = item == null ? null : item.clone();
    }

    public ItemStack getHelmet() {
        return get(0);
    }

    public void setHelmet(ItemStack helmet) {
        set(0, helmet);
    }

    public ItemStack getChestplate() {
        return get(1);
    }

    public void setChestplate(ItemStack chestplate) {
        set(1, chestplate);
    }

    public ItemStack getLeggings() {
        return get(2);
    }

    public void setLeggings(ItemStack leggings) {
        set(2, leggings);
    }

    public ItemStack getBoots() {
        return get(3);
    }

    public void setBoots(ItemStack boots) {
        set(3, boots);
    }

    public ItemStack getItemInMainHand() {
        return get(4);
    }

    public void setItemInMainHand(ItemStack item) {
        set(4, item);
    }

    public ItemStack getItemInOffHand() {
        return get(5);
    }

    public void setItemInOffHand(ItemStack item) {
        set(5, item);
    }
}
