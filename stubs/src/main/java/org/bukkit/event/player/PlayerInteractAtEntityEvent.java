// Stand-in for the Bukkit API, not the real Minecraft server: a player right-clicks an entity with one hand.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.inventory.EquipmentSlot;

public class PlayerInteractAtEntityEvent extends Event {

    private final Player player;
    private final Entity clickedEntity;
    private final EquipmentSlot hand;

    public PlayerInteractAtEntityEvent(Player player, Entity clickedEntity, EquipmentSlot hand) {
        this.player = player;
        this.clickedEntity = clickedEntity;
        this.hand = hand;
    }

    public Player getPlayer() {
        return player;
    }

    public Entity getRightClicked() {
        return clickedEntity;
    }

    public EquipmentSlot getHand() {
        return hand;
    }
}
