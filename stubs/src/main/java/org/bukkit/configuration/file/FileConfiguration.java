/* Stand-in for Bukkit 1.7.9: only what the plug-ins here call. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class FileConfiguration {

	// Top-level keys only: the plug-ins here use no nested paths.
	protected Map<String, Object> values = new LinkedHashMap<String, Object>();

	public String getString(String path) {
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}

	public int getInt(String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public long getLong(String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).longValue() : 0;
	}

	/**
	 * Null is stored here; Bukkit removes the key instead.
	 */
	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		Files.write(file.toPath(), saveToString().getBytes(StandardCharsets.UTF_8));
	}

	public abstract String saveToString();
}
