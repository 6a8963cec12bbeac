/*
 * Tells operators and holders of the lastseen.update permission, as each one joins, that a newer
 * plugin version exists. It reads the result and the latest file details from the plugin's shared
 * Updater.
 */
package nl.zaltevan.plugins.lastseen;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

	public LastSeen plugin;

	public JoinListener(LastSeen plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		Player p = e.getPlayer();
		// Ops pass this check even without the permission node, while any other player gets no
		// messages.
		if (p.isOp() || p.hasPermission("lastseen.update")) {
			if (plugin.updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
				// Sends a header line, then the latest name, game version and download link.
				p.sendMessage(ChatColor.GRAY + "=====( " + ChatColor.AQUA
						+ "Last Seen" + ChatColor.GRAY + " )=====");
				p.sendMessage(ChatColor.RED + "There is a new version availeble!");
				p.sendMessage(ChatColor.RED + "Name: " + ChatColor.DARK_RED + plugin.updater.getLatestName());
				p.sendMessage(ChatColor.RED + "Game Version: " + ChatColor.DARK_RED + plugin.updater.getLatestGameVersion());
				p.sendMessage(ChatColor.RED + "Download: " + ChatColor.DARK_RED + plugin.updater.getLatestFileLink());
			}
		}
	}
}
