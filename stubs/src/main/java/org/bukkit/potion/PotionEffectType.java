/* Stand-in for the Bukkit 1.8 API (the real server can't be had here): the kinds of potion effect the plug-in uses. */
package org.bukkit.potion;

public final class PotionEffectType {
	public static final PotionEffectType SPEED = new PotionEffectType("SPEED");

	private final String name;

	private PotionEffectType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
