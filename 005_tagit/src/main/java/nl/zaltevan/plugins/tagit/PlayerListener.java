/*
 * Keeps one "it" player in tagger, shared by the three handlers: the first joiner with no tagger
 * becomes it, the tagger right-clicking a player passes the role on with a random launch, and a
 * quitting tagger hands it to a random remaining player or clears it.
 */
package nl.zaltevan.plugins.tagit;

import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.EntityEffect;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.util.Vector;

public class PlayerListener implements Listener {
    public TagIt plugin;
    Player tagger;
    boolean taggerOnJoin;

    public PlayerListener(TagIt tagit) {
        plugin = tagit;
    }
    String prefix = ChatColor.GRAY + "["+ChatColor.AQUA+"TagIt"+ChatColor.GRAY+"] ";
    
    @EventHandler
    public void onTag(PlayerInteractEntityEvent e) {
        // Players match by case-insensitive name, not object identity.
        if (tagger != null && e.getPlayer().getName().equalsIgnoreCase(tagger.getName()) && e.getRightClicked() instanceof Player) {
            Player tagged = (Player) e.getRightClicked();
            setTagger(tagged);
            double max = 2;
            // x and z fall in [-2, 2) and y in [1, 2), so the push always lifts; e.g.
            // Math.random() of 0.25 gives x = 2 * (0.5 - 1) = -1.
            double x = max * (2 * Math.random() - 1);
            double z = max * (2 * Math.random() - 1);
            double y = max * (0.5 * Math.random() + 0.5);
            tagged.setVelocity(tagged.getVelocity().add(new Vector(x, y, z)));
            tagged.playEffect(EntityEffect.WITCH_MAGIC);
        }
    }
    
    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        if(tagger==null) {
            setTagger(e.getPlayer());
        } else {
            e.getPlayer().sendMessage(prefix + ChatColor.BLUE + tagger.getName() + " is IT!");
        }
    }
    
    @EventHandler
    public void onLeave(PlayerQuitEvent e) {
        if(tagger != null && tagger.getName().equalsIgnoreCase(e.getPlayer().getName())) {
            Player[] online = Bukkit.getOnlinePlayers();
            if (online.length >= 2) {
                Random r = new Random();
                // The leaving player is still listed; pick among the others
                int i =  r.nextInt(online.length - 1);
                Player newTagger = online[i];
                if (newTagger.getName().equalsIgnoreCase(e.getPlayer().getName())) {
                    newTagger = online[online.length - 1];
                }
                setTagger(newTagger);
            } else {
                // The only player online is the leaver, so nobody is it until the next join.
                tagger = null;
            }
        }
    }
    
    /**
     * p must be non-null, since its name is broadcast to every online player.
     */
    public void setTagger(Player p) {
        tagger = p;
        for(Player o : Bukkit.getOnlinePlayers()) { 
            o.sendMessage(prefix + tagger.getName() + " is now IT!");
        }
    }
}
