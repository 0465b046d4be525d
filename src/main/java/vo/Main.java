/*
 * Acts as the plugin's entry point and holds state shared across the plugin. onEnable publishes
 * the static instance and logs startup. It opens MySQL through MainMysql using the MYSQL section
 * of the config, and reports whether the two companion plugins are enabled. It then registers the
 * event listeners and the command executor, writes the default config if none exists, and creates
 * the messages file. Wool schedules a repeating per-player effect task through LanaDrop.
 */
package vo;

import com.google.common.collect.Lists;

import java.io.File;
import java.sql.Connection;
import java.util.List;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

import vo.Admin.messageAdmin;
import vo.Listener.GuiListener;
import vo.Listener.PlayerJoin;
import vo.Manager.LanaDrop;

public class Main extends JavaPlugin
{
	/**
	 * These fields are computed once when the plugin object is built, so the prefix and version
	 * text stay fixed for its lifetime.
	 */
	PluginDescriptionFile pdfFile = this.getDescription();
	public String name = ChatColor.AQUA + "[" + pdfFile.getName() + "]";
	String version = ChatColor.DARK_RED + pdfFile.getVersion();
	/**
	 * Set in onEnable; getInstance returns null before then, and MainMysql.MYSQLContainsPlayer
	 * depends on it.
	 */
	public static Main instance;
	private MainMysql mysqlADD;
	/**
	 * Static, so the same list is seen by every class that reads Main.joinspawnwool.
	 */
	public static List<Player> joinspawnwool = Lists.newArrayList();
	
	@Override
	public void onEnable()
	{
		instance = this;
		
		Bukkit.getConsoleSender().sendMessage(name + " §aThe plugin was activated correctly");
		Bukkit.getConsoleSender().sendMessage(name + " §aen la versión " + version);
		Bukkit.getConsoleSender().sendMessage(name + " ");
		Bukkit.getConsoleSender().sendMessage(name + "   §eThe plugin is created by ExampleAuthor");
		Bukkit.getConsoleSender().sendMessage(name + "\t §eto be published on Spigot!");
		Bukkit.getConsoleSender().sendMessage(name + " ");
		
		// A failed connection is only logged inside MainMysql, so enabling continues and getMySQL
		// may later return null.
		mysqlADD = new MainMysql(getConfig().getString("MYSQL.host"), getConfig().getInt("MYSQL.port"), getConfig().getString("MYSQL.db"), getConfig().getString("MYSQL.user"), getConfig().getString("MYSQL.password"));
		
		// The "disabled" line appears only when both plugins are off; for example, with
		// PlaceholderAPI enabled and Multiverse-Core missing, the "enable" line is printed.
		if(!Bukkit.getPluginManager().isPluginEnabled("PlaceholderAPI") && !Bukkit.getPluginManager().isPluginEnabled("Multiverse-Core")){
			Bukkit.getConsoleSender().sendMessage(name + " §cPlaceHolderAPI and Multiverse-Core plugins are disabled");
		}
		else 
		{
			Bukkit.getConsoleSender().sendMessage(name + " §dPlaceHolderAPI and Multiverse-Core plugins are enable");
		}
		
		// Listeners and the command executor are registered before the config and messages files
		// are prepared.
		registerListener();
		registerCommands();
		registerConfig();
		messageAdmin.getManager().createmessages();
	}
	
	@Override
	public void onDisable()
	{
		Bukkit.getConsoleSender().sendMessage(name + " ");
		Bukkit.getConsoleSender().sendMessage(name + " §cThe plugin was desactivated correctly");
		Bukkit.getConsoleSender().sendMessage(name + " §cen la versión " + version);
		Bukkit.getConsoleSender().sendMessage(name + " ");
		Bukkit.getConsoleSender().sendMessage(name + "   §eThe plugin is created by ExampleAuthor");
		Bukkit.getConsoleSender().sendMessage(name + "\t §eto be published on Spigot!");
		Bukkit.getConsoleSender().sendMessage(name + " ");
	}
	
	public void registerListener()
	{
		PluginManager pm = Bukkit.getPluginManager();
		pm.registerEvents(new PlayerJoin(this), this);
		pm.registerEvents(new GuiListener(this), this);
	}
	
	public void registerCommands()
	{
		// The command must be declared in plugin.yml; otherwise getPluginCommand returns null.
		Bukkit.getPluginCommand("venientoptions").setExecutor(new Commands(this));
	}
	
	public void registerConfig()
	{
		// Defaults are copied and saved only when config.yml is absent, so an existing file is
		// never overwritten.
		File config = new File(getDataFolder(), "config.yml");
		if(!config.exists())
		{
			getConfig().options().copyDefaults(true);
			saveConfig();
		}
	}
	
	public static Main getInstance()
	{
		return instance;
	}
	
	/**
	 * Returns whatever MainMysql holds, which is null when the connection attempt failed.
	 */
	public Connection getMySQL() {
        return mysqlADD.getConnection();
    }
	
	public static File messagesFile;
 	
 	public static FileConfiguration messagescustom;
	
	// Plays the wool effect every 2 ticks, 51 times in total, then stops
	public void Wool(Player p)
	{
		// One LanaDrop is created per call and shared by every run of that call's task.
		LanaDrop ld = new LanaDrop(this);
		// runTaskTimer with delay 0 and period 2 runs first at once and then every 2 ticks, so the
		// run at timer 0 happens at tick 100 (50 intervals of 2).
		new BukkitRunnable()
		{
			// Each call counts its own run down, so players who join together each get it whole.
			int timer = 50;
			
			@Override
		    public void run()
		    {
				// Each branch plays Effect1 once and counts down by one, so the value falls from
				// 50 through 0.
				if(timer == 50)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 49)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 48)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 47)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 46)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 45)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 44)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 43)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 42)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 41)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 40)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 39)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 38)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 37)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 36)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 35)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 34)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 33)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 32)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 31)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 30)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 29)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 28)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 27)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 26)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 25)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 24)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 23)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 22)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 21)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 20)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 19)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 18)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 17)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 16)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 15)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 14)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 13)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 12)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 11)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 10)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 9)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 8)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 7)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 6)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 5)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 4)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 3)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 2)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 1)
				{
					ld.Effect1(p);
					--timer;
				}
				else if(timer == 0)
				{
					ld.Effect1(p);
					--timer;
					// Cancelling stops any further runs after this final effect, so the timer
					// never starts a run at -1.
					cancel();
				}
				
			}
		}.runTaskTimer(this, 0, 2);
	}
}
