/* Stand-in for Bukkit 1.7.9: only what the plug-ins here call. */
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.EntityEffect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.util.Vector;

public interface Player extends Entity, CommandSender, OfflinePlayer {

	String getDisplayName();

	World getWorld();

	Location getLocation();

	int getLevel();

	GameMode getGameMode();

	InetSocketAddress getAddress();

	ItemStack getItemInHand();

	PlayerInventory getInventory();

	boolean hasPermission(String name);

	boolean isOp();

	float getFallDistance();

	boolean addPotionEffect(PotionEffect effect);

	void damage(double amount);

	Vector getVelocity();

	void setVelocity(Vector velocity);

	void playEffect(EntityEffect type);
}
