/*
 * Calls public members directly, as another plug-in could, rather than through console lines. It
 * covers MainMysql's name lookup, GuiAdmin.itemRanks, LanaDrop.playSound2 on the shared listener
 * list, PlayerJoin.getSpawn, and SQLPlayerData reading through a closed connection.
 */
package vo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import vo.Admin.GuiAdmin;
import vo.Listener.PlayerJoin;
import vo.Listener.SQLPlayerData;
import vo.Manager.LanaDrop;
import vo.Manager.Sounds;

class PublicCallsTest extends PluginHarness {

	Player player(String name) {
		return console.getServer().getPlayer(name);
	}

	@Test
	void mysqlContainsPlayerLooksTheNameUp() throws Exception {
		run("join Alice");
		assertTrue(MainMysql.MYSQLContainsPlayer(player("Alice")));
		// A Player built here never joined, so the table has no row for its name.
		assertFalse(MainMysql.MYSQLContainsPlayer(new Player("Nobody", player("Alice").getLocation())));
	}

	@Test
	void itemRanksDressesTheItemForRankHoldersOnly() throws Exception {
		// as for another plug-in, the menu has been opened before (that hands GuiAdmin the plug-in)
		run("join Alice", "join Bob", "perm Alice vop.ranks", "perm Alice vop.open", "Alice /venientoptions open");
		Inventory inventory = new Inventory(36, "Ranks");
		ItemStack item = new ItemStack(Material.PAPER, 1, (short) 0);
		// Bob lacks vop.ranks, so nothing is placed. For Alice, with argument 2, the item is
		// expected in slot 11.
		GuiAdmin.itemRanks(item, player("Bob"), inventory, 2);
		assertNull(inventory.getItem(11));
		GuiAdmin.itemRanks(item, player("Alice"), inventory, 2);
		assertEquals("§6Ranks", inventory.getItem(11).getItemMeta().getDisplayName());
		assertEquals("§7Available to ranked players.", inventory.getItem(11).getItemMeta().getLore().get(0));
	}

	@Test
	void playSound2PlaysToTheListedPlayers() throws Exception {
		run("join Alice", "join Bob");
		// joinspawnwool is a shared static list. It is cleared first so that only Alice is in it.
		Main.joinspawnwool.clear();
		Main.joinspawnwool.add(player("Alice"));
		new LanaDrop(main).playSound2(Sounds.ITEM_PICKUP);
		// run with no lines just returns what has been printed so far.
		String out = run();
		assertTrue(out.contains("[Alice] sound ITEM_PICKUP"));
		assertFalse(out.contains("[Bob]"));
	}

	@Test
	void getSpawnGivesTheStoredSpawn() throws Exception {
		run("join Alice", "op Alice", "Alice /venientoptions setspawn");
		// getSpawn builds the Location from the Spawn section that setspawn stored at (0, 64, 0).
		Location spawn = new PlayerJoin(main).getSpawn();
		assertEquals("world", spawn.getWorld().getName());
		assertEquals(64.0, spawn.getY());
	}

	@Test
	void aFailingQueryReadsAsFalse() throws Exception {
		run("join Alice");
		Connection closed = java.sql.DriverManager.getConnection("jdbc:mysql://localhost:3306/test", "root", "");
		closed.close();
		// The closed connection makes the query fail, and get reports false even though the stored
		// SPEED is true.
		assertFalse(SQLPlayerData.getSpeed(closed, player("Alice").getUniqueId()));
		assertTrue(SQLPlayerData.getSpeed(main.getMySQL(), player("Alice").getUniqueId()));
	}
}
