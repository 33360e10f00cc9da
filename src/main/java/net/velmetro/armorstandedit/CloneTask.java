/*
 * Makes a copy of an armor stand and keeps it floating in front of a player. The constructor
 * spawns the copy right away at the source's location through ArmorstandBuilder, carrying over its
 * flags, all six equipment slots, all six poses, its custom name and its passengers. Each run of
 * the task turns off the copy's gravity and teleports it three blocks along the player's line of
 * sight. The task is stored in the plugin's clone-task map, and the command cancels it from there
 * when edit mode ends.
 */
package net.velmetro.armorstandedit;

import net.velmetro.armorstandedit.utils.ArmorstandBuilder;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class CloneTask extends BukkitRunnable {

    private ArmorStand armorStand;
    private Player player;

    public CloneTask(Player player, ArmorStand armorStand) {
        this.player = player;
        // The field holds the new spawned stand, not the one passed in. The source stand is only
        // read here.
        this.armorStand = new ArmorstandBuilder(armorStand.getLocation())
                .arms(armorStand.hasArms())
                .basePlate(armorStand.hasBasePlate())
                .glowing(armorStand.isGlowing())
                .gravity(armorStand.hasGravity())
                .showName(armorStand.isCustomNameVisible())
                .silent(armorStand.isSilent())
                .small(armorStand.isSmall())
                .visible(armorStand.isVisible())
                .boots(armorStand.getEquipment().getBoots())
                .leggings(armorStand.getEquipment().getLeggings())
                .chestplate(armorStand.getEquipment().getChestplate())
                .helmet(armorStand.getEquipment().getHelmet())
                .itemInMainHand(armorStand.getEquipment().getItemInMainHand())
                .itemInOffHand(armorStand.getEquipment().getItemInOffHand())
                .headPose(armorStand.getHeadPose())
                .bodyPose(armorStand.getBodyPose())
                .leftArmPose(armorStand.getLeftArmPose())
                .leftLegPose(armorStand.getLeftLegPose())
                .rightArmPose(armorStand.getRightArmPose())
                .rightLegPose(armorStand.getRightLegPose())
                .name(armorStand.getCustomName())
                .passengers(armorStand.getPassengers())
                .spawnEntity();
    }
    @Override
    public void run() {
        // Reapplied on every run, so the copy never falls between teleports.
        armorStand.setGravity(false);
        // The target is the player's location plus their unit look direction times 3. The yaw is
        // turned 180 degrees so the copy faces the player. For example, a player at (0, 64, 0)
        // with yaw -90 and pitch 0 looks along +X. The copy goes to (3, 64, 0) with yaw 90, and it
        // keeps the player's pitch.
        armorStand.teleport(new Location(player.getWorld(),
                player.getLocation().clone().add(player.getLocation().getDirection().multiply(3)).getX(),
                player.getLocation().clone().add(player.getLocation().getDirection().multiply(3)).getY(),
                player.getLocation().clone().add(player.getLocation().getDirection().multiply(3)).getZ(),
                player.getLocation().clone().add(player.getLocation().getDirection().multiply(3)).getYaw()+180,
                player.getLocation().clone().add(player.getLocation().getDirection().multiply(3)).getPitch()));
    }
}
