/*
 * Covers what a join does. It checks that the first join creates one row of defaults and that
 * every join applies the stored flags: flight, the speed effect, hiding others and the greeting
 * broadcast. It also checks a notice sent to one particular name, and, once Spawn is set, the
 * teleport and the join effect of lightning and falling wool.
 */
package vo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PlayerJoinTest extends PluginHarness {

	@Test
	void theFirstJoinCreatesOneRowWithTheDefaults() throws Exception {
		// flags joins rows with newlines, so a second row for Alice would break this equality.
		run("join Alice", "join Alice");
		assertEquals("true true true true false false false", flags("Alice"));
	}

	@Test
	void everyJoinAppliesTheStoredFlags() throws Exception {
		// Default flags: no flight, SPEED at amplifier 2, no vanilla join line, and no greeting
		// because MESSAGEJOIN is false.
		String first = run("join Bob", "join Alice", "look Alice");
		assertTrue(first.contains("allow-flight false"));
		assertTrue(first.contains("effect SPEED amplifier 2 for 1000000 ticks"));
		assertFalse(first.contains("joined the game"));
		assertFalse(first.contains("A member has joined"));
		store("Alice", "SPEED", false);
		store("Alice", "FLY", true);
		store("Alice", "MESSAGEJOIN", true);
		store("Alice", "VISIBILITY", false);
		// Hidden is false, so Alice hides Bob but never herself. MESSAGEJOIN true sends the
		// greeting to both players.
		String again = run("join Alice", "look Alice");
		assertTrue(again.contains("allow-flight true"));
		assertFalse(again.contains("effect SPEED"));
		assertTrue(again.contains("hidden Bob"));
		assertFalse(again.contains("hidden Alice"));
		assertTrue(again.contains("[Bob] [+] A member has joined the server!"));
		assertTrue(again.contains("[Alice] [+] A member has joined the server!"));
	}

	@Test
	void theCheckedNameIsGreeted() throws Exception {
		assertTrue(run("join ExampleDev").contains("[ExampleDev] Este plugin esta utilizando du Plugin!"));
		// Other names do not get this notice.
		assertFalse(run("join Alice").contains("Este plugin"));
	}

	@Test
	void withoutASpawnThePlayerIsToldAndNothingFalls() throws Exception {
		run("join Alice");
		store("Alice", "JOINFW", true);
		// With no Spawn section, the joining player is told, and even after 120 ticks neither
		// lightning nor wool appears.
		String out = run("join Alice", "wait 120");
		assertTrue(out.contains("[Alice] [VenientOptions] If you do not have Spawn, selecting the entry options will not work!!"));
		assertFalse(out.contains("lightning"));
		assertFalse(out.contains("falling block"));
	}

	@Test
	void withASpawnJoinTeleportsAndTheJoinEffectPlays() throws Exception {
		// Set in memory only; the join reads Spawn when it happens.
		main.getConfig().set("Spawn.X", 100.5);
		main.getConfig().set("Spawn.Y", 70.0);
		main.getConfig().set("Spawn.Z", -5.0);
		main.getConfig().set("Spawn.World", "world");
		main.getConfig().set("Spawn.Yaw", 90.0);
		main.getConfig().set("Spawn.Pitch", 10.0);
		String plain = run("join Bob", "join Alice", "wait 120", "look Alice");
		// The teleport uses the configured yaw and pitch as well as the position.
		assertTrue(plain.contains("Alice at world 100.5 70.0 -5.0 yaw 90.0 pitch 10.0"));
		assertFalse(plain.contains("lightning"));
		store("Alice", "JOINFW", true);
		store("Bob", "JOINFW", true);
		// The lightning strikes at spawn at once. The wool starts later, so none falls in this
		// step.
		String effect = run("join Alice");
		assertTrue(effect.contains("lightning at world 100.5 70.0 -5.0"));
		assertFalse(effect.contains("falling block"));
		// each of the 51 runs drops eight wool blocks
		String wool = run("wait 200");
		// Counting by split: 51 runs × 8 blocks = 408 blocks, each with an ITEM_PICKUP sound for
		// Alice.
		assertEquals(408, wool.split("falling block WOOL:").length - 1);
		assertEquals(408, wool.split("\\[Alice\\] sound ITEM_PICKUP").length - 1);
		// One drop point sits 1.62 above the spawn's Y (70.0 → 71.62).
		assertTrue(wool.contains("at world 100.5 71.62 -5.0"));
		// each join counts its own run, also when two players join together
		String both = run("join Alice", "wait 10", "join Bob", "wait 600");
		// Two joins 10 ticks apart each finish their own 408 drops: 2 × 408 = 816 sound lines in
		// all.
		assertEquals(816, both.split("sound ITEM_PICKUP").length - 1);
	}
}
