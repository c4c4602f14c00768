// Stand-in for the Bukkit API.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable
{
	private long wait;
	private long period;
	private boolean cancelled;

	/**
	 * Returns no task, unlike Bukkit's runTaskTimer.
	 */
	public void runTaskTimer(Plugin plugin, long delay, long period)
	{
		this.wait = delay;
		this.period = period;
		Bukkit.getServer().schedule(this);
	}

	public void cancel()
	{
		cancelled = true;
	}

	// one server tick; false once cancelled
	public boolean tick()
	{
		if (!cancelled && --wait < 0)
		{
			wait = period - 1;
			run();
		}
		return !cancelled;
	}
}
