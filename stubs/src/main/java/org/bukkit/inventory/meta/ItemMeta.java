/* Stand-in for Bukkit 1.7.9: only what the plug-ins here call. */
package org.bukkit.inventory.meta;

import java.util.List;

public interface ItemMeta {

	String getDisplayName();

	void setDisplayName(String name);

	List<String> getLore();
}
