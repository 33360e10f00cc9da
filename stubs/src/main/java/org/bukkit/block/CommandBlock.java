// Stand-in for the Bukkit API, not the real Minecraft server: a command block's state; update() stores the command in the block.
package org.bukkit.block;

public class CommandBlock extends BlockState {

    private String command;

    CommandBlock(Block block) {
        super(block);
        command = block.command;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public boolean update() {
        block.command = command;
        return true;
    }
}
