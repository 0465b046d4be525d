/* Stand-in for the Bukkit 1.8 API (the real server can't be had here): the 1.8 materials the plug-in and its config name. */
package org.bukkit;

public enum Material {
	AIR, WOOL, SKULL_ITEM, BARRIER, EYE_OF_ENDER, PAPER, SUGAR, SADDLE, NAME_TAG, FEATHER;

	/** The material of that name, or null when there is none. */
	public static Material getMaterial(String name) {
		try {
			return valueOf(name);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
