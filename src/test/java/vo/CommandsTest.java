/*
 * Sends /venientoptions through the console and checks what is printed. It covers the menu layout
 * and permission gate of open, a reload that picks up edited config.yml and messages.yml, setspawn
 * writing the Spawn section once, and the usage line shown to the console. Each run call returns
 * only what was printed since the previous call, so every assertion sees a single step's output.
 */
package vo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class CommandsTest extends PluginHarness {

	@Test
	void openShowsTheWholeMenu() throws Exception {
		// op gives Alice every permission. The default row has visibility, chat, speed and mount
		// on and fly, join message and join effect off.
		String out = run("join Alice", "op Alice", "Alice /venientoptions open", "look Alice");
		assertTrue(out.contains("inventory \"Options\", 36 slots"));
		assertTrue(out.contains("slot 10 EYE_OF_ENDER:0 \"Player visibility\" [Show or hide the other players., Status: Enabled]"));
		assertTrue(out.contains("slot 15 FEATHER:0 \"Fly\" [Fly around the lobby., Status: Disabled]"));
		assertTrue(out.contains("slot 16 WOOL:14 \"Join effect\""));
		// Each indicator sits nine slots below its item (10→19 … 16→25), so slots 19–22 show the
		// four true defaults and 23–25 the three false ones.
		for (int slot = 19; slot <= 22; slot++) {
			assertTrue(out.contains("slot " + slot + " SKULL_ITEM:3 \"Enabled\" [Click the item above to turn it off.]"));
		}
		for (int slot = 23; slot <= 25; slot++) {
			assertTrue(out.contains("slot " + slot + " SKULL_ITEM:3 \"Disabled\" [Click the item above to turn it on.]"));
		}
		assertTrue(out.contains("slot 31 BARRIER:0 \"Close\" [Close this menu.]"));
		assertTrue(out.contains("slot 4 SKULL_ITEM:3 \"Your profile\""));
		// Opening the menu plays WOLF_PANT to the opener.
		assertTrue(out.contains("[Alice] sound WOLF_PANT"));
	}

	@Test
	void openWithoutProfileLeavesItsSlotEmpty() throws Exception {
		// Set only in memory, with no reload, so the test relies on the menu reading this key each
		// time it opens.
		main.getConfig().set("Inventory.Profile.Enable", false);
		String out = run("join Alice", "op Alice", "Alice /venientoptions open", "look Alice");
		assertFalse(out.contains("slot 4 "));
		assertTrue(out.contains("slot 31 BARRIER"));
	}

	@Test
	void openNeedsOpOrPermission() throws Exception {
		// Bob is neither op nor holder of vop.open. He gets the refusal text and NOTE_SNARE_DRUM,
		// and no inventory opens.
		String refused = run("join Bob", "Bob /venientoptions open", "look Bob");
		assertTrue(refused.contains("[Bob] [VenientOptions] You do not have permission to use this command."));
		assertTrue(refused.contains("[Bob] sound NOTE_SNARE_DRUM"));
		assertFalse(refused.contains("inventory"));
		// vop.open alone is enough to open the menu.
		assertTrue(run("perm Bob vop.open", "Bob /venientoptions open", "look Bob").contains("inventory \"Options\""));
	}

	@Test
	void reloadReadsBothFilesAgain() throws Exception {
		Path folder = plugins.resolve("VenientOptions");
		run("join Alice", "perm Alice vop.reload", "perm Alice vop.open", "perm Alice vop.fly.use");
		// Both files are changed on disk after startup, so the new texts can only arrive through
		// reload. Clicking slot 15 with vop.fly.use then turns fly on and prints the edited
		// message.
		Files.write(folder.resolve("messages.yml"), new String(Files.readAllBytes(folder.resolve("messages.yml")), "UTF-8")
				.replace("Fly has been enabled.", "Up you go!").getBytes("UTF-8"));
		Files.write(folder.resolve("config.yml"), new String(Files.readAllBytes(folder.resolve("config.yml")), "UTF-8")
				.replace("'&b&lOptions'", "'&b&lSettings'").getBytes("UTF-8"));
		String out = run("Alice /venientoptions reload", "Alice /venientoptions open", "Alice clicks 15", "look Alice");
		assertTrue(out.contains("[Alice] [VenientOptions] The config.yml and message.yml has been loaded successfully"));
		assertTrue(out.contains("[Alice] Up you go!"));
		assertTrue(out.contains("inventory \"Settings\""));
	}

	@Test
	void reloadIsIgnoredWithoutPermission() throws Exception {
		// Without permission the reload gives no success line.
		assertFalse(run("join Bob", "Bob /venientoptions reload").contains("loaded successfully"));
	}

	@Test
	void setspawnStoresThePositionOnce() throws Exception {
		String out = run("join Alice", "op Alice", "Alice /venientoptions setspawn");
		assertTrue(out.contains("[Alice] [VenientOptions] You have correctly set the spawn to spawn the WoolDrop"));
		String config = new String(Files.readAllBytes(plugins.resolve("VenientOptions/config.yml")), "UTF-8");
		// Alice's join position (0, 64, 0 in world, yaw and pitch 0) is written as doubles in the
		// order X, Y, Z, World, Yaw, Pitch.
		assertTrue(config.contains("Spawn:\n  X: 0.0\n  Y: 64.0\n  Z: 0.0\n  World: world\n  Yaw: 0.0\n  Pitch: 0.0\n"));
		// A second setspawn is refused once Spawn exists.
		assertTrue(run("Alice /venientoptions setspawn").contains("[Alice] [VenientOptions] You already have a set spawn!"));
		// Bob has no permission and receives no message at all.
		assertFalse(run("join Bob", "Bob /venientoptions setspawn").contains("[Bob]"));
	}

	@Test
	void theConsoleIsShownTheUsage() throws Exception {
		String out = run("/venientoptions open");
		// endsWith checks that the usage line is the last thing printed.
		assertTrue(out.endsWith("/venientoptions <open|reload|setspawn>\n"));
	}
}
