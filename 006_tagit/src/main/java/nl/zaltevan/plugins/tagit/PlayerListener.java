/*
 * Runs a game of tag in which one player at a time is IT, held in the shared tagger field. If the
 * tagger right-clicks another player, setTagger gives that player the role and the player is
 * flung. A join fills an empty role, and a quit by the tagger either passes the role on at random
 * or clears it. Each setTagger call records the new tagger's location and schedules one delayed
 * check, which passes the role on at random if that player is still IT and has not moved.
 */
package nl.zaltevan.plugins.tagit;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.EntityEffect;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.util.Vector;

public class PlayerListener implements Listener {

	public TagIt plugin;
	
	public PlayerListener(TagIt plugin) {
		this.plugin = plugin;
	}
	
	private String prefix = ChatColor.GRAY + "[" + ChatColor.AQUA + "TagIt" + ChatColor.GRAY + "] ";
	
	/**
	 * Null while nobody is IT; the handlers match it by name, but the scheduled check matches it
	 * by reference.
	 */
	private Player tagger;
	private Location taggerLocation;
	/**
	 * Scheduler id of the pending idle check, kept so the next setTagger can cancel it.
	 */
	private int check;
	
	@EventHandler
	public void onTag(PlayerInteractEntityEvent e) {
		// Only a right-click made by the current tagger counts as a tag.
		if (tagger != null && e.getPlayer().getName().equalsIgnoreCase(tagger.getName())) {
			if (e.getRightClicked() instanceof Player) {
				Player tagged = (Player) e.getRightClicked();
				setTagger(tagged);
				
				double max = 2D; // The maximum velocity per axis
				// Math.random() lies in [0, 1), so x and z fall in [-2, 2) and y in [1, 2). A roll
				// of 0.25 gives x = 2 * (0.5 - 1) = -1, and for y it gives 2 * (0.125 + 0.5) =
				// 1.25.
				double x = max*(1D*(2D*Math.random() - 1D));
				double z = max*(1D*(2D*Math.random() - 1D));
				double y = max*(0.5D*Math.random() + 0.5D);
				
				tagged.setVelocity(tagged.getVelocity().add(new Vector(x, y, z)));
				tagged.playEffect(EntityEffect.WITCH_MAGIC);
			}
		}
	}
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		if (tagger == null) setTagger(e.getPlayer());
		else e.getPlayer().sendMessage(prefix + ChatColor.BLUE + tagger.getName() + " is IT!");
	}
	
	@EventHandler
	public void onLeave(PlayerQuitEvent e) {
		if (tagger != null && tagger.getName().equalsIgnoreCase(e.getPlayer().getName())) {
			// Pick a new tagger only if at least two players remain, otherwise set tagger to null.
			if (Bukkit.getOnlinePlayers().length - 1 >= 2) {
				Random r = new Random();
				Player[] o = Bukkit.getOnlinePlayers();
				List<Player> l = new ArrayList<Player>();
				for(Player p : o) {
					// The quitting player is left out of the draw, which matches the minus one in
					// the count above.
					if (!p.getName().equalsIgnoreCase(e.getPlayer().getName())) {
						l.add(p);
					}
				}
				
				int i = r.nextInt(l.size());
				
				Player t = l.get(i);
				setTagger(t);
			} else {
				tagger = null;
			}
		}
	}
	
	public void setTagger(Player p) {
		tagger = p;
		for (Player o : Bukkit.getOnlinePlayers()) {
			o.sendMessage(prefix + tagger.getName() + " is now IT!");
		}
		// Captured once per tagger; the delayed check compares it with the player's current
		// location.
		taggerLocation = p.getLocation();
		// Only the newest tagger's check is pending.
		Bukkit.getScheduler().cancelTask(check);
		// The delay is TimeBeforeAFK times 20 ticks, so the default of 20 gives 400 ticks.
		check = Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				// Still the tagger and has not moved: pass it on to someone else.
				if (p == tagger && taggerLocation.equals(p.getLocation())) {
					Random r = new Random();
					Player[] o = Bukkit.getOnlinePlayers();
					List<Player> l = new ArrayList<Player>();
					for(Player b : o) {
						if (!b.getName().equalsIgnoreCase(p.getName())) {
							l.add(b);
						}
					}
					
					// Nobody else to pass it to.
					if (l.isEmpty()) return;
					
					int i = r.nextInt(l.size());
					
					Player t = l.get(i);
					setTagger(t);
				}
			}
		}, 20l*plugin.getConfig().getLong("TimeBeforeAFK"));
	}

}
