/*
 * Records armor stand settings as deferred actions and applies them to a newly spawned stand. Each
 * public setter wraps one ArmorStand call in a Consumer, appends it through set and returns the
 * builder, so calls chain and nothing touches the world until spawnEntity. spawnEntity spawns at
 * the stored location and then runs the recorded actions in the order they were added. If the same
 * setter is called twice, the later value wins because it runs last.
 */
package net.velmetro.armorstandedit.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.EulerAngle;

/**
 * Collects the settings of an armor stand; spawnEntity() spawns it at the location with all of them.
 */
public class ArmorstandBuilder {

    /**
     * Kept as passed to the constructor; its world decides where spawnEntity spawns, so it must
     * have a non-null world.
     */
    private Location location;
    /**
     * Ordered and allowing repeats; if it is empty, the stand keeps whatever state spawnEntity
     * gives it.
     */
    private List<Consumer<ArmorStand>> settings = new ArrayList<>();

    public ArmorstandBuilder(Location location) {
        this.location = location;
    }

    /**
     * Shared by every public setter; it only appends, so no setting takes effect before
     * spawnEntity.
     */
    private ArmorstandBuilder set(Consumer<ArmorStand> setting) {
        settings.add(setting);
        return this;
    }

    public ArmorstandBuilder arms(boolean arms) {
        return set(armorStand -> armorStand.setArms(arms));
    }

    public ArmorstandBuilder basePlate(boolean basePlate) {
        return set(armorStand -> armorStand.setBasePlate(basePlate));
    }

    public ArmorstandBuilder glowing(boolean glowing) {
        return set(armorStand -> armorStand.setGlowing(glowing));
    }

    public ArmorstandBuilder gravity(boolean gravity) {
        return set(armorStand -> armorStand.setGravity(gravity));
    }

    public ArmorstandBuilder showName(boolean showName) {
        return set(armorStand -> armorStand.setCustomNameVisible(showName));
    }

    public ArmorstandBuilder silent(boolean silent) {
        return set(armorStand -> armorStand.setSilent(silent));
    }

    public ArmorstandBuilder small(boolean small) {
        return set(armorStand -> armorStand.setSmall(small));
    }

    public ArmorstandBuilder visible(boolean visible) {
        return set(armorStand -> armorStand.setVisible(visible));
    }

    /**
     * The item is captured now but only handed to the stand's equipment when spawnEntity runs the
     * action; the other equipment setters below work the same way.
     */
    public ArmorstandBuilder boots(ItemStack boots) {
        return set(armorStand -> armorStand.getEquipment().setBoots(boots));
    }

    public ArmorstandBuilder leggings(ItemStack leggings) {
        return set(armorStand -> armorStand.getEquipment().setLeggings(leggings));
    }

    public ArmorstandBuilder chestplate(ItemStack chestplate) {
        return set(armorStand -> armorStand.getEquipment().setChestplate(chestplate));
    }

    public ArmorstandBuilder helmet(ItemStack helmet) {
        return set(armorStand -> armorStand.getEquipment().setHelmet(helmet));
    }

    public ArmorstandBuilder itemInMainHand(ItemStack item) {
        return set(armorStand -> armorStand.getEquipment().setItemInMainHand(item));
    }

    public ArmorstandBuilder itemInOffHand(ItemStack item) {
        return set(armorStand -> armorStand.getEquipment().setItemInOffHand(item));
    }

    /**
     * EulerAngle holds radians, so a quarter turn of the head is new EulerAngle(Math.PI / 2, 0,
     * 0).
     */
    public ArmorstandBuilder headPose(EulerAngle pose) {
        return set(armorStand -> armorStand.setHeadPose(pose));
    }

    public ArmorstandBuilder bodyPose(EulerAngle pose) {
        return set(armorStand -> armorStand.setBodyPose(pose));
    }

    public ArmorstandBuilder leftArmPose(EulerAngle pose) {
        return set(armorStand -> armorStand.setLeftArmPose(pose));
    }

    public ArmorstandBuilder leftLegPose(EulerAngle pose) {
        return set(armorStand -> armorStand.setLeftLegPose(pose));
    }

    public ArmorstandBuilder rightArmPose(EulerAngle pose) {
        return set(armorStand -> armorStand.setRightArmPose(pose));
    }

    public ArmorstandBuilder rightLegPose(EulerAngle pose) {
        return set(armorStand -> armorStand.setRightLegPose(pose));
    }

    public ArmorstandBuilder name(String name) {
        return set(armorStand -> armorStand.setCustomName(name));
    }

    /**
     * The lambda walks the list only when spawnEntity runs, so entities added to the same list
     * after this call but before spawning are also mounted.
     */
    public ArmorstandBuilder passengers(List<Entity> passengers) {
        return set(armorStand -> passengers.forEach(armorStand::addPassenger));
    }

    /**
     * Can be called more than once; each call spawns another stand with the same settings.
     */
    public ArmorStand spawnEntity() {
        // The cast holds because the entity type requested is ARMOR_STAND.
        ArmorStand armorStand = (ArmorStand) location.getWorld().spawnEntity(location, EntityType.ARMOR_STAND);
        // Runs in insertion order, so a pose set twice ends at the value given last.
        settings.forEach(setting -> setting.accept(armorStand));
        return armorStand;
    }
}
