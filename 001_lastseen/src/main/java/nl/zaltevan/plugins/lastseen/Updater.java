/*
 * Building the object starts the check at once. The worker thread fills result and the latest*
 * fields; each getter joins it first, which blocks until the check has ended and makes the
 * thread's writes visible to the caller without further locking.
 */
package nl.zaltevan.plugins.lastseen;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

// Checks the ServerMods API for the project's latest file, in a thread of its own; the getters wait for it.
public class Updater {

	public enum UpdateType {
		// Only checks: never downloads.
		NO_DOWNLOAD
	}

	public enum UpdateResult {
		UPDATE_AVAILABLE, NO_UPDATE, FAIL
	}

	private JavaPlugin plugin;
	private int id;
	private boolean announce;
	private Thread thread;
	private UpdateResult result;
	private String latestName;
	private String latestType;
	private String latestGameVersion;
	private String latestFileLink;

	public Updater(JavaPlugin plugin, int id, File file, UpdateType type, boolean announce) {
		this.plugin = plugin;
		this.id = id;
		this.announce = announce;
		thread = new Thread(new Runnable() {
			public void run() {
				check();
			}
		});
		thread.start();
	}

	private void check() {
		try {
			// The base comes from the lastseen.updater.host system property, so a run can point it
			// elsewhere, such as a file: folder in the tests; the project id goes into the query.
			URL url = new URL(System.getProperty("lastseen.updater.host", "https://api.curseforge.com") + "/servermods/files?projectIds=" + id);
			URLConnection conn = url.openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			conn.addRequestProperty("User-Agent", "LastSeen Updater");
			JSONArray files;
			try (Reader reader = new InputStreamReader(conn.getInputStream(), "UTF-8")) {
				files = (JSONArray) JSONValue.parse(reader);
			}
			// The list is oldest first.
			JSONObject latest = (JSONObject) files.get(files.size() - 1);
			latestName = (String) latest.get("name");
			latestType = (String) latest.get("releaseType");
			latestGameVersion = (String) latest.get("gameVersion");
			latestFileLink = (String) latest.get("downloadUrl");
			// The version is the name's last space-separated word with a leading v removed, so
			// "LastSeen v1.1" gives "1.1"; any value but the plugin's own, higher or lower, counts
			// as an update.
			String[] words = latestName.split(" ");
			String version = words[words.length - 1].replaceFirst("^v", "");
			result = version.equals(plugin.getDescription().getVersion()) ? UpdateResult.NO_UPDATE : UpdateResult.UPDATE_AVAILABLE;
		} catch (Exception e) {
			result = UpdateResult.FAIL;
			if (announce) {
				Bukkit.getLogger().warning("[Last Seen] Could not check for updates: " + e);
			}
		}
	}

	private void waitForCheck() {
		try {
			thread.join();
		} catch (InterruptedException e) {
			// Restores the interrupt flag; the getter then returns without waiting and may see
			// null fields.
			Thread.currentThread().interrupt();
		}
	}

	public UpdateResult getResult() {
		waitForCheck();
		return result;
	}

	public String getLatestName() {
		waitForCheck();
		return latestName;
	}

	public String getLatestType() {
		waitForCheck();
		return latestType;
	}

	public String getLatestGameVersion() {
		waitForCheck();
		return latestGameVersion;
	}

	public String getLatestFileLink() {
		waitForCheck();
		return latestFileLink;
	}
}
