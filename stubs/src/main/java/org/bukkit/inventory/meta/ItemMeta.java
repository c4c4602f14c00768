// Stand-in for the Bukkit API.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Objects;

public class ItemMeta
{
	private String displayName;
	private List<String> lore;

	public boolean hasDisplayName()
	{
		return displayName != null;
	}

	public String getDisplayName()
	{
		return displayName;
	}

	public void setDisplayName(String displayName)
	{
		this.displayName = displayName;
	}

	public List<String> getLore()
	{
		// The list is shared, not copied; Bukkit copies lore both ways.
		return lore;
	}

	public void setLore(List<String> lore)
	{
		this.lore = lore;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof ItemMeta && Objects.equals(displayName, ((ItemMeta) other).displayName)
				&& Objects.equals(lore, ((ItemMeta) other).lore);
	}
}
