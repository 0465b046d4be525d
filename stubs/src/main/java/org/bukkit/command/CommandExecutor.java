/* Stand-in for the Bukkit 1.8 API (the real server can't be had here): runs a plug-in's command. */
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
