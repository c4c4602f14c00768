// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack
{
	private Material type;
	private int amount;
	private ItemMeta meta = new ItemMeta();

	public ItemStack(Material type, int amount)
	{
		this.type = type;
		this.amount = amount;
	}

	public Material getType()
	{
		return type;
	}

	public int getAmount()
	{
		return amount;
	}

	public void setAmount(int amount)
	{
		this.amount = amount;
		if (amount <= 0)
		{
			type = Material.AIR;
		}
	}

	public ItemMeta getItemMeta()
	{
		// The meta object itself; Bukkit returns a copy that needs setItemMeta.
		return meta;
	}

	public void setItemMeta(ItemMeta meta)
	{
		this.meta = meta;
	}

	public boolean isSimilar(ItemStack other)
	{
		return type == other.type && meta.equals(other.meta);
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof ItemStack && isSimilar((ItemStack) other) && amount == ((ItemStack) other).amount;
	}
}
