/*
 * Handles player joins through several independent handlers: one creates a database record for
 * players not yet stored, others read per-player flags through SQLPlayerData and apply speed,
 * visibility of other players, flight, a configured broadcast join message, and a spawn teleport
 * followed by a wool and lightning effect. Every handler reaches the plugin and its MySQL
 * connection through the static field set by the constructor, so an instance must be built before
 * any join event fires.
 */
package vo.Listener;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

import vo.Main;
import vo.Manager.chatManager;

public class PlayerJoin implements Listener {

	
	/**
	 * Static, so it is shared by all instances; the most recently constructed listener decides
	 * which plugin every handler uses.
	 */
	private static Main pl;
	
	public PlayerJoin(Main pl) {
		PlayerJoin.pl = pl;
	}
	
	@EventHandler
	public void onJoinVenient(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		if("ExampleDev".equals(p.getName())) {
			p.sendMessage(chatManager.chat(p, "&dEste plugin esta utilizando du Plugin!"));
		}
		
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		if(!SQLPlayerData.playerExiste(pl.getMySQL(), p.getUniqueId())) {
			// The seven booleans are positional defaults for a new record; their meaning is fixed
			// by the parameter order of playerCreate.
			SQLPlayerData.playerCreate(pl.getMySQL(), p.getUniqueId(), p.getName(), true, true, true, true, false, false, false);
		}
	}
	
	@EventHandler
	public void onJoinSpeed(PlayerJoinEvent e) {
		Player p =  e.getPlayer();
		
if(SQLPlayerData.getSpeed(pl.getMySQL(), p.getUniqueId())) {
			
			// Amplifier 2 is Speed III because amplifiers count from zero; 1000000 ticks at 20
			// ticks per second lasts about 13.9 hours.
			p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1000000, 2));
			
		} else if(!SQLPlayerData.getSpeed(pl.getMySQL(), p.getUniqueId())) {
			
			p.removePotionEffect(PotionEffectType.SPEED);
			
		}
		
	}
	
	@EventHandler
	public void onJoinVisibility(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
if(SQLPlayerData.getVisibility(pl.getMySQL(), p.getUniqueId())) {
			
			// Only changes what the joining player sees; how others see this player is untouched.
			for (Player all : Bukkit.getOnlinePlayers())
				p.showPlayer(all);
			
		} else if(!SQLPlayerData.getVisibility(pl.getMySQL(), p.getUniqueId())) {
			
			for (Player all : Bukkit.getOnlinePlayers())
				p.hidePlayer(all);
			
		}
		
	}
	
	@EventHandler
	public void onJoinFly(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		if (SQLPlayerData.getFly(pl.getMySQL(), p.getUniqueId())) {
			
			p.setAllowFlight(true);
			
			
		} else if (!SQLPlayerData.getFly(pl.getMySQL(), p.getUniqueId())) {
			
			p.setAllowFlight(false);
			
			
		}
		
		
	}
	
	@EventHandler
	public void joinMessageJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Clearing the default message means a join is announced only when the stored flag allows
		// the configured broadcast below.
		e.setJoinMessage("");
		
		if(SQLPlayerData.getMessageJoin(pl.getMySQL(), p.getUniqueId())) {
			Bukkit.broadcastMessage(chatManager.chat(p, pl.getConfig().getString("Inventory.MessageJoin.PlayerMessageJoin")));
			
		}
	
	}
	
	@EventHandler
	public void joinSpawnWool(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		
		// Runs for every player before the flag check, so the teleport happens even when the wool
		// effect is off.
		spawnteleport(p);
		
		if (pl.getConfig().get("Spawn.") != null) {
			if(SQLPlayerData.getFrwl(pl.getMySQL(), p.getUniqueId())) {
				World world = p.getWorld();
				pl.Wool(p);
				world.strikeLightningEffect(p.getLocation());
			}
		}
		
	}
	
	public Location getSpawn() {
		// getDouble yields 0 for a missing key, so an unset coordinate places the spawn at 0 on
		// that axis.
		double x = pl.getConfig().getDouble("Spawn.X");
		double y = pl.getConfig().getDouble("Spawn.Y");
		double z = pl.getConfig().getDouble("Spawn.Z");

		World w = Bukkit.getWorld(pl.getConfig().getString("Spawn.World"));
		return new Location(w, x, y, z);
	}
	
	public void spawnteleport(Player p) {
		try {
			// Starts from the player's location and overwrites each field, so every part of the
			// result comes from the Spawn config section.
			Location loc = p.getLocation();
			loc.setX(pl.getConfig().getDouble("Spawn.X"));
			loc.setY(pl.getConfig().getDouble("Spawn.Y"));
			loc.setZ(pl.getConfig().getDouble("Spawn.Z"));
			loc.setYaw((float) pl.getConfig().getDouble("Spawn.Yaw"));
			loc.setPitch((float) pl.getConfig().getDouble("Spawn.Pitch"));
			loc.setWorld(Bukkit.getWorld(pl.getConfig().getString("Spawn.World")));
			p.teleport(loc);
		} catch (Exception e) {
			p.sendMessage(
					chatManager.chat(p, pl.name + " &4If you do not have Spawn, selecting the entry options will not work!!"));
		}
	}
	
	
	
}
