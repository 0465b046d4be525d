/*
 * Stand-in for the Minecraft server's console (no server can be had here). It does the server's
 * part: loads the plug-in named in plugin.yml on the class path, enables it, ticks the scheduler
 * 20 times a second and turns each typed line into one action:
 *   join NAME | op NAME | perm NAME NODE | NAME /venientoptions ARGS | /venientoptions ARGS
 *   NAME says TEXT | NAME clicks SLOT | NAME rightclicks OTHER | look NAME | wait TICKS | stop
 * Lines and ticks run on one thread; the end of input stops the server.
 */
package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;

/**
 * Reads typed lines on a daemon thread into a queue, and the main loop waits for a line only until
 * the next 50 ms tick is due, so each line is handled between ticks. If ticks fall behind, the
 * wait is zero and the missed ticks run back to back. "wait N" runs N ticks at once with no pause.
 * A line that throws is printed and skipped, and only "stop" or the end of input ends the loop.
 */
public class Console {
	private final Server server;
	private final JavaPlugin plugin;

	public Console(File pluginsFolder, PrintStream out) throws ReflectiveOperationException {
		server = new Server(pluginsFolder, out);
		PluginDescriptionFile description = new PluginDescriptionFile(Console.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		server.enable(plugin);
	}

	public static void main(String[] args) throws Exception {
		Console console = new Console(new File("plugins"), System.out);
		BlockingQueue<String> lines = new LinkedBlockingQueue<>();
		Thread reader = new Thread(() -> {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					lines.add(line);
				}
			} catch (java.io.IOException e) {
				e.printStackTrace();
			}
			lines.add("stop");
		});
		reader.setDaemon(true);
		reader.start();
		long nextTick = System.nanoTime();
		while (true) {
			String line = lines.poll(Math.max(0, nextTick - System.nanoTime()), TimeUnit.NANOSECONDS);
			if (line == null) {
				console.server.getScheduler().tick();
				nextTick += 50_000_000L;
			} else if (!console.handle(line)) {
				return;
			}
		}
	}

	public Server getServer() {
		return server;
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}

	/** Runs one typed line; false once the server has stopped. */
	public boolean handle(String line) {
		String[] words = line.trim().split(" +", 3);
		try {
			if (words[0].startsWith("/")) {
				server.dispatchCommand(server.getConsoleSender(), line.trim().substring(1));
			} else if (words[0].equals("stop")) {
				plugin.setEnabled(false);
				return false;
			} else if (words[0].equals("wait")) {
				for (int i = Integer.parseInt(words[1]); i > 0; i--) {
					server.getScheduler().tick();
				}
			} else if (words[0].equals("join")) {
				server.join(words[1]);
			} else if (words[0].equals("op")) {
				server.setOp(words[1]);
			} else if (words[0].equals("perm")) {
				server.grant(words[1], words[2]);
			} else if (words[0].equals("look")) {
				look(online(words[1]));
			} else if (words[1].startsWith("/")) {
				server.dispatchCommand(online(words[0]), line.trim().substring(words[0].length()).trim().substring(1));
			} else if (words[1].equals("says")) {
				server.chat(online(words[0]), words[2]);
			} else if (words[1].equals("clicks")) {
				server.click(online(words[0]), Integer.parseInt(words[2]));
			} else if (words[1].equals("rightclicks")) {
				server.interact(online(words[0]), online(words[2]));
			} else {
				server.print("Unknown line: " + line);
			}
		} catch (RuntimeException e) {
			server.print("Could not run \"" + line + "\": " + e);
		}
		return true;
	}

	private Player online(String name) {
		Player player = server.getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return player;
	}

	private void look(Player player) {
		server.print(player.getName() + " at " + player.getLocation() + ", allow-flight " + player.getAllowFlight());
		for (PotionEffect effect : player.getActivePotionEffects()) {
			server.print("  effect " + effect.getType().getName() + " amplifier " + effect.getAmplifier() + " for " + effect.getDuration() + " ticks");
		}
		for (Player other : server.getOnlinePlayers()) {
			if (!player.canSee(other)) {
				server.print("  hidden " + other.getName());
			}
		}
		if (player.getPassenger() instanceof Player) {
			server.print("  passenger " + ((Player) player.getPassenger()).getName());
		}
		Inventory inventory = player.getOpenInventory();
		if (inventory != null) {
			server.print("  inventory \"" + inventory.getName() + "\", " + inventory.getSize() + " slots");
			for (int slot = 0; slot < inventory.getSize(); slot++) {
				ItemStack item = inventory.getItem(slot);
				if (item != null) {
					server.print("  slot " + slot + " " + item.getType() + ":" + item.getDurability() + " \"" + item.getItemMeta().getDisplayName() + "\" " + item.getItemMeta().getLore());
				}
			}
		}
	}
}
