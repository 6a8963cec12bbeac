/* Stand-in for Bukkit 1.7.9: only what the plug-ins here call. */
package org.bukkit;

import java.util.Set;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.standin.StandInServer;

public final class Bukkit {

	private static StandInServer server;

	private Bukkit() {
	}

	public static Server getServer() {
		return server;
	}

	public static void setServer(Server server) {
		Bukkit.server = (StandInServer) server;
	}

	public static Logger getLogger() {
		return Logger.getLogger("Minecraft");
	}

	public static PluginManager getPluginManager() {
		return server;
	}

	public static BukkitScheduler getScheduler() {
		return server;
	}

	public static Player[] getOnlinePlayers() {
		return server.getOnlinePlayers();
	}

	public static Player getPlayer(String name) {
		return server.getPlayer(name);
	}

	public static OfflinePlayer getOfflinePlayer(String name) {
		Player player = server.getPlayer(name);
		return player != null ? player : server.new StandInPlayer(name, false, false);
	}

	public static int getMaxPlayers() {
		return server.number("max-players", 20);
	}

	public static int getMonsterSpawnLimit() {
		return server.number("spawn-limits.monsters", 70);
	}

	public static int getAnimalSpawnLimit() {
		return server.number("spawn-limits.animals", 15);
	}

	public static int getSpawnRadius() {
		return server.number("spawn-protection", 16);
	}

	public static int getIdleTimeout() {
		return server.number("player-idle-timeout", 0);
	}

	public static int getViewDistance() {
		return server.number("view-distance", 10);
	}

	public static GameMode getDefaultGameMode() {
		return server.getDefaultGameMode();
	}

	/**
	 * Always empty here, unlike Bukkit, which returns the server's banned IPs.
	 */
	public static Set<String> getIPBans() {
		return java.util.Collections.emptySet();
	}

	/**
	 * Always empty too, where Bukkit returns the banned players.
	 */
	public static Set<OfflinePlayer> getBannedPlayers() {
		return java.util.Collections.emptySet();
	}
}
