/* Stand-in for the Bukkit 1.8 API (the real server can't be had here): a command with its usage text. */
package org.bukkit.command;

public class Command {
	private final String name;
	private final String usage;

	public Command(String name, String usage) {
		this.name = name;
		this.usage = usage;
	}

	public String getUsage() {
		return usage;
	}
}
