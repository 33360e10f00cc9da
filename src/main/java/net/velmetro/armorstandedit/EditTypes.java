/*
 * The parts of an armor stand a player can edit; enabling edit mode starts at HEAD.
 */
package net.velmetro.armorstandedit;

public enum EditTypes {
    HEAD,
    BODY,
    LEFT_LEG,
    RIGHT_LEG,
    LEFT_ARM,
    RIGHT_ARM,
    MOVEMENT
}
