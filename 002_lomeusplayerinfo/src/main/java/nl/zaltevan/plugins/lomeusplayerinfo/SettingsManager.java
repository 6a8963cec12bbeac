/*
 * Loads messages.yml into the configuration that getMessages returns, which stays null until
 * setupSettings runs. A missing file is written holding only pageLength 7; an existing one is read
 * as it is.
 */
package nl.zaltevan.plugins.lomeusplayerinfo;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class SettingsManager {

	private LomeusInformation plugin;
	private FileConfiguration messages;

	public SettingsManager(LomeusInformation thisPlugin) {
		plugin = thisPlugin;
	}

	// Loads messages.yml, writing it with the defaults first when it is missing.
	public void setupSettings(LomeusInformation p) {
		File f = new File(p.getDataFolder(), "messages.yml");
		messages = YamlConfiguration.loadConfiguration(f);
		if (!f.exists()) {
			messages.set("pageLength", 7);
			try {
				messages.save(f);
			} catch (IOException e) {
				// The defaults then exist only in memory.
				e.printStackTrace();
			}
		}
	}

	public FileConfiguration getMessages() {
		return messages;
	}
}
