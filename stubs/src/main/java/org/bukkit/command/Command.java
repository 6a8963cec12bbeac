/* Stand-in for Bukkit 1.7.9: only what the plug-ins here call. */
package org.bukkit.command;

public abstract class Command {

	private final String usage;

	protected Command(String usage) {
		this.usage = usage;
	}

	public String getUsage() {
		return usage;
	}
}
