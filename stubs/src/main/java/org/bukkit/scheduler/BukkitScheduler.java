/*
 * Stand-in for the Bukkit 1.8 API (the real server can't be had here): a scheduler that counts
 * ticks. The server calls tick() 20 times a second; "async" tasks run on that same thread here.
 */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class BukkitScheduler {
	private final Map<Integer, Task> tasks = new LinkedHashMap<>();
	private int lastId;
	private long currentTick;

	/** First run delay ticks from now (the next tick at the soonest), then every period ticks; once when period is 0. */
	int schedule(Runnable task, long delay, long period) {
		tasks.put(++lastId, new Task(task, currentTick + Math.max(1, delay), period));
		return lastId;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	/** One tick: runs the tasks that are due; one that throws is reported and stays scheduled. */
	public void tick() {
		currentTick++;
		for (Integer id : new ArrayList<>(tasks.keySet())) {
			Task task = tasks.get(id);
			if (task == null || task.nextRun > currentTick) {
				continue;
			}
			if (task.period > 0) {
				task.nextRun += task.period;
			} else {
				cancelTask(id);
			}
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				System.err.println("Task #" + id + " generated an exception");
				e.printStackTrace();
			}
		}
	}

	private static final class Task {
		private final Runnable runnable;
		private long nextRun;
		private final long period;

		Task(Runnable runnable, long nextRun, long period) {
			this.runnable = runnable;
			this.nextRun = nextRun;
			this.period = period;
		}
	}
}
