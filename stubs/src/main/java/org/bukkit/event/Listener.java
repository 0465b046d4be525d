/* Stand-in for the Bukkit 1.8 API (the real server can't be had here): a class holding @EventHandler methods. */
package org.bukkit.event;

public interface Listener {
}
