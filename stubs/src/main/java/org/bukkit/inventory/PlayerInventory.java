// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import java.util.HashMap;

import org.bukkit.Material;

public class PlayerInventory
{
	private final ItemStack[] slots = new ItemStack[36];

	// onto a like stack, else into the first free slot
	public HashMap<Integer, ItemStack> addItem(ItemStack... items)
	{
		HashMap<Integer, ItemStack> left = new HashMap<Integer, ItemStack>();
		for (int index = 0; index < items.length; index++)
		{
			left.put(index, items[index]);
			for (int slot = 0; slot < slots.length && left.containsKey(index); slot++)
			{
				if (slots[slot] != null && slots[slot].isSimilar(items[index]))
				{
					// No stack-size cap here; Bukkit splits stacks at the maximum.
					slots[slot].setAmount(slots[slot].getAmount() + items[index].getAmount());
					left.remove(index);
				}
			}
			for (int slot = 0; slot < slots.length && left.containsKey(index); slot++)
			{
				if (slots[slot] == null || slots[slot].getType() == Material.AIR)
				{
					slots[slot] = items[index];
					left.remove(index);
				}
			}
		}
		return left;
	}

	public ItemStack getItemInMainHand()
	{
		// Always slot 0; Bukkit uses the held hotbar slot.
		return slots[0] == null ? new ItemStack(Material.AIR, 0) : slots[0];
	}
}
