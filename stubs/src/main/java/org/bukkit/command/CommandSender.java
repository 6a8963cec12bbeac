/* Stand-in for Bukkit 1.7.9: only what the plug-ins here call. */
package org.bukkit.command;

public interface CommandSender {

	void sendMessage(String message);
}
