/*
 * Handles the /linfo command by picking a view from the number of arguments and the first
 * argument, then sending colored chat lines back to the sender. With no arguments it prints a
 * banner. With one it shows page 1 of the server details or the list of subcommands. With two it
 * shows a target player's details, held item or armor, or a chosen page of server details. Every
 * branch requires the sender to be a Player, so console use sends nothing. Values come from Bukkit
 * and from the helper methods of the plugin passed to the constructor, and the server details are
 * paged through PageSystem.
 */
package nl.zaltevan.plugins.lomeusplayerinfo;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerInfoCommand implements CommandExecutor{

	/**
	 * Plugin whose helper methods format most values shown here; set once by the constructor.
	 */
	private LomeusPlayerInfo plugin;
	
	public PlayerInfoCommand(LomeusPlayerInfo plugin) {
		this.plugin = plugin;
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// Prints the banner and usage, then falls through the later checks, which cannot match
		// zero arguments, to the final return.
		if (args.length == 0 && sender instanceof Player) {
			Player p = (Player) sender;
			p.sendMessage(ChatColor.GRAY + "(=====" + ChatColor.GOLD + "LomeusInformation" + ChatColor.GRAY + "=====)");
			p.sendMessage(ChatColor.GRAY + "Made by: " + ChatColor.AQUA + "ExampleAuthor, www.author.example");
			p.sendMessage(ChatColor.GRAY + "Version: " + ChatColor.AQUA + "1.1");
			p.sendMessage(ChatColor.GRAY + "Usage: " + ChatColor.AQUA + "/linfo <subcommand> (player)");
			p.sendMessage(ChatColor.GRAY + "(=====" + ChatColor.GOLD + "LomeusInformation" + ChatColor.GRAY + "=====)");
		}
		
		if (args.length == 1 && sender instanceof Player) {
			
			Player p = (Player) sender;
			
			// The permission node is built from the typed subcommand, so "/linfo server" needs
			// "Lomeus.server"; without it this view is skipped and nothing is sent.
			if (args[0].equalsIgnoreCase("server") && p.hasPermission("Lomeus." + args[0])) {
				try {
					p.sendMessage(ChatColor.GRAY + "(=====" + ChatColor.GOLD + "LomeusInformation" + ChatColor.GRAY + "=====)");
					// All twenty-one entries are built on every call, so values such as RAM use
					// and online operators are read fresh each time.
					PageSystem s = new PageSystem("Page", 7, ChatColor.GREEN, ChatColor.WHITE, ChatColor.GRAY);
					s.addEntry(ChatColor.AQUA + "Server name: " + ChatColor.BLUE + Bukkit.getServer().getName());
					s.addEntry(ChatColor.AQUA + "Version: " + ChatColor.BLUE + Bukkit.getServer().getVersion());
					s.addEntry(ChatColor.AQUA + "Online players: " + ChatColor.BLUE + Bukkit.getOnlinePlayers().length + "/" + Bukkit.getMaxPlayers());
					s.addEntry(ChatColor.AQUA + "IP: " + ChatColor.BLUE + Bukkit.getServer().getIp() + ":" + Bukkit.getServer().getPort());
					s.addEntry(ChatColor.AQUA + "Allow nether: " + ChatColor.BLUE + plugin.allowNether());
					s.addEntry(ChatColor.AQUA + "Allow end: " + ChatColor.BLUE + plugin.allowEnd());
					s.addEntry(ChatColor.AQUA + "PVP: " + ChatColor.BLUE + plugin.pvpOn());
					s.addEntry(ChatColor.AQUA + "Motd: " + ChatColor.BLUE + Bukkit.getServer().getMotd());
					s.addEntry(ChatColor.AQUA + "Monster spawn limit: " + ChatColor.BLUE + Bukkit.getMonsterSpawnLimit());
					s.addEntry(ChatColor.AQUA + "Animal spawn limit: " + ChatColor.BLUE + Bukkit.getAnimalSpawnLimit());
					s.addEntry(ChatColor.AQUA + "Spawn radius: " + ChatColor.BLUE + Bukkit.getSpawnRadius());
					s.addEntry(ChatColor.AQUA + "Default gamemode: " + ChatColor.BLUE + Bukkit.getDefaultGameMode());
					s.addEntry(ChatColor.AQUA + "Plugins amount: " + ChatColor.BLUE + Bukkit.getServer().getPluginManager().getPlugins().length);
					s.addEntry(ChatColor.AQUA + "Idle timeout: " + ChatColor.BLUE + Bukkit.getIdleTimeout());
					s.addEntry(ChatColor.AQUA + "World amount: " + ChatColor.BLUE + Bukkit.getServer().getWorlds().size());
					// getOPOnline also rebuilds the plugin's onlineOPs list as a side effect.
					s.addEntry(ChatColor.AQUA + "OPs online: " + String.valueOf(plugin.getOPOnline()));
					s.addEntry(ChatColor.AQUA + "Total RAM: " + ChatColor.BLUE + plugin.totalRAM());
					s.addEntry(ChatColor.AQUA + "Using RAM: " + ChatColor.BLUE + plugin.usingRAM());
					s.addEntry(ChatColor.AQUA + "Amount of IP bans: " + ChatColor.BLUE + Bukkit.getIPBans().size());
					s.addEntry(ChatColor.AQUA + "Amount of normal bans: " + ChatColor.BLUE + Bukkit.getBannedPlayers().size());
					s.addEntry(ChatColor.AQUA + "View distance: " + ChatColor.BLUE + Bukkit.getViewDistance());
					
					// The one-argument form always asks for page 1; other pages need the
					// two-argument form handled further down.
					s.showPage(sender, 1);
					
					p.sendMessage(ChatColor.GRAY + "(=====" + ChatColor.GOLD + "LomeusInformation" + ChatColor.GRAY + "=====)");
					
				} catch (PageSystem.InvalidNumberException e) {
					e.printStackTrace();
				}
			}
			
			// This view checks no permission; it names the subcommands handled in the two-argument
			// block.
			if (args[0].equalsIgnoreCase("list")) {
				p.sendMessage(ChatColor.GRAY + "(=====" + ChatColor.GOLD + "LomeusInformation" + ChatColor.GRAY + "=====)");
				p.sendMessage(ChatColor.AQUA + "A list of all the posseble information sub commands:");
				p.sendMessage(ChatColor.BLUE + "check, iih, armor, server");
				p.sendMessage(ChatColor.GRAY + "(=====" + ChatColor.GOLD + "LomeusInformation" + ChatColor.GRAY + "=====)");
			}
		}
		
		// Here args[1] is a player name for check, iih and armor, and a page number for server.
		if (args.length == 2 && sender instanceof Player) {
			
			Player p = (Player) sender;
			
			// Needs the "Lomeus.check" permission, built the same way as the server node.
			if (args[0].equalsIgnoreCase("check") && p.hasPermission("Lomeus." + args[0])) {
				
				// When no online player is found for the name, the sender is told so and the
				// method returns true at once, so no other subcommand runs.
				Player t = Bukkit.getPlayer(args[1]);
				if (t == null) {
					p.sendMessage(ChatColor.RED + "That player is not online!");
					return true;
				}
				
				p.sendMessage(ChatColor.GRAY + "(=====" + ChatColor.GOLD + "LomeusInformation" + ChatColor.GRAY + "=====)");
				p.sendMessage(ChatColor.AQUA + "Minecraft Name: " + ChatColor.BLUE + t.getName());
				p.sendMessage(ChatColor.AQUA + "Display Name: " + ChatColor.RESET + t.getDisplayName());
				p.sendMessage(ChatColor.AQUA + "World: " + ChatColor.BLUE + t.getWorld().getName());
				// plugin.cords gives x, y and z, each rounded to one decimal place.
				p.sendMessage(ChatColor.AQUA + "Cords: " + plugin.cords(t));
				// getLevel is the experience level, not the experience points.
				p.sendMessage(ChatColor.AQUA + "EXP: " + ChatColor.BLUE + t.getLevel());
				
				p.sendMessage(ChatColor.AQUA + "Gamemode: " + plugin.gamemode(t));
				// plugin.ip prints the socket address through String.valueOf.
				p.sendMessage(ChatColor.AQUA + "IP: " + plugin.ip(t));
				// Only the numeric type id of the held item is shown here; the iih subcommand
				// gives more detail.
				p.sendMessage(ChatColor.AQUA + "Item In Hand: " + t.getItemInHand().getTypeId() + " " + ChatColor.GRAY + "(/playerinfo iih <player> for more info)");
	
				p.sendMessage(ChatColor.GRAY + "(=====" + ChatColor.GOLD + "LomeusInformation" + ChatColor.GRAY + "=====)");
			}
			
			if (args[0].equalsIgnoreCase("iih") && p.hasPermission("Lomeus." + args[0])) {
				
				Player t = Bukkit.getPlayer(args[1]);
				if (t == null) {
					p.sendMessage(ChatColor.RED + "That player is not online!");
					return true;
				}
				// Item meta can be null, so each line that reads it checks for null first and
				// falls back to plain item data.
				ItemStack i = t.getItemInHand();
				ItemMeta im = i.getItemMeta();
				
				p.sendMessage(ChatColor.GRAY + "(=====" + ChatColor.GOLD + "LomeusInformation" + ChatColor.GRAY + "=====)");
				if (im != null && im.getDisplayName() != null) {
					p.sendMessage(ChatColor.AQUA + "Displayname: " + ChatColor.BLUE + im.getDisplayName());
				}
				else {
					// Without a custom name, the material name is lowercased, e.g. DIAMOND_SWORD
					// becomes diamond_sword.
					p.sendMessage(ChatColor.AQUA + "Displayname: " + ChatColor.BLUE + i.getType().toString().toLowerCase());
				}
				p.sendMessage(ChatColor.AQUA + "ID: " + ChatColor.BLUE + i.getTypeId());
				p.sendMessage(ChatColor.AQUA + "Ammount: " + ChatColor.BLUE + i.getAmount());
				// Any enchantment at all makes this true; it does not count or list them.
				if (i.getEnchantments().size() > 0) {
					p.sendMessage(ChatColor.AQUA + "Enchantmented: " + ChatColor.BLUE + "true");
				}
				else {
					p.sendMessage(ChatColor.AQUA + "Enchantmented: " + ChatColor.BLUE + "false");
				}
				if (im != null && im.getLore() != null) {
					// The lore list is printed with its toString, so two lore lines appear as
					// [first, second].
					p.sendMessage(ChatColor.AQUA + "Lore: " + ChatColor.BLUE + im.getLore());
				}
				else {
					p.sendMessage(ChatColor.AQUA + "Lore: " + ChatColor.BLUE + "none");
				}
				p.sendMessage(ChatColor.GRAY + "(=====" + ChatColor.GOLD + "LomeusInformation" + ChatColor.GRAY + "=====)");
			}
			
			// Needs "Lomeus.armor"; looks up the target by name in the same way as check and iih.
			if (args[0].equalsIgnoreCase("armor") && p.hasPermission("Lomeus." + args[0])) {
				Player t = Bukkit.getPlayer(args[1]);
				if (t == null) {
					p.sendMessage(ChatColor.RED + "That player is not online!");
					return true;
				}
				ItemStack helm = t.getInventory().getHelmet();
				// An empty slot can come back as null. It is replaced with a zero-amount AIR stack
				// so the type and id calls below always have an object. Its meta may still be
				// null, and the display-name checks handle that.
				if (helm == null) helm = new ItemStack(Material.AIR, 0);
				ItemMeta hm = helm.getItemMeta();
				
				ItemStack chest = t.getInventory().getChestplate();
				if (chest == null) chest = new ItemStack(Material.AIR, 0);
				ItemMeta cm = chest.getItemMeta();
				
				ItemStack leg = t.getInventory().getLeggings();
				if (leg == null) leg = new ItemStack(Material.AIR, 0);
				ItemMeta lm = leg.getItemMeta();
				
				ItemStack boots = t.getInventory().getBoots();
				if (boots == null) boots = new ItemStack(Material.AIR, 0);
				ItemMeta bm = boots.getItemMeta();
				
				p.sendMessage(ChatColor.GRAY + "(=====" + ChatColor.GOLD + "LomeusInformation" + ChatColor.GRAY + "=====)");
				
				p.sendMessage(ChatColor.AQUA + "Helmet:");
				// Falls back to the lowercased material name, e.g. DIAMOND_HELMET gives
				// diamond_helmet, and air for an empty slot.
				if (hm != null && hm.getDisplayName() != null) {
					p.sendMessage(ChatColor.AQUA + "- Displayname: " + ChatColor.BLUE + hm.getDisplayName());
				}
				else {
					p.sendMessage(ChatColor.AQUA + "Displayname: " + ChatColor.BLUE + helm.getType().toString().toLowerCase());
				}
				p.sendMessage(ChatColor.AQUA + "- ID: " + ChatColor.BLUE + helm.getTypeId());
				p.sendMessage(ChatColor.AQUA + "- Type: " + ChatColor.BLUE + helm.getType().toString().toLowerCase());
				// plugin.enchanted returns a whole formatted true/false line for this piece.
				p.sendMessage(plugin.enchanted(helm));
				
				// A blank line separates the four armor sections.
				p.sendMessage(" ");
				
				p.sendMessage(ChatColor.AQUA + "Chestplate:");
				if (cm != null && cm.getDisplayName() != null) {
					p.sendMessage(ChatColor.AQUA + "- Displayname: " + ChatColor.BLUE + cm.getDisplayName());
				}
				else {
					p.sendMessage(ChatColor.AQUA + "Displayname: " + ChatColor.BLUE + chest.getType().toString().toLowerCase());
				}
				p.sendMessage(ChatColor.AQUA + "- ID: " + ChatColor.BLUE + chest.getTypeId());
				p.sendMessage(ChatColor.AQUA + "- Type: " + ChatColor.BLUE + chest.getType().toString().toLowerCase());
				p.sendMessage(plugin.enchanted(chest));
				
				p.sendMessage(" ");
				
				p.sendMessage(ChatColor.AQUA + "Leggings:");
				if (lm != null && lm.getDisplayName() != null) {
					p.sendMessage(ChatColor.AQUA + "- Displayname: " + ChatColor.BLUE + lm.getDisplayName());
				}
				else {
					p.sendMessage(ChatColor.AQUA + "- Displayname: " + ChatColor.BLUE + leg.getType().toString().toLowerCase());
				}
				p.sendMessage(ChatColor.AQUA + "- ID: " + ChatColor.BLUE + leg.getTypeId());
				p.sendMessage(ChatColor.AQUA + "- Type: " + ChatColor.BLUE + leg.getType().toString().toLowerCase());
				p.sendMessage(plugin.enchanted(leg));
				
				p.sendMessage(" ");
				
				p.sendMessage(ChatColor.AQUA + "Boots:");
				if (bm != null && bm.getDisplayName() != null) {
					p.sendMessage(ChatColor.AQUA + "- Displayname: " + ChatColor.BLUE + bm.getDisplayName());
				}
				else {
					p.sendMessage(ChatColor.AQUA + "Displayname: " + ChatColor.BLUE + boots.getType().toString().toLowerCase());
				}
				p.sendMessage(ChatColor.AQUA + "- ID: " + ChatColor.BLUE + boots.getTypeId());
				p.sendMessage(ChatColor.AQUA + "- Type: " + ChatColor.BLUE + boots.getType().toString().toLowerCase());
				p.sendMessage(plugin.enchanted(boots));
				
				p.sendMessage(ChatColor.GRAY + "(=====" + ChatColor.GOLD + "LomeusInformation" + ChatColor.GRAY + "=====)");
			}
			
			if (args[0].equalsIgnoreCase("server") && p.hasPermission("Lomeus." + args[0])) {
				try {
					// The page is parsed before any message is sent, so a non-numeric page such as
					// "abc" throws NumberFormatException, which is caught below, and the player
					// receives nothing.
					int page = Integer.parseInt(args[1]);
					p.sendMessage(ChatColor.GRAY + "(=====" + ChatColor.GOLD + "LomeusInformation" + ChatColor.GRAY + "=====)");
					// Builds the same entries as the one-argument server view, so a change to one
					// list usually needs the same change to the other.
					PageSystem s = new PageSystem("Page", 7, ChatColor.GREEN, ChatColor.WHITE, ChatColor.GRAY);
					s.addEntry(ChatColor.AQUA + "Server name: " + ChatColor.BLUE + Bukkit.getServer().getName());
					s.addEntry(ChatColor.AQUA + "Version: " + ChatColor.BLUE + Bukkit.getServer().getVersion());
					s.addEntry(ChatColor.AQUA + "Online players: " + ChatColor.BLUE + Bukkit.getOnlinePlayers().length + "/" + Bukkit.getMaxPlayers());
					s.addEntry(ChatColor.AQUA + "IP: " + ChatColor.BLUE + Bukkit.getServer().getIp() + ":" + Bukkit.getServer().getPort());
					s.addEntry(ChatColor.AQUA + "Allow nether: " + ChatColor.BLUE + plugin.allowNether());
					s.addEntry(ChatColor.AQUA + "Allow end: " + ChatColor.BLUE + plugin.allowEnd());
					s.addEntry(ChatColor.AQUA + "PVP: " + ChatColor.BLUE + plugin.pvpOn());
					s.addEntry(ChatColor.AQUA + "Motd: " + ChatColor.BLUE + Bukkit.getServer().getMotd());
					s.addEntry(ChatColor.AQUA + "Monster spawn limit: " + ChatColor.BLUE + Bukkit.getMonsterSpawnLimit());
					s.addEntry(ChatColor.AQUA + "Animal spawn limit: " + ChatColor.BLUE + Bukkit.getAnimalSpawnLimit());
					s.addEntry(ChatColor.AQUA + "Spawn radius: " + ChatColor.BLUE + Bukkit.getSpawnRadius());
					s.addEntry(ChatColor.AQUA + "Default gamemode: " + ChatColor.BLUE + Bukkit.getDefaultGameMode());
					s.addEntry(ChatColor.AQUA + "Plugins amount: " + ChatColor.BLUE + Bukkit.getServer().getPluginManager().getPlugins().length);
					s.addEntry(ChatColor.AQUA + "Idle timeout: " + ChatColor.BLUE + Bukkit.getIdleTimeout());
					s.addEntry(ChatColor.AQUA + "World amount: " + ChatColor.BLUE + Bukkit.getServer().getWorlds().size());
					s.addEntry(ChatColor.AQUA + "OPs online: " + ChatColor.BLUE + plugin.getOPOnline());
					s.addEntry(ChatColor.AQUA + "Total RAM: " + ChatColor.BLUE + plugin.totalRAM());
					s.addEntry(ChatColor.AQUA + "Using RAM: " + ChatColor.BLUE + plugin.usingRAM());
					s.addEntry(ChatColor.AQUA + "Amount of IP bans: " + ChatColor.BLUE + Bukkit.getIPBans().size());
					s.addEntry(ChatColor.AQUA + "Amount of normal bans: " + ChatColor.BLUE + Bukkit.getBannedPlayers().size());
					s.addEntry(ChatColor.AQUA + "View distance: " + ChatColor.BLUE + Bukkit.getViewDistance());
					
					// Unlike the one-argument form, this passes on the page number the player
					// typed.
					s.showPage(sender, page);
					
					p.sendMessage(ChatColor.GRAY + "(=====" + ChatColor.GOLD + "LomeusInformation" + ChatColor.GRAY + "=====)");
					
				} catch (PageSystem.InvalidNumberException | NumberFormatException e) {
					e.printStackTrace();
				}
			}
			
		}
		
		return false;
	}
}
