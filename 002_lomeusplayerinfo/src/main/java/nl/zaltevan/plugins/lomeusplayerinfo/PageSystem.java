/*
 * Sends collected chat lines to a command sender one page at a time, under a coloured header
 * showing the page and total. addEntry appends lines, and showPage derives the page count from the
 * entry count and the page size fixed at construction.
 */
package nl.zaltevan.plugins.lomeusplayerinfo;

import java.util.ArrayList;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;

public class PageSystem {
	private String displayName;
	private int perPage;
	private ChatColor lc;
	private ChatColor dc;
	private ChatColor pc;
	private ArrayList<String> entries = new ArrayList<String>();
	
	/**
	 * A page size below 1 throws, which keeps the division in showPage from hitting zero.
	 */
	public PageSystem(String displayName, int perPage, ChatColor lc, ChatColor dc, ChatColor pc) throws InvalidNumberException {
		this.displayName = displayName;
		this.perPage = perPage;
		this.lc = lc;
		this.dc = dc;
		this.pc = pc;
		if(perPage < 1) {
			throw new InvalidNumberException("ERROR: Number must be greater than 0.");
		}
	}
	
	public void addEntry(String entry) {
		entries.add(entry);
	}
	
	public int size() {
		return entries.size();
	}
	
	public void showPage(CommandSender sender, int page) throws InvalidNumberException {
		if(page < 1) throw new InvalidNumberException("Page must be greater than 0.");
		// Always at least one page, even when there are no entries
		final int maxPages = Math.max(1, (entries.size() + perPage - 1) / perPage);
		// With 25 entries and 10 per page, (25 + 9) / 10 gives 3 pages, so page 4 is rejected.
		if(page > maxPages) throw new InvalidNumberException("Page number greater than max pages.");
		int start = perPage * (page - 1);
		sender.sendMessage(lc + "=======[ " + dc + displayName + pc + " (" + page + " / " + maxPages + ") " + lc + "]=======");
		// For page 3, start is 20, so entries 20 to 24 are sent and the loop breaks at index 25.
		for(int x=0; x<perPage; x++) {
			int entry = x + start;
			if(entry < entries.size()) {
				sender.sendMessage(entries.get(entry));
			} else {
				break;
			}
		}
	}
	
	public class InvalidNumberException extends Exception {
		private String msg;
		public InvalidNumberException(String msg) {
			this.msg = msg;
		}
		@Override
		public String getMessage() {
			return msg;
		}
	}
}
