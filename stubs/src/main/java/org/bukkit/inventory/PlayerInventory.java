/* Stand-in for Bukkit 1.7.9: only what the plug-ins here call. */
package org.bukkit.inventory;

public interface PlayerInventory {

	ItemStack getHelmet();

	ItemStack getChestplate();

	ItemStack getLeggings();

	ItemStack getBoots();
}
