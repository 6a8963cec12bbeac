/*
 * Holds the plugin's entry point and helper methods that turn live server, player and item state
 * into colored chat text for PlayerInfoCommand. onEnable registers that command for "linfo" and
 * passes this instance to it, so the command calls these helpers on each use. The helpers read
 * Bukkit or JVM state fresh on every call. The only state they keep is the onlineOPs list, which
 * getOPOnline rebuilds.
 */
package nl.zaltevan.plugins.lomeusplayerinfo;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class LomeusPlayerInfo extends JavaPlugin {
	/**
	 * Names of the operators found by the most recent getOPOnline call; it is emptied and refilled
	 * on each call.
	 */
	public ArrayList<String> onlineOPs = new ArrayList<String>();
	
	public void onEnable() {
		Bukkit.getLogger().info("LomeusInformation enabled!");
		// getCommand returns null when "linfo" is not declared in plugin.yml, so that declaration
		// must exist for this line to work.
		getCommand("linfo").setExecutor(new PlayerInfoCommand(this));
	}
	
	public int getOPOnline() {
		// Clearing first stops names from earlier calls being counted again; with three players
		// online and one of them an operator, the method returns 1.
		onlineOPs.clear();
		
		for (Player p : Bukkit.getOnlinePlayers()) {
			if (p.isOp()) {
				onlineOPs.add(p.getName());
			}
		}
		
		return onlineOPs.size();
		
	}
	
	public double rondAf(double value, int places) {
	    if (places < 0) throw new IllegalArgumentException();

	    // Rounds half up by scaling, rounding to a long and scaling back: 12.345 with 1 place
	    // becomes 123.45, then 123, then 12.3.
	    long factor = (long) Math.pow(10, places);
	    value = value * factor;
	    long tmp = Math.round(value);
	    return (double) tmp / factor;
	}
	
	public String cords(Player p) {
		
		double x = p.getLocation().getX();
		double rx = rondAf(x, 1);
		
		double y = p.getLocation().getY();
		double ry = rondAf(y, 1);
		
		double z = p.getLocation().getZ();
		double rz = rondAf(z, 1);
		
		return (ChatColor.BLUE + "| x: " + rx + " | y: " + ry + " | z: " + rz + " |");
	}
	
	public String gamemode(Player p) {
		
		if (p.getGameMode() == GameMode.ADVENTURE) {
			return ChatColor.BLUE + "Adventure";
		} else if (p.getGameMode() == GameMode.CREATIVE) {
			return ChatColor.BLUE + "Creative";
		} else if (p.getGameMode() == GameMode.SURVIVAL) {
			return ChatColor.BLUE + "Survival";
		} else {
			// Any game mode other than the three checked gives an empty string.
			return "";
		}
	}
	
	public String ip(Player p) {
		
		// String.valueOf turns a null address into the text "null" instead of throwing.
		String ip = String.valueOf(p.getAddress());
		
		return ChatColor.BLUE + ip;
	}
	
	public String enchanted(ItemStack i) {
		if (i.getEnchantments().size() > 0) {
			return ChatColor.AQUA + "- Enchantmented: " + ChatColor.BLUE + "true";
		}
		else {
			return ChatColor.AQUA + "- Enchantmented: " + ChatColor.BLUE + "false";
		}
	}
	
	public String allowNether() {
		if (Bukkit.getServer().getAllowNether()) {
			return "true";
		}
		else {
			return "false";
		}
	}
	
	public String allowEnd() {
		if (Bukkit.getServer().getAllowEnd()) {
			return "true";
		}
		else {
			return "false";
		}
	}
	
	/* Reports the PVP setting of the first loaded world only. */
	public String pvpOn() {
		for (World w : Bukkit.getServer().getWorlds()) {
			try {
				if (w.getPVP() == false) {
					return "off";
				}
				else {
					return "on";
				}
			}
			catch (Exception e) {
				return "It was not posseble to load this...";
			}
		}
		// Reached only when there are no loaded worlds.
		return "";
	}
	
	public String freeRAM() {
		// Memory is a whole byte count, so rounding to two places leaves it unchanged. For large
		// values String.valueOf uses exponent form, e.g. 268435456 becomes "2.68435456E8".
		double d = Runtime.getRuntime().freeMemory();
		double dg = rondAf(d, 2);
		return String.valueOf(dg);
	}
	
	public String totalRAM() {
		double d = Runtime.getRuntime().totalMemory();
		double dg = rondAf(d, 2);
		return String.valueOf(dg);
	}
	
	public String usingRAM() {
		double d = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
		double dg = rondAf(d, 2);
		return String.valueOf(dg);
	}
}
