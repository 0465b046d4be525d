/*
 * Shoots a short burst of randomly coloured falling wool from a player's eyes every 3 ticks, with
 * a pickup sound for each block, and deletes each block 15 ticks after spawning it. The
 * remaining-block counter is static, so simultaneous effects draw from the same count of 8.
 */
package vo.Manager;

import java.util.Random;

import org.bukkit.Material;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

import vo.Main;

public class LanaDrop {
	
	private Main pl;
	public LanaDrop(Main pl) {
		this.pl = pl;
	}
	
	private static int wools = 8;
	
	public void Effect1(Player p) {
		
		Random random = new Random();
		
		new BukkitRunnable() {
			
			@Override
			public void run() {
				
				// Leaving the world named in Spawn.World also ends the burst early, and the
				// counter is reset for the next call.
				if (wools == 0 || !p.getWorld().getName().equalsIgnoreCase(pl.getConfig().getString("Spawn.World"))) {
					wools = 8;
					cancel();
					return;
				}
				
				// randomNum(0, 16) is a double in [0, 16); the byte cast truncates it to a colour
				// value from 0 to 15.
				FallingBlock fallingBlock = p.getWorld().spawnFallingBlock(p.getEyeLocation(), Material.WOOL, (byte) randomNum(0, 16));
				
				fallingBlock.setDropItem(false);
				
				// Horizontal speed lies between -0.5 and 0.5 on each axis; vertical speed lies
				// between 0.5 and 1.5.
				fallingBlock.setVelocity(new Vector(randomNum(0.5, -0.5),  random.nextDouble() + 0.5, randomNum(0.5, -0.5)));
				
				p.playSound(p.getLocation(), Sounds.ITEM_PICKUP.bukkitSound(), 10, 1);
				

				wools--;
				new BukkitRunnable() {

					@Override
					public void run() {
						fallingBlock.remove();
					}

				}.runTaskLater(pl, 15);
				
			}
			
		}.runTaskTimer(pl, 0, 3);
		
		
	}
	
	public double randomNum(double min, double max) {
		// With min 0.5 and max -0.5, a draw of 0.25 gives 0.5 + (-1 × 0.25) = 0.25.
		return min + (max - min) * new Random().nextDouble();
	}
	
	
	public void playSound2(Sounds sounds) {
		
		for(Player p : Main.joinspawnwool) {
			p.playSound(p.getLocation(), sounds.bukkitSound(), 10, 1);
		}
		
	}

	
	
}
