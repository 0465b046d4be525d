package vo;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.nio.file.Path;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import server.Console;

/**
 * Loads and enables the plug-in through the stand-in server's console, as a server owner starts
 * it, in a new plugins folder and against an emptied table, and records what the server prints.
 */
abstract class PluginHarness {
	@TempDir
	Path plugins;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	Console console;
	Main main;

	@BeforeEach
	void start() throws Exception {
		console = new Console(plugins.toFile(), new PrintStream(printed, true, "UTF-8"));
		main = (Main) console.getPlugin();
		main.getMySQL().createStatement().executeUpdate("DELETE FROM VenientOptions");
	}

	@AfterEach
	void stop() throws SQLException {
		console.handle("stop");
		main.getMySQL().close();
	}

	/** Runs console lines and gives what was printed since the last call, the start included. */
	String run(String... lines) throws UnsupportedEncodingException {
		for (String line : lines) {
			console.handle(line);
		}
		String out = printed.toString("UTF-8");
		printed.reset();
		return out;
	}

	/** The player's seven flags in column order: VISIBILITY CHAT SPEED MOUNT FLY MESSAGEJOIN JOINFW. */
	String flags(String player) throws SQLException {
		PreparedStatement statement = main.getMySQL().prepareStatement("SELECT * FROM VenientOptions WHERE PLAYER=?");
		statement.setString(1, player);
		ResultSet row = statement.executeQuery();
		String flags = "";
		while (row.next()) {
			for (int column = 3; column <= 9; column++) {
				flags += row.getString(column) + (column < 9 ? " " : "\n");
			}
		}
		return flags.trim();
	}

	void store(String player, String column, boolean value) throws SQLException {
		PreparedStatement statement = main.getMySQL().prepareStatement("UPDATE VenientOptions SET " + column + "=? WHERE PLAYER=?");
		statement.setString(1, String.valueOf(value));
		statement.setString(2, player);
		statement.executeUpdate();
	}
}
