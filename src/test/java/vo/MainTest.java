/*
 * Follows the plug-in through enable and disable, driven from the console. It checks the startup
 * lines and the database table, the registered command, the files written to the data folder and
 * the shutdown line. It also checks that a restart keeps edited files while missing keys fall back
 * to the bundled defaults, and that an unreachable database still lets the plug-in start.
 */
package vo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import server.Console;

class MainTest extends PluginHarness {

	@Test
	void enableConnectsRegistersAndWritesItsFilesThenDisableSaysGoodbye() throws Exception {
		String out = run("join Alice", "/venientoptions open");
		assertTrue(out.contains("[VenientOptions] The plugin was activated correctly"));
		assertTrue(out.contains("Plugin connected with MySQL!"));
		assertTrue(out.contains("PlaceHolderAPI and Multiverse-Core plugins are disabled"));
		// the table exists and the join listener filled it; the command answers
		assertEquals("true true true true false false false", flags("Alice"));
		assertTrue(out.contains("/venientoptions <open|reload|setspawn>"));
		Path folder = plugins.resolve("VenientOptions");
		// Inventory.Cooldown of 3 is the bundled default that the cooldown tests in
		// GuiListenerTest depend on.
		assertTrue(Files.readAllLines(folder.resolve("config.yml")).contains("  Cooldown: 3"));
		assertTrue(Files.exists(folder.resolve("messages.yml")));
		assertTrue(run("stop").contains("[VenientOptions] The plugin was desactivated correctly"));
	}

	@Test
	void aRestartKeepsTheFilesTheOwnerEdited() throws Exception {
		Path folder = plugins.resolve("VenientOptions");
		// Both files are overwritten while the server runs, and stop then start enables the
		// plug-in again from them.
		Files.write(folder.resolve("config.yml"), "Inventory:\n  Cooldown: 9\n".getBytes("UTF-8"));
		Files.write(folder.resolve("messages.yml"), "Message:\n  Cooldown: kept\n".getBytes("UTF-8"));
		stop();
		start();
		assertEquals(9, main.getConfig().getInt("Inventory.Cooldown"));
		assertEquals("kept", Main.messagescustom.getString("Message.Cooldown"));
		// keys absent from the file still come from the bundled defaults
		assertEquals(36, main.getConfig().getInt("Inventory.Size"));
	}

	@Test
	void anUnreachableDatabaseIsReportedAndTheRestStillStarts() throws Exception {
		Path config = plugins.resolve("VenientOptions").resolve("config.yml");
		// Port 1 makes the connection attempt fail.
		Files.write(config, new String(Files.readAllBytes(config), "UTF-8").replace("port: 3306", "port: 1").getBytes("UTF-8"));
		stop();
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Built by hand rather than through start, because start empties the table through
		// getMySQL and would fail without a connection.
		Console down = new Console(plugins.toFile(), new PrintStream(printed, true, "UTF-8"));
		down.handle("/venientoptions open");
		down.handle("stop");
		String out = printed.toString("UTF-8");
		assertTrue(out.contains("[VenientOptions] Error connecting to MYSQL!"));
		// The command is still registered without a database.
		assertTrue(out.contains("/venientoptions <open|reload|setspawn>"));
		assertTrue(out.contains("[VenientOptions] The plugin was desactivated correctly"));
	}
}
