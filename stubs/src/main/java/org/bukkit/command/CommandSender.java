/* Stand-in for the Bukkit 1.8 API (the real server can't be had here): whoever can type a command. */
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
