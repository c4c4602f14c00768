// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.data.type.WallSign;

public class Block
{
	final String[] lines = {"", "", "", ""};
	private final Location location;
	private Material type = Material.AIR;

	public Block(Location location)
	{
		this.location = location;
	}

	public Material getType()
	{
		return type;
	}

	public void setType(Material type)
	{
		this.type = type;
	}

	public World getWorld()
	{
		return location.getWorld();
	}

	public Location getLocation()
	{
		return location;
	}

	// a wall sign's data, else the material
	public Object getBlockData()
	{
		return type == Material.OAK_WALL_SIGN ? new WallSign() : type;
	}

	public BlockState getState()
	{
		// Always a Sign, whatever the type; Bukkit returns a state that matches the block.
		return new Sign(this);
	}
}
