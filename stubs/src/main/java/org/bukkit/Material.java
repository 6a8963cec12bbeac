/* Stand-in for Bukkit 1.7.9: only what the plug-ins here call. */
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), DIAMOND_SWORD(276), DIAMOND_HELMET(310), DIAMOND_CHESTPLATE(311), DIAMOND_LEGGINGS(312), DIAMOND_BOOTS(313);

	private final int id;

	private Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}
}
