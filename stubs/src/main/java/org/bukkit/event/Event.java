// Stand-in for the Bukkit API, not the real Minecraft server: what the server hands to listeners; one a listener may cancel.
package org.bukkit.event;

public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
