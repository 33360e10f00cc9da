// Stand-in for the Bukkit API, not the real Minecraft server: an entity's place, name, flags and passengers.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {

    private final EntityType type;
    private Location location;
    private String customName;
    private boolean customNameVisible;
    private boolean glowing;
    private boolean silent;
    private boolean gravity = true;
    private final List<Entity> passengers = new ArrayList<>();

    public Entity(EntityType type, Location location) {
        this.type = type;
        this.location = location;
    }

    public EntityType getType() {
        return type;
    }

    public Location getLocation() {
        return location.clone();
    }

    public World getWorld() {
        return location.getWorld();
    }

    public boolean teleport(Location location) {
        this.location = location.clone();
        return true;
    }

    public void remove() {
        getWorld().getEntities().remove(this);
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }

    public boolean isGlowing() {
        return glowing;
    }

    public void setGlowing(boolean glowing) {
        this.glowing = glowing;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public boolean hasGravity() {
        return gravity;
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    public List<Entity> getPassengers() {
        return new ArrayList<>(passengers);
    }

    /**
     * Only appends to the list, with no check for duplicates, unlike Bukkit, where the passenger
     * also starts riding this entity.
     */
    public boolean addPassenger(Entity passenger) {
        return passengers.add(passenger);
    }
}
