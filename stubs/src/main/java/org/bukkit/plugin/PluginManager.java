/* Stand-in for Bukkit 1.7.9: only what the plug-ins here call. */
package org.bukkit.plugin;

import org.bukkit.event.Listener;

public interface PluginManager {

	void registerEvents(Listener listener, Plugin plugin);

	Plugin[] getPlugins();
}
