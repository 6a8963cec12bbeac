/*
 * On each quit, stores the current time as dd-MM-yyyy HH:mm, in the JVM's default zone, under the
 * player's name in plugin.sm's data, then saves at once, replacing any earlier time.
 */
package nl.zaltevan.plugins.lastseen;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class QuitListener implements Listener {

	public LastSeen plugin;

	public QuitListener(LastSeen plugin) {
		this.plugin = plugin;
	}

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		plugin.sm.getData().set(p.getName(), new SimpleDateFormat("dd-MM-yyyy HH:mm").format(new Date()));
		plugin.sm.saveData();
	}
}
