/*
 * Starts the plugin: it logs a message, registers the shared PlayerListener for events, and writes
 * a config.yml holding TimeBeforeAFK = 20 when none exists yet.
 */
package nl.zaltevan.plugins.tagit;

import java.io.File;
import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public class TagIt extends JavaPlugin {

	final Logger logger = Logger.getLogger("Minecraft");

	/**
	 * Built during field setup with this plugin, which the listener uses to schedule tasks and
	 * read the config.
	 */
	PlayerListener pl = new PlayerListener(this);
	
	@Override
	public void onEnable() {
		logger.info("[TagIt] TagIt is enabled!");
		
		Bukkit.getPluginManager().registerEvents(pl, this);
		
		// Plugin data
		if (!getDataFolder().exists()) getDataFolder().mkdir();
		File f = new File(getDataFolder().getAbsolutePath(), "config.yml");
		// An existing file is left as it is, so edited values are kept.
		if (!f.exists()) {
			FileConfiguration c = YamlConfiguration.loadConfiguration(f);
			
			c.set("TimeBeforeAFK", 20);
			
			try {
				c.save(f);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
}
