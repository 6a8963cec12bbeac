/*
 * Keeps data.yml from the plugin's data folder as an in-memory YAML configuration. Call setup
 * before getData or saveData, since both read the fields it fills; a missing file starts empty.
 */
package nl.zaltevan.plugins.lastseen;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class SettingsManager {

	public LastSeen plugin;
	private FileConfiguration data;
	private File dfile;

	public SettingsManager(LastSeen plugin) {
		this.plugin = plugin;
	}

	public void setup(LastSeen p) {
		if (!p.getDataFolder().exists()) {
			p.getDataFolder().mkdir();
		}
		dfile = new File(p.getDataFolder(), "data.yml");
		data = YamlConfiguration.loadConfiguration(dfile);
	}

	public FileConfiguration getData() {
		return data;
	}

	public void saveData() {
		try {
			data.save(dfile);
		} catch (IOException e) {
			// A failed save is only logged; the values stay in memory for the next save.
			plugin.logger.severe("[Last Seen] Could not save data.yml!");
		}
	}
}
