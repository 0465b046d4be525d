/*
 * Keeps a single JDBC connection to MySQL. The constructor opens it from host, port, database,
 * user and password, then makes sure the VenientOptions table exists. getConnection exposes the
 * connection. The static MYSQLContainsPlayer reaches it through Main.getInstance, so Main must
 * already hold its MainMysql.
 */
package vo;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class MainMysql 
{
    private Connection connection;
    private String host;
    private int puerto;
    private String db;
    private String usuario;
    private String password;
    
    public MainMysql(String host, int puerto, String db, String usuario, String password)
    {
    	this.host = host;
        this.puerto = puerto;
        this.db = db;
        this.usuario = usuario;
        this.password = password;
        try {
            synchronized(this) {
                if(connection != null && !connection.isClosed()) {
                	Bukkit.getConsoleSender().sendMessage("§b[VenientOptions] §4Error connecting to MYSQL!");
                    return;
                }
                Class.forName("com.mysql.jdbc.Driver");
                connection = DriverManager.getConnection("jdbc:mysql://" +this.host+ ":" + this.puerto + "/" + this.db,this.usuario, this.password);
                Bukkit.getConsoleSender().sendMessage("§b[VenientOptions] §aPlugin connected with MySQL!");
            }
        } catch (SQLException | ClassNotFoundException e) {
        	Bukkit.getConsoleSender().sendMessage("§b[VenientOptions] §4Error connecting to MYSQL!");
        	e.printStackTrace();
        	// Returning here skips createTable and leaves the connection null.
        	return;
        }
        createTable(this.connection);
    }
    
    private static void createTable(Connection connection) {
        try {
            // IF NOT EXISTS lets repeated starts keep an existing table and its rows; every column
            // is stored as text.
            connection.prepareStatement("CREATE TABLE IF NOT EXISTS VenientOptions (UUID VARCHAR(100), PLAYER VARCHAR(40), VISIBILITY VARCHAR(40), CHAT VARCHAR(40), SPEED VARCHAR(40), MOUNT VARCHAR(40), FLY VARCHAR(40), MESSAGEJOIN VARCHAR(40), JOINFW VARCHAR(40))").executeUpdate();
        } catch(SQLException e) {
            e.printStackTrace();
        }
    }
    
    public Connection getConnection() {
        return connection;
    }
    
    public static boolean MYSQLContainsPlayer(Player player) {
        // Rows are matched by player name rather than UUID; try-with-resources closes the
        // statement, and with it its result set.
        try (PreparedStatement mysql = Main.getInstance().getMySQL().prepareStatement("SELECT * FROM `VenientOptions` WHERE PLAYER=?;")) {
            mysql.setString(1, player.getName());
            ResultSet set = mysql.executeQuery();
            // True when at least one row matches.
            return set.next();
        } catch(Exception e) {
            e.printStackTrace();
        }
        // Any exception, including a null connection during statement creation, is printed and
        // yields false.
        return false;
    }
}
