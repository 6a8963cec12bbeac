/* Stand-in for Bukkit 1.7.9: only what the plug-ins here call. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerQuitEvent {

	private final Player player;

	public PlayerQuitEvent(Player player) {
		this.player = player;
	}

	public final Player getPlayer() {
		return player;
	}
}
