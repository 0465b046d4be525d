/* Stand-in for the Bukkit 1.8 API (the real server can't be had here): a falling block entity. */
package org.bukkit.entity;

import org.bukkit.Location;

public class FallingBlock extends Entity {
	private boolean dropItem = true;

	public FallingBlock(Location location) {
		super(location);
	}

	public void setDropItem(boolean dropItem) {
		this.dropItem = dropItem;
	}
}
