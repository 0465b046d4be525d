/* Stand-in for the Bukkit 1.8 API (the real server can't be had here): the server console as a command sender. */
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {
	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().print(message);
	}
}
