/*
 * Executor for the playerinfo command, which sends all of its output back to the player who typed
 * it. With no arguments it prints a usage banner. With two arguments, "check" reports the named
 * online player's name, world, rounded coordinates, level, game mode, address and held item ID.
 * "iih" describes that player's held item in more detail. It relies on the plugin instance for the
 * formatting helpers, and it only responds when the sender is a player.
 */
package nl.zaltevan.plugins.lomeusplayerinfo;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PlayerInfoCommand implements CommandExecutor {

	/**
	 * Plugin instance used for the cords, gamemode and ip formatting helpers.
	 */
	private LomeusPlayerInfo plugin; 
	
    public PlayerInfoCommand(LomeusPlayerInfo plugin) { 
        this.plugin = plugin;
        }
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // The checks below are independent ifs, so argument counts other than 0 and 2, and any
        // non-player sender such as the console, produce no output.
        if(args.length == 0 && sender instanceof Player){
            final Player p = (Player) sender;
    		p.sendMessage(ChatColor.GRAY + "(=====" + ChatColor.GOLD + "Lomeus PlayerInfo" + ChatColor.GRAY + "=====)");
    		p.sendMessage(ChatColor.GRAY + "Made by: " + ChatColor.AQUA + "ExampleAuthor, www.author.example");
    		p.sendMessage(ChatColor.GRAY + "Version: " + ChatColor.AQUA + "1.0");
    		p.sendMessage(ChatColor.GRAY + "Usage: " + ChatColor.AQUA + "/playerinfo |check <player>|iih <player>|");
    		p.sendMessage(ChatColor.GRAY + "(=====" + ChatColor.GOLD + "Lomeus PlayerInfo" + ChatColor.GRAY + "=====)");
            }
        if(args.length == 2 && sender instanceof Player){
            final Player p = (Player) sender;

            // The subcommand word is case-insensitive, so "CHECK" and "Check" both match.
            if(args[0].equalsIgnoreCase("check")){
            	// The name is looked up among online players only, and null means no one matched,
            	// which is reported and ends the command early with true.
            	Player t = Bukkit.getPlayer(args[1]);
            	if(t == null){
        		p.sendMessage(ChatColor.RED + "That player is not online!");
        		return true;
            		}
        		p.sendMessage(ChatColor.GRAY + "(=====" + ChatColor.GOLD + "Lomeus PlayerInfo" + ChatColor.GRAY + "=====)");
        		p.sendMessage(ChatColor.AQUA + "Minecraft Name: " + ChatColor.BLUE + t.getName());
        		p.sendMessage(ChatColor.AQUA + "Display Name: " +  ChatColor.RESET + t.getDisplayName());
        		p.sendMessage(ChatColor.AQUA + "World: " + ChatColor.BLUE + t.getWorld().getName());
        		p.sendMessage(ChatColor.AQUA + "Cords: " + plugin.cords(t));
        		p.sendMessage(ChatColor.AQUA + "EXP: " + ChatColor.BLUE + String.valueOf(t.getLevel()));
        		p.sendMessage(ChatColor.AQUA + "Gamemode: " + plugin.gamemode(t)); 
        		p.sendMessage(ChatColor.AQUA + "IP: " +  plugin.ip(t));
        		// The numeric material ID of the held item is shown, not its name; iih gives the
        		// readable form.
        		p.sendMessage(ChatColor.AQUA + "Item In Hand: " + String.valueOf(t.getItemInHand().getTypeId()) + " " + ChatColor.GRAY + "(/playerinfo iih <player> for more info)");
        		p.sendMessage(ChatColor.GRAY + "(=====" + ChatColor.GOLD + "Lomeus PlayerInfo" + ChatColor.GRAY + "=====)");
                }
            if(args[0].equalsIgnoreCase("iih")){
            	final Player t = Bukkit.getPlayer(args[1]);
            	if(t == null){
        		p.sendMessage(ChatColor.RED + "That player is not online!");
        		return true;
            		}

            	ItemStack i = t.getItemInHand();
            	// Item meta can be null, for example for an empty hand, so both uses of im below
            	// check for null before reading from it.
            	ItemMeta im = i.getItemMeta();
        		p.sendMessage(ChatColor.GRAY + "(=====" + ChatColor.GOLD + "Lomeus PlayerInfo" + ChatColor.GRAY + "=====)");
        		if(im != null && im.getDisplayName() != null){
        		p.sendMessage(ChatColor.AQUA + "Displayname: " + ChatColor.BLUE + im.getDisplayName());
        			}
        		else{
        		// Without a custom name, the material constant is lower-cased, for example
        		// DIAMOND_SWORD becomes diamond_sword.
        		p.sendMessage(ChatColor.AQUA + "Displayname: " + ChatColor.BLUE + i.getType().toString().toLowerCase());
        			}
        		p.sendMessage(ChatColor.AQUA + "ID: " + ChatColor.BLUE + String.valueOf(i.getTypeId()));
        		p.sendMessage(ChatColor.AQUA + "Ammount: " + ChatColor.BLUE + String.valueOf(i.getAmount())); 
        		// This reports only whether the enchantment map is non-empty, not which
        		// enchantments are present.
        		if(i.getEnchantments().size() > 0){
        		p.sendMessage(ChatColor.AQUA + "Enchantmented: " + ChatColor.BLUE + "true");
        		}
        		else{
        		p.sendMessage(ChatColor.AQUA + "Enchantmented: " + ChatColor.BLUE + "false");
        			}
        		if(im != null && im.getLore() != null){
        		// The lore list is concatenated with its default list formatting, so two lines
        		// appear as [first, second].
        		p.sendMessage(ChatColor.AQUA + "Lore: " + ChatColor.BLUE + im.getLore());
        		}
        		else{
        		p.sendMessage(ChatColor.AQUA + "Lore: " + ChatColor.BLUE + "none");
        			}
        		p.sendMessage(ChatColor.GRAY + "(=====" + ChatColor.GOLD + "Lomeus PlayerInfo" + ChatColor.GRAY + "=====)");
            }
        }
		// Only the offline-target branches return true, so every other path ends here with false,
		// including after a report or the banner has been sent.
		return false;
    }

}
