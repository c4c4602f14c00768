// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material
{
	AIR, JUKEBOX, OAK_WALL_SIGN, GOLD_NUGGET, LEATHER, EGG, CLAY, GOLD_INGOT, IRON_INGOT, DIAMOND, EMERALD, NETHER_STAR
}
