// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin
{
	public void onEnable()
	{
	}

	public void onDisable()
	{
	}

	public Server getServer()
	{
		return Bukkit.getServer();
	}

	// the command that plugin.yml declares, else null
	public PluginCommand getCommand(String name)
	{
		return getServer().getPluginCommand(name);
	}
}
