/* Stand-in for Bukkit 1.7.9: only what the plug-ins here call. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

	@Override
	public String saveToString() {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		return new Yaml(options).dump(values);
	}

	// A missing file gives an empty configuration.
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration config = new YamlConfiguration();
		if (file.exists()) {
			try (InputStream in = new FileInputStream(file)) {
				// Malformed YAML throws here, where Bukkit logs it and returns an empty
				// configuration.
				Map<String, Object> loaded = new Yaml().load(in);
				if (loaded != null) config.values.putAll(loaded);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return config;
	}
}
