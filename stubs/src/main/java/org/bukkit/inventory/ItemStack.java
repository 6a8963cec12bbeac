/* Stand-in for Bukkit 1.7.9: only what the plug-ins here call. */
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private final int amount;
	// Enchantments by name, with their level; the stand-in has no Enchantment type.
	private final Map<String, Integer> enchantments = new HashMap<String, Integer>();
	private String displayName;

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
	}

	public Material getType() {
		return type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public int getAmount() {
		return amount;
	}

	public Map<String, Integer> getEnchantments() {
		return enchantments;
	}

	// AIR has no meta.
	public ItemMeta getItemMeta() {
		if (type == Material.AIR) return null;
		// The meta writes through to this stack, unlike Bukkit's, which is a copy that only takes
		// effect through setItemMeta.
		return new ItemMeta() {
			public String getDisplayName() {
				return displayName;
			}

			public void setDisplayName(String name) {
				displayName = name;
			}

			public List<String> getLore() {
				return null;
			}
		};
	}
}
