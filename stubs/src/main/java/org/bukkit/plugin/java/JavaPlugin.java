/* Stand-in for Bukkit 1.7.9: only what the plug-ins here call. */
package org.bukkit.plugin.java;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.standin.StandInServer;

public abstract class JavaPlugin implements Plugin, CommandExecutor {

	private final PluginDescriptionFile description;
	private final File file;
	private final File dataFolder;
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private FileConfiguration config;

	// The server sets what it is loading before it creates the main class, so field initialisers can use it.
	public JavaPlugin() {
		StandInServer server = (StandInServer) Bukkit.getServer();
		description = server.loadingDescription;
		file = server.loadingFile;
		dataFolder = new File(server.folder, "plugins" + File.separator + description.getName());
		for (Map.Entry<String, Map<String, Object>> c : description.getCommands().entrySet()) {
			commands.put(c.getKey(), new PluginCommand(String.valueOf(c.getValue().get("usage")), this));
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	/**
	 * Aliases are never looked up here, unlike Bukkit.
	 */
	public PluginCommand getCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public PluginDescriptionFile getDescription() {
		return description;
	}

	protected File getFile() {
		return file;
	}

	public FileConfiguration getConfig() {
		// Unlike Bukkit, the jar's own config.yml is not set as defaults; only the data folder's
		// file is read.
		if (config == null) {
			config = YamlConfiguration.loadConfiguration(new File(dataFolder, "config.yml"));
		}
		return config;
	}
}
