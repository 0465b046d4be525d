/*
 * Stand-in for the Bukkit 1.8 API (the real server can't be had here): the server, holding its
 * worlds, online players, ops, granted permission nodes and the plug-ins' commands. Whatever a
 * player or the console would see is printed as one line, colour codes stripped.
 */
package org.bukkit;

import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Runs a whole server inside one process. Worlds, players, ops, granted nodes and commands live in
 * maps here. Joining, chatting, clicking and interacting each fire their event through the plug-in
 * manager and then act on the result. Only commands declared in a plug-in's plugin.yml are known,
 * with none of the built-in commands of a Bukkit server.
 */
public class Server {
	private final File pluginsFolder;
	private final PrintStream out;
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Set<String> ops = new HashSet<>();
	private final Map<String, Set<String>> permissions = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final PluginManager pluginManager = new PluginManager();
	private final BukkitScheduler scheduler = new BukkitScheduler();
	private final ConsoleCommandSender console = new ConsoleCommandSender();

	public Server(File pluginsFolder, PrintStream out) {
		this.pluginsFolder = pluginsFolder;
		this.out = out;
		worlds.put("world", new World("world"));
		Bukkit.setServer(this);
	}

	public void print(String line) {
		out.println(ChatColor.stripColor(line));
	}

	public File getPluginsFolder() {
		return pluginsFolder;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase(Locale.ROOT));
	}

	/**
	 * The owner argument is ignored, unlike Bukkit, which keeps it as the inventory's holder.
	 */
	public Inventory createInventory(InventoryHolder owner, int size, String title) {
		return new Inventory(size, title);
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	public Player getPlayer(String name) {
		// Only an exact name matches, unlike Bukkit, which also matches case-insensitively and by
		// name prefix.
		return players.get(name);
	}

	/** Worlds are keyed by lower-case name, so a null name throws as on a real server. */
	public World getWorld(String name) {
		return worlds.get(name.toLowerCase(Locale.ROOT));
	}

	public int broadcastMessage(String message) {
		for (Player player : players.values()) {
			player.sendMessage(message);
		}
		console.sendMessage(message);
		return players.size();
	}

	public boolean isOp(String name) {
		return ops.contains(name);
	}

	public void setOp(String name) {
		ops.add(name);
	}

	public boolean hasGranted(String name, String node) {
		return permissions.containsKey(name) && permissions.get(name).contains(node);
	}

	public void grant(String name, String node) {
		permissions.computeIfAbsent(name, k -> new HashSet<>()).add(node);
	}

	/** Registers the plug-in and the commands its plugin.yml declares, then enables it. */
	public void enable(JavaPlugin plugin) {
		pluginManager.addPlugin(plugin);
		for (Map.Entry<String, Map<String, Object>> command : plugin.getDescription().getCommands().entrySet()) {
			Object usage = command.getValue() == null ? null : command.getValue().get("usage");
			commands.put(command.getKey().toLowerCase(Locale.ROOT), new PluginCommand(command.getKey(), usage == null ? "/<command>" : usage.toString()));
		}
		plugin.setEnabled(true);
	}

	/** A new session of the named player: a fresh player at the world's spawn. */
	public Player join(String name) {
		Player player = new Player(name, new Location(worlds.get("world"), 0, 64, 0));
		players.put(name, player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.COLOR_CHAR + "e" + name + " joined the game");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null && !event.getJoinMessage().isEmpty()) {
			broadcastMessage(event.getJoinMessage());
		}
		return player;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		try {
			return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		} catch (RuntimeException e) {
			e.printStackTrace();
			sender.sendMessage(ChatColor.COLOR_CHAR + "cAn internal error occurred while attempting to perform this command");
			return false;
		}
	}

	public void chat(Player player, String message) {
		Set<Player> recipients = new LinkedHashSet<>(players.values());
		// Listeners can cancel the event or trim the recipients, but the line sent is always the
		// original message as "<name> message", and nothing goes to the console as it would in
		// Bukkit.
		Event event = pluginManager.callEvent(new AsyncPlayerChatEvent(player, message, recipients));
		if (!event.isCancelled()) {
			for (Player recipient : recipients) {
				recipient.sendMessage("<" + player.getName() + "> " + message);
			}
		}
	}

	/** A click in the inventory the player has open; unless a listener cancels it, the item is taken out. */
	public void click(Player player, int slot) {
		Inventory inventory = player.getOpenInventory();
		if (inventory == null) {
			print(player.getName() + " has no inventory open");
			return;
		}
		Event event = pluginManager.callEvent(new InventoryClickEvent(player, inventory, slot));
		if (!event.isCancelled() && inventory.getItem(slot) != null) {
			print(player.getName() + " takes " + inventory.getItem(slot).getType() + " out of slot " + slot);
			inventory.setItem(slot, null);
		}
	}

	public void interact(Player player, Entity clicked) {
		pluginManager.callEvent(new PlayerInteractEntityEvent(player, clicked));
	}
}
