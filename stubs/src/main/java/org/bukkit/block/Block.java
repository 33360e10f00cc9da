// Stand-in for the Bukkit API, not the real Minecraft server: one block of the world, its material, and the command a command block keeps.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {

    private final int x;
    private final int y;
    private final int z;
    private Material type = Material.AIR;
    String command = "";

    public Block(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getZ() {
        return z;
    }

    public Material getType() {
        return type;
    }

    public void setType(Material type) {
        this.type = type;
        command = "";
    }

    /**
     * A snapshot of the block: a CommandBlock for a command block, else a plain state.
     */
    public BlockState getState() {
        if (type == Material.COMMAND_BLOCK || type == Material.COMMAND) {
            return new CommandBlock(this);
        }
        return new BlockState(this);
    }
}
