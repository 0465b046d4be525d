/* Stand-in for the Bukkit 1.8 API (the real server can't be had here): inventory kinds; the plug-in's menus are chests. */
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST;

	public enum SlotType {
		CONTAINER
	}
}
