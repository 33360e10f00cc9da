package net.velmetro.armorstandedit.gui;

/**
 * The sizes of a chest screen, nine slots a row.
 */
public enum InventoryRows {
    ROW1(9),
    ROW3(27);

    private int size;

    InventoryRows(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }
}
