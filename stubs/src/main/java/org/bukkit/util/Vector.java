/* Stand-in for the Bukkit 1.8 API (the real server can't be had here): a velocity. */
package org.bukkit.util;

public class Vector {
	private final double x;
	private final double y;
	private final double z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
