/* Stand-in for the Bukkit 1.8 API (the real server can't be had here): a world, which prints the effects it shows. */
package org.bukkit;

import org.bukkit.entity.FallingBlock;

public class World {
	private final String name;

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
		Bukkit.getServer().print("falling block " + material + ":" + data + " at " + location);
		return new FallingBlock(location);
	}

	public void strikeLightningEffect(Location location) {
		Bukkit.getServer().print("lightning at " + location);
	}
}
