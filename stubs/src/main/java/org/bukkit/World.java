/* Stand-in for Bukkit 1.7.9: only what the plug-ins here call. */
package org.bukkit;

public interface World {

	String getName();

	boolean getPVP();
}
