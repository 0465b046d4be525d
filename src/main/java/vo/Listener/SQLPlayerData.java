/*
 * Each public call prepares one statement on the caller's connection, binds the player's UUID as
 * text and closes the statement before returning. The seven getters all go through get and the
 * seven setters through set, each with a fixed column name. Any SQLException is printed and
 * swallowed, so a caller gets false or a silent no-op, never an exception. A setter changes
 * nothing until playerCreate has inserted the row, because set only updates rows that already
 * exist.
 */
package vo.Listener;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

/**
 * Reads and writes each player's row in the VenientOptions table that MainMysql creates. The
 * flags are stored as the text "true" or "false"; a player with no row reads as false.
 */
public class SQLPlayerData {

	/**
	 * Checks only whether a first row exists, so duplicate rows for one UUID still read as true. A
	 * failed query also gives false, the same answer as a missing row.
	 */
	public static boolean playerExiste(Connection connection, UUID uuid) {
		try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM VenientOptions WHERE UUID=?")) {
			statement.setString(1, uuid.toString());
			return statement.executeQuery().next();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Does not check for an existing row before inserting; callers pair it with playerExiste.
	 */
	public static void playerCreate(Connection connection, UUID uuid, String name, boolean visibility, boolean chat, boolean speed, boolean mount, boolean fly, boolean messagejoin, boolean joinfw) {
		try (PreparedStatement statement = connection.prepareStatement("INSERT INTO VenientOptions (UUID, PLAYER, VISIBILITY, CHAT, SPEED, MOUNT, FLY, MESSAGEJOIN, JOINFW) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
			statement.setString(1, uuid.toString());
			statement.setString(2, name);
			// The order must match the column list above: flags[0], VISIBILITY, goes to parameter
			// 3 and flags[6], JOINFW, to parameter 9.
			boolean[] flags = { visibility, chat, speed, mount, fly, messagejoin, joinfw };
			for (int i = 0; i < flags.length; i++) {
				statement.setString(i + 3, String.valueOf(flags[i]));
			}
			statement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public static boolean getVisibility(Connection connection, UUID uuid) {
		return get(connection, uuid, "VISIBILITY");
	}

	public static boolean getChat(Connection connection, UUID uuid) {
		return get(connection, uuid, "CHAT");
	}

	public static boolean getSpeed(Connection connection, UUID uuid) {
		return get(connection, uuid, "SPEED");
	}

	public static boolean getMount(Connection connection, UUID uuid) {
		return get(connection, uuid, "MOUNT");
	}

	public static boolean getFly(Connection connection, UUID uuid) {
		return get(connection, uuid, "FLY");
	}

	public static boolean getMessageJoin(Connection connection, UUID uuid) {
		return get(connection, uuid, "MESSAGEJOIN");
	}

	/**
	 * Reads the JOINFW column.
	 */
	public static boolean getFrwl(Connection connection, UUID uuid) {
		return get(connection, uuid, "JOINFW");
	}

	public static void setVisibility(Connection connection, UUID uuid, boolean value) {
		set(connection, uuid, "VISIBILITY", value);
	}

	public static void setChat(Connection connection, UUID uuid, boolean value) {
		set(connection, uuid, "CHAT", value);
	}

	public static void setSpeed(Connection connection, UUID uuid, boolean value) {
		set(connection, uuid, "SPEED", value);
	}

	public static void setMount(Connection connection, UUID uuid, boolean value) {
		set(connection, uuid, "MOUNT", value);
	}

	public static void setFly(Connection connection, UUID uuid, boolean value) {
		set(connection, uuid, "FLY", value);
	}

	public static void setMessageJoin(Connection connection, UUID uuid, boolean value) {
		set(connection, uuid, "MESSAGEJOIN", value);
	}

	public static void setFrwl(Connection connection, UUID uuid, boolean value) {
		set(connection, uuid, "JOINFW", value);
	}

	// column is always one of the table's own column names above, never a value from outside
	private static boolean get(Connection connection, UUID uuid, String column) {
		// The column name is joined into the SQL text because JDBC parameters bind only values,
		// not identifiers.
		try (PreparedStatement statement = connection.prepareStatement("SELECT " + column + " FROM VenientOptions WHERE UUID=?")) {
			statement.setString(1, uuid.toString());
			ResultSet set = statement.executeQuery();
			// With no row, the && short-circuits to false. parseBoolean ignores case and accepts
			// only "true", so stored "TRUE" gives true and "yes" gives false.
			return set.next() && Boolean.parseBoolean(set.getString(column));
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// Reached only after an SQLException, so a failure looks like a stored false.
		return false;
	}

	private static void set(Connection connection, UUID uuid, String column, boolean value) {
		// For a player with no row this updates zero rows and reports no error.
		try (PreparedStatement statement = connection.prepareStatement("UPDATE VenientOptions SET " + column + "=? WHERE UUID=?")) {
			// Writes the same true/false text that get parses.
			statement.setString(1, String.valueOf(value));
			statement.setString(2, uuid.toString());
			statement.executeUpdate();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
