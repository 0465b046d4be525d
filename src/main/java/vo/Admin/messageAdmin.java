package vo.Admin;

import java.io.File;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

import vo.Main;

/**
 * Keeps messages.yml: the bundled copy is written into the data folder when absent, then loaded
 * into Main.messagescustom and read again on reload.
 */
public class messageAdmin
{
	private static messageAdmin manager = new messageAdmin();
	
	public static messageAdmin getManager()
	{
		return manager;
	}
	
	public void createmessages()
	{
		Main.messagesFile = new File(Main.getInstance().getDataFolder(), "messages.yml");
		if(!Main.messagesFile.exists())
		{
			Main.getInstance().saveResource("messages.yml", false);
		}
		reloadmessages();
	}
	
	public FileConfiguration messages()
	{
		return Main.messagescustom;
	}
	
	public void reloadmessages()
	{
		Main.messagescustom = YamlConfiguration.loadConfiguration(Main.messagesFile);
	}
}
