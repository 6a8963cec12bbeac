/*
 * Bukkit plugin entry point that, on enable, hands the playerinfo command to a PlayerInfoCommand
 * bound to this instance. It also provides the string helpers that executor calls when reporting
 * on a target player: coordinates, game mode and network address, each prefixed with blue colour.
 */
package nl.zaltevan.plugins.lomeusplayerinfo;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class LomeusPlayerInfo extends JavaPlugin {
	@Override
	public void onEnable()	
	    {
	        Bukkit.getLogger().info("LomeusPlayerInfo enabled!");
	        
	       
	        // This requires playerinfo to be declared in the plugin's descriptor, because
	        // getCommand returns null for an undeclared command.
	        getCommand("playerinfo").setExecutor(new PlayerInfoCommand(this));
	        }
	// Rounds value to the given number of decimal places
	public static double round(double value, int places) {
		    // Scales by a power of ten, rounds to the nearest long, then scales back; for example,
		    // round(12.345, 1) gives factor 10, then 123.45, then 123, then 12.3.
		    if (places < 0) throw new IllegalArgumentException();
		 
		    long factor = (long) Math.pow(10, places);
		    value = value * factor;
		    long tmp = Math.round(value);
		    return (double) tmp / factor;
		}
	public String cords(Player p){
		double x = p.getLocation().getX();
		double rx = round(x, 1);
		double y = p.getLocation().getY();
		double ry = round(y, 1);
		double z = p.getLocation().getZ();
		double rz = round(z, 1);
		String coords = ChatColor.BLUE + "| x: " + rx + " | y: " + ry +" | z: " + rz + " |";
		return coords;
		}
	/**
	 * Spectator or any other mode not matched below falls through to an empty string.
	 */
	public String gamemode(Player p){
		if(p.getGameMode() == GameMode.ADVENTURE){
			return ChatColor.BLUE + "Adventure";
			}
		if(p.getGameMode() == GameMode.CREATIVE){
			return ChatColor.BLUE + "Creative";
			}
		if(p.getGameMode() == GameMode.SURVIVAL){
			return ChatColor.BLUE + "Survival";
			}
		return "";
		}
	public String ip (Player p){
		// String.valueOf turns a null address into the text "null", not an exception.
		String ip = String.valueOf(p.getAddress());
		return ChatColor.BLUE + ip;
		}
}
