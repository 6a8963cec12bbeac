/* Stand-in for Bukkit 1.7.9: only what the plug-ins here call. */
package org.bukkit.command;

public class PluginCommand extends Command {

	private CommandExecutor executor;

	public PluginCommand(String usage, CommandExecutor owner) {
		super(usage);
		this.executor = owner;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	// Runs the executor; when it returns false the sender is shown the usage.
	public boolean execute(CommandSender sender, String label, String[] args) {
		// No permission check, unlike Bukkit.
		boolean done = executor.onCommand(sender, this, label, args);
		if (!done) {
			sender.sendMessage(getUsage().replace("<command>", label));
		}
		return done;
	}
}
