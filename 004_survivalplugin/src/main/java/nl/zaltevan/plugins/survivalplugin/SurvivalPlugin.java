/*
 * Swaps vanilla fall damage for a custom penalty when a player without the survivalplugin.bypass
 * permission falls at least 7 blocks. The fall is cancelled, slowness is scaled to the distance,
 * and a reduced hit is dealt. The plugin listens to its own events once enabled.
 */
package nl.zaltevan.plugins.survivalplugin;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SurvivalPlugin extends JavaPlugin implements Listener {

    public void onEnable() {
        Bukkit.getServer().getPluginManager().registerEvents(this, this);
    }

    @EventHandler
    public void onEntityDamageEvent(EntityDamageEvent e) {
        if (e.getEntity() instanceof Player) {
            Player p = (Player) e.getEntity();
            if (e.getCause() == EntityDamageEvent.DamageCause.FALL) {
                if (!p.hasPermission("survivalplugin.bypass")) {
                    // Shorter falls keep normal damage; a fall of 5 is not cancelled.
                    if (p.getFallDistance() >= 7) {
                        e.setCancelled(true);
                        p.sendMessage(ChatColor.RED + "Auw, that hurts!");
                        if (p.getFallDistance() <= 10) {
                            // The duration is in ticks, so 2 is a tenth of a second. Amplifier 10
                            // means Slowness level eleven.
                            p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 2, 10));
                        }
                        if (p.getFallDistance() > 10 && p.getFallDistance() <= 15) {
                            p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 4, 10));
                        }
                        if (p.getFallDistance() > 15) {
                            p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 7, 10));
                        }
                        // Deals 2 plus half the cancelled damage; for example, 8 becomes 2 + 4 =
                        // 6.
                        p.damage(2 + e.getDamage() / 2);
                    }

                }
            }
        }
    }

}
