// Stand-in for the Bukkit API, not the real Minecraft server: runs repeating tasks as the server's ticks pass.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

    private final Map<Integer, Task> tasks = new LinkedHashMap<>();
    private int nextId = 1;
    private long currentTick;

    /**
     * The task first runs on the tick that comes delay ticks from now (the next tick for a delay of 0 or
     * 1), then every period ticks. Returns the task id.
     */
    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable runnable, long delay, long period) {
        tasks.put(nextId, new Task(runnable, currentTick + delay, Math.max(period, 1)));
        return nextId++;
    }

    /**
     * Runs the task once, on the next tick.
     */
    public void runTask(JavaPlugin plugin, Runnable runnable) {
        int id = nextId;
        scheduleSyncRepeatingTask(plugin, () -> {
            cancelTask(id);
            runnable.run();
        }, 0, 1);
    }

    public void cancelTask(int taskId) {
        tasks.remove(taskId);
    }

    /**
     * Lets the ticks pass, running the tasks that are due on each.
     */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            currentTick++;
            for (int id : new ArrayList<>(tasks.keySet())) {
                Task task = tasks.get(id);
                if (task != null && task.nextRun <= currentTick) {
                    task.nextRun = currentTick + task.period;
                    task.runnable.run();
                }
            }
        }
    }

    private static final class Task {

        private final Runnable runnable;
        private final long period;
        private long nextRun;

        private Task(Runnable runnable, long nextRun, long period) {
            this.runnable = runnable;
            this.nextRun = nextRun;
            this.period = period;
        }
    }
}
