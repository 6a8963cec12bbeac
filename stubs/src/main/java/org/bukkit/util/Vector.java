/* Stand-in for Bukkit 1.7.9: only what the plug-ins here call. */
package org.bukkit.util;

public class Vector {

	private double x, y, z;

	public Vector(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vector add(Vector vec) {
		x += vec.x;
		y += vec.y;
		z += vec.z;
		return this;
	}

	@Override
	public String toString() {
		return x + " " + y + " " + z;
	}
}
