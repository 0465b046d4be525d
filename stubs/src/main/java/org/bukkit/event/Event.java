/* Stand-in for the Bukkit 1.8 API (the real server can't be had here): an event, which a listener may cancel. */
package org.bukkit.event;

public abstract class Event {
	private boolean cancelled;

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
