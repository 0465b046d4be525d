/*
 * Handles the plugin's player command by choosing a subcommand from the first argument: open,
 * reload or setspawn, each allowed only for ops or holders of a matching permission. Open builds a
 * GuiAdmin on the shared plugin and opens it for the sender. Reload re-reads config.yml and the
 * messages file. Setspawn stores the sender's location in the config through spawnset. The plugin
 * reference is static and set by the constructor, so spawnset relies on a Commands having been
 * built first.
 */
package vo;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

import vo.Admin.GuiAdmin;
import vo.Admin.messageAdmin;
import vo.Manager.chatManager;

public class Commands implements CommandExecutor
{
	
	/**
	 * Static so the static spawnset can reach the plugin; each new Commands overwrites it.
	 */
	private static Main pl;
	public Commands(Main pl) {
		Commands.pl = pl;
	}
	
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
	{
		
	    if (!(sender instanceof Player))
	    {
	    	// Returning false makes Bukkit show the command's usage text to console senders.
	    	return false;
	    }
	    Player p = (Player)sender;
	    messageAdmin messageA = messageAdmin.getManager();
	    FileConfiguration messagesfile = messageA.messages();
	    // With no arguments nothing is sent and the method still returns true.
	    if (args.length >= 1)
	    {
	      if (args[0].equalsIgnoreCase("open")) 
	      {
	  	    if (p.isOp() || p.hasPermission("vop.open")) 
		  	{
		  	  GuiAdmin ga = new GuiAdmin(pl);
		  	  ga.openGui(p);
		  	  p.playSound(p.getLocation(), Sound.WOLF_PANT, 10, 25);
		    }
		  else 
		  {
			// The denial text is the plugin prefix followed by the Message.NoPerms_Command entry
			// from the messages file.
			p.sendMessage(chatManager.chat(p, pl.name + messagesfile.getString("Message.NoPerms_Command")));
		    p.playSound(p.getLocation(), Sound.NOTE_SNARE_DRUM, 10, 25);
	      }
	    }
	    else if (args[0].equalsIgnoreCase("reload")) 
	    {
	      if ((p.isOp()) || (p.hasPermission("vop.reload"))) {
	        pl.reloadConfig();
	        messageAdmin.getManager().reloadmessages();
	        p.sendMessage(pl.name + " §aThe config.yml and message.yml has been loaded successfully");
	      }
	    } 
	    else if (args[0].equalsIgnoreCase("setspawn")) 
	    {
	      if ((p.isOp()) || (p.hasPermission("vop.setspawn"))) 
	      {
			spawnset(p);
			p.sendMessage(chatManager.chat(p, pl.name + " &aYou have correctly set the spawn to spawn the WoolDrop"));
			p.playSound(p.getLocation(), Sound.WOLF_PANT, 10, 25);
		  }
	    }

	  }

	  // Every player path returns true, including unknown subcommands, so Bukkit never shows usage
	  // to players.
	  return true;
	}
  
	public static void spawnset(Player p)
	{

	    Location loc = p.getLocation();

	    // The spawn values are written only when this lookup returns null; otherwise the player is
	    // told a spawn already exists and the config is left unchanged.
	    if (pl.getConfig().getString("Spawn.") == null)
	    {
	    pl.getConfig().set("Spawn.X", loc.getX());
	    pl.getConfig().set("Spawn.Y", loc.getY());
	    pl.getConfig().set("Spawn.Z", loc.getZ());
	    pl.getConfig().set("Spawn.World", p.getWorld().getName());
	    pl.getConfig().set("Spawn.Yaw", loc.getYaw());
	    pl.getConfig().set("Spawn.Pitch", loc.getPitch());
	    pl.getConfig().set("Spawn.World", loc.getWorld().getName());
	    // Saving writes the values to disk, so a later reload, which re-reads the file, keeps the
	    // spawn.
	    pl.saveConfig();
	    
	    } else {
	      p.sendMessage(chatManager.chat(p, pl.name + " &4You already have a set spawn!"));
	    }
	}
}
