/*
 * Before each test, Bob joins, then Alice, who is op, opens the menu. Each test clicks an option
 * item and checks the chat message, the sound, the indicator head nine slots below, and the flags
 * stored in the table. Clicks within the cooldown are refused, so every repeat click first waits
 * 60 ticks. The cooldown test shows that 20 ticks take one second off the wait (3 → 2), so 60
 * ticks cover the default 3 seconds. Turning an option on plays LEVEL_UP and turning it off plays
 * CLICK, in every test here.
 */
package vo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;

import org.bukkit.Bukkit;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GuiListenerTest extends PluginHarness {

	@BeforeEach
	void openTheMenu() throws Exception {
		run("join Bob", "join Alice", "op Alice", "Alice /venientoptions open");
	}

	/** Clicks the slot, then again once the cooldown is over, giving both outputs with a look after each. */
	String[] clickTwice(int slot) throws Exception {
		// The two run calls give separate outputs for the first and the second click. The wait 60
		// clears the three-second cooldown before the second click.
		return new String[] { run("Alice clicks " + slot, "look Alice"), run("wait 60", "Alice clicks " + slot, "look Alice") };
	}

	/**
	 * Passes the whole output as the failure message, so a failing assertion shows everything that
	 * was printed.
	 */
	void assertToggled(String out, String message, String sound, int indicator, String state) {
		assertTrue(out.contains("[Alice] " + message), out);
		assertTrue(out.contains("[Alice] sound " + sound), out);
		assertTrue(out.contains("slot " + indicator + " SKULL_ITEM:3 \"" + state + "\""), out);
	}

	@Test
	void flyTogglesAllowFlight() throws Exception {
		String[] out = clickTwice(15);
		assertToggled(out[0], "Fly has been enabled.", "LEVEL_UP", 24, "Enabled");
		assertTrue(out[0].contains("allow-flight true"));
		assertToggled(out[1], "Fly has been disabled.", "CLICK", 24, "Disabled");
		assertTrue(out[1].contains("allow-flight false"));
		// Two clicks return fly to its default. A third click after the cooldown sets the fifth
		// value, FLY, to true.
		assertEquals("true true true true false false false", flags("Alice"));
		run("wait 60", "Alice clicks 15");
		assertEquals("true true true true true false false", flags("Alice"));
	}

	@Test
	void joinEffectTogglesItsFlag() throws Exception {
		String[] out = clickTwice(16);
		assertToggled(out[0], "The join effect has been enabled.", "LEVEL_UP", 25, "Enabled");
		assertToggled(out[1], "The join effect has been disabled.", "CLICK", 25, "Disabled");
		run("wait 60", "Alice clicks 16");
		assertEquals("true true true true false false true", flags("Alice"));
	}

	@Test
	void visibilityHidesAndShowsEveryone() throws Exception {
		// Visibility starts enabled, so the first click hides Bob. The second click shows him
		// again, and look then lists no hidden player.
		String[] out = clickTwice(10);
		assertToggled(out[0], "Players are now hidden.", "CLICK", 19, "Disabled");
		assertTrue(out[0].contains("hidden Bob"));
		assertToggled(out[1], "Players are visible again.", "LEVEL_UP", 19, "Enabled");
		assertFalse(out[1].contains("hidden"));
		run("wait 60", "Alice clicks 10");
		assertEquals("false true true true false false false", flags("Alice"));
	}

	@Test
	void joinMessageTogglesTheGreeting() throws Exception {
		String[] out = clickTwice(14);
		assertToggled(out[0], "Your join message has been enabled.", "LEVEL_UP", 23, "Enabled");
		assertToggled(out[1], "Your join message has been disabled.", "CLICK", 23, "Disabled");
		run("wait 60", "Alice clicks 14");
		assertEquals("true true true true false true false", flags("Alice"));
		// With MESSAGEJOIN stored true, Alice rejoining broadcasts the greeting, and Bob sees it.
		assertTrue(run("join Alice").contains("[Bob] [+] A member has joined the server!"));
	}

	@Test
	void chatTogglesAndMutesTheSpeaker() throws Exception {
		String[] out = clickTwice(11);
		assertToggled(out[0], "Chat has been disabled.", "CLICK", 20, "Disabled");
		assertToggled(out[1], "Chat has been enabled.", "LEVEL_UP", 20, "Enabled");
		run("wait 60", "Alice clicks 11");
		assertEquals("true false true true false false false", flags("Alice"));
		// Alice's chat is now off. Her own line is refused with a notice and is not shown to her,
		// though Bob still gets it. Bob's line is not delivered to Alice.
		String said = run("Alice says hello", "Bob says hi");
		assertTrue(said.contains("[Alice] Your chat is disabled, turn it on in the options menu."));
		assertFalse(said.contains("[Alice] <Alice> hello"));
		assertTrue(said.contains("[Bob] <Alice> hello"));
		assertFalse(said.contains("[Alice] <Bob> hi"));
		assertTrue(said.contains("[Bob] <Bob> hi"));
		// a line that another plug-in's listener cancelled stays cancelled
		AsyncPlayerChatEvent muted = new AsyncPlayerChatEvent(Bukkit.getServer().getPlayer("Bob"), "hi", new HashSet<>(Bukkit.getOnlinePlayers()));
		muted.setCancelled(true);
		assertTrue(Bukkit.getPluginManager().callEvent(muted).isCancelled());
	}

	@Test
	void mountTogglesRiding() throws Exception {
		// Mount is on by default, so right-clicking Bob seats Alice on him.
		String rode = run("Alice rightclicks Bob", "look Bob");
		assertTrue(rode.contains("passenger Alice"));
		String[] out = clickTwice(13);
		assertToggled(out[0], "Mount has been disabled.", "CLICK", 22, "Disabled");
		assertToggled(out[1], "Mount has been enabled.", "LEVEL_UP", 22, "Enabled");
		run("wait 60", "Alice clicks 13");
		assertEquals("true true true false false false false", flags("Alice"));
		// With MOUNT false, the right-click is refused with a message naming the target, and no
		// passenger is set.
		String refused = run("join Bob", "Alice rightclicks Bob", "look Bob");
		assertTrue(refused.contains("[Alice] You have mount disabled, you cannot ride Bob."));
		assertFalse(refused.contains("passenger"));
	}

	@Test
	void speedTogglesTheEffect() throws Exception {
		String[] out = clickTwice(12);
		assertToggled(out[0], "Speed has been disabled.", "CLICK", 21, "Disabled");
		assertFalse(out[0].contains("effect SPEED"));
		assertToggled(out[1], "Speed has been enabled.", "LEVEL_UP", 21, "Enabled");
		// Enabling speed applies SPEED with amplifier 2 for 1000000 ticks. After disabling, look
		// lists no SPEED effect.
		assertTrue(out[1].contains("effect SPEED amplifier 2 for 1000000 ticks"));
		run("wait 60", "Alice clicks 12");
		assertEquals("true true false true false false false", flags("Alice"));
	}

	@Test
	void aSecondClickWithinTheCooldownIsRefusedWithTheSecondsLeft() throws Exception {
		run("op Bob", "Bob /venientoptions open");
		// Trace: Alice turns fly on at tick 0, and Bob's click on the same item is not blocked by
		// hers, so cooldowns are per player. Alice's repeat click at tick 0 gets "Wait 3", and at
		// tick 20 it gets "Wait 2". At tick 40 her click on item 12 still works while fly is
		// cooling down, so the cooldown is per option, and an immediate repeat gets "Wait 3". At
		// tick 60 fly can be clicked again.
		assertTrue(run("Alice clicks 15", "Bob clicks 15", "Alice clicks 15").contains("[Alice] Wait 3 seconds before using this option again."));
		assertTrue(run("wait 20", "Alice clicks 15").contains("[Alice] Wait 2 seconds"));
		assertTrue(run("wait 20", "Alice clicks 12", "Alice clicks 12").contains("[Alice] Wait 3 seconds"));
		assertEquals("true true false true true false false", flags("Alice"));
		String back = run("wait 20", "Alice clicks 15", "Bob clicks 15");
		assertTrue(back.contains("[Alice] Fly has been disabled."));
		assertTrue(back.contains("[Bob] Fly has been disabled."));
	}

	@Test
	void withoutTheFeaturePermissionTheNopermsIndicatorShows() throws Exception {
		// Bob can open the menu but lacks vop.fly.use. His click plays NOTE_PLING, the lore and
		// indicator read No permission, and the flag stays false.
		String out = run("perm Bob vop.open", "Bob /venientoptions open", "Bob clicks 15", "look Bob");
		assertTrue(out.contains("[Bob] sound NOTE_PLING"));
		assertTrue(out.contains("slot 15 FEATHER:0 \"Fly\" [Fly around the lobby., Status: No permission]"));
		assertTrue(out.contains("slot 24 SKULL_ITEM:3 \"No permission\" [You cannot use this option.]"));
		assertFalse(out.contains("Fly has been"));
		assertEquals("true true true true false false false", flags("Bob"));
		// A refused click still starts the cooldown.
		assertTrue(run("Bob clicks 15").contains("[Bob] Wait 3 seconds"));
	}

	@Test
	void openingSetsEachIndicatorFromPermissionAndFlag() throws Exception {
		// Bob's FLY is stored true before he opens the menu. With the fly and speed permissions,
		// those two indicators follow the stored flags (fly true, speed true by default). The
		// other five show No permission whatever their flags.
		store("Bob", "FLY", true);
		String out = run("perm Bob vop.open", "perm Bob vop.fly.use", "perm Bob vop.speed.use", "Bob /venientoptions open", "look Bob");
		assertTrue(out.contains("slot 24 SKULL_ITEM:3 \"Enabled\""));
		assertTrue(out.contains("slot 21 SKULL_ITEM:3 \"Enabled\""));
		for (int slot : new int[] { 19, 20, 22, 23, 25 }) {
			assertTrue(out.contains("slot " + slot + " SKULL_ITEM:3 \"No permission\""), "slot " + slot);
		}
	}

	@Test
	void closeAndProfileCloseTheMenuAndNoClickTakesAnItem() throws Exception {
		// Neither the click on an indicator nor the click on slot 0 moves an item: nothing is
		// taken, and the head stays in slot 19.
		String held = run("Alice clicks 19", "Alice clicks 0", "look Alice");
		assertFalse(held.contains("takes"));
		assertTrue(held.contains("slot 19 SKULL_ITEM:3"));
		// Close plays NOTE_PLING and shuts the menu. The profile head plays NOTE_BASS and also
		// shuts it.
		String closed = run("Alice clicks 31", "look Alice");
		assertTrue(closed.contains("[Alice] sound NOTE_PLING"));
		assertFalse(closed.contains("inventory"));
		String profile = run("Alice /venientoptions open", "Alice clicks 4", "look Alice");
		assertTrue(profile.contains("[Alice] sound NOTE_BASS"));
		assertFalse(profile.contains("inventory"));
	}
}
