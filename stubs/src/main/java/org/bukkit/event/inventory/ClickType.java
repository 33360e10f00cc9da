// Stand-in for the Bukkit API, not the real Minecraft server: the button or key of a click.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT,
    RIGHT,
    SHIFT_LEFT,
    SHIFT_RIGHT,
    NUMBER_KEY;

    public boolean isShiftClick() {
        return this == SHIFT_LEFT || this == SHIFT_RIGHT;
    }
}
