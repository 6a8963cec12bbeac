/*
 * Main plugin class that builds its settings, listener, lookup and updater objects as fields, each
 * given this plugin. onEnable sets up settings, registers the quit and join listeners, and logs
 * update details when one is available. The command answers with one player's last-seen line.
 */
package nl.zaltevan.plugins.lastseen;

import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class LastSeen extends JavaPlugin {

	public Logger logger = Logger.getLogger("Minecraft");
	public SettingsManager sm = new SettingsManager(this);
	public QuitListener ql = new QuitListener(this);
	public JoinListener jl = new JoinListener(this);
	public LastseenManager lm = new LastseenManager(this);
	/**
	 * This is created during field initialisation, so it exists before onEnable and before any
	 * join event reads its result.
	 */
	public Updater updater = new Updater(this, 82075, this.getFile(), Updater.UpdateType.NO_DOWNLOAD, true);

	public String prefix = ChatColor.GRAY + "[" + ChatColor.BLUE + "LastSeen" + ChatColor.GRAY + "] ";

	public void onEnable() {
		sm.setup(this);

		Bukkit.getServer().getPluginManager().registerEvents(ql, this);
		Bukkit.getServer().getPluginManager().registerEvents(jl, this);
		if (updater.getResult() == Updater.UpdateResult.UPDATE_AVAILABLE) {
			logger.info("[Last Seen] New update availeble!");
			logger.info("[Last Seen] Name: " + updater.getLatestName());
			logger.info("[Last Seen] Type: " + updater.getLatestType());
			logger.info("[Last Seen] Link: " + updater.getLatestFileLink());
		}
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Any other argument count returns false, which Bukkit treats as wrong usage.
		if (args.length == 1) {
			sender.sendMessage(lm.getLastSeen(Bukkit.getOfflinePlayer(args[0])));
			return true;
		}
		return false;
	}

}
