/* Stand-in for the Bukkit 1.8 API (the real server can't be had here): a task that can schedule and cancel itself. */
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
	private int taskId = -1;

	public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
		taskId = Bukkit.getScheduler().schedule(this, delay, period);
	}

	/** Runs on the ticking thread here, like the scheduler's other tasks. */
	public void runTaskTimerAsynchronously(JavaPlugin plugin, long delay, long period) {
		runTaskTimer(plugin, delay, period);
	}

	public void runTaskLater(JavaPlugin plugin, long delay) {
		taskId = Bukkit.getScheduler().schedule(this, delay, 0);
	}

	public void cancel() {
		Bukkit.getScheduler().cancelTask(taskId);
	}
}
