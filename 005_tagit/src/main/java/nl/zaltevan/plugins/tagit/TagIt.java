/*
 * Plugin entry point that logs startup and registers one PlayerListener, which holds all game
 * state, for Bukkit events.
 */
package nl.zaltevan.plugins.tagit;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

public class TagIt extends JavaPlugin {
    final Logger logger = Logger.getLogger("Minecraft");
    PlayerListener pl = new PlayerListener(this);
    
    public void onEnable() {
         logger.info("[TagIt] TagIt is enabled!");
         Bukkit.getPluginManager().registerEvents(pl, this);
   }
}
