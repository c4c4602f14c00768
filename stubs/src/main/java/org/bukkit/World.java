// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public class World
{
	private final Map<String, Block> blocks = new HashMap<String, Block>();
	private final List<Entity> entities = new ArrayList<Entity>();

	public Block getBlockAt(int x, int y, int z)
	{
		String key = x + " " + y + " " + z;
		if (!blocks.containsKey(key))
		{
			blocks.put(key, new Block(new Location(this, x, y, z)));
		}
		return blocks.get(key);
	}

	// the live list
	public List<Entity> getEntities()
	{
		// Bukkit returns a copy.
		return entities;
	}

	public List<Entity> getNearbyEntities(Location location, double x, double y, double z)
	{
		// Compares positions only; Bukkit tests entity bounding boxes.
		List<Entity> nearby = new ArrayList<Entity>();
		for (Entity entity : entities)
		{
			Location at = entity.getLocation();
			if (Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
					&& Math.abs(at.getZ() - location.getZ()) <= z)
			{
				nearby.add(entity);
			}
		}
		return nearby;
	}
}
