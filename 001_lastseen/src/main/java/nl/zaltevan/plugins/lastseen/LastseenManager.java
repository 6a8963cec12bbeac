/*
 * Builds the reply for a player lookup: either an online notice, or the value stored in the
 * settings data under the player's name.
 */
package nl.zaltevan.plugins.lastseen;

import org.bukkit.ChatColor;
import org.bukkit.OfflinePlayer;

public class LastseenManager {

	public LastSeen plugin;

	public LastseenManager(LastSeen plugin) {
		this.plugin = plugin;
	}

	public String getLastSeen(OfflinePlayer p) {
		if (p.isOnline()) {
			return plugin.prefix + ChatColor.GOLD + p.getName() + ChatColor.GREEN + " is now online!";
		}else {
			return plugin.prefix + ChatColor.GOLD + p.getName() + ChatColor.RED + " is last seen on " + plugin.sm.getData().getString(p.getName()) + "!";
		}
	}

}
