package vo.Manager;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

/**
 * Turns the & colour codes of config and message texts into the server's colour codes.
 */
public class chatManager {
	
	public static String chat(Player p, String text) {
		return ChatColor.translateAlternateColorCodes('&', text);
	}
	
}
