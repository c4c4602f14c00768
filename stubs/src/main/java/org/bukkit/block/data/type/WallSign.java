// Stand-in for the Bukkit API.
package org.bukkit.block.data.type;

public class WallSign
{
}
