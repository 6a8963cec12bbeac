/* Stand-in for Bukkit 1.7.9: only what the plug-ins here call. */
package org.bukkit;

import java.util.List;

import org.bukkit.plugin.PluginManager;

public interface Server {

	String getName();

	String getVersion();

	String getIp();

	int getPort();

	String getMotd();

	boolean getAllowNether();

	boolean getAllowEnd();

	List<World> getWorlds();

	PluginManager getPluginManager();
}
