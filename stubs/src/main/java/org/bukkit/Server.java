// Stand-in for the Bukkit API and a server (see README).
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

public class Server
{
	final Map<String, Player> players = new HashMap<String, Player>();
	final CommandSender console = message -> System.out.println(message);
	private final World world = new World();
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();

	public Server(String... names)
	{
		Bukkit.server = this;
		for (String name : names)
		{
			players.put(name, new Player(name));
		}
		world.getBlockAt(0, 64, 0).setType(Material.JUKEBOX);
		Block block = world.getBlockAt(0, 65, 0);
		block.setType(Material.OAK_WALL_SIGN);
		Sign sign = (Sign) block.getState();
		sign.setLine(2, "10");
		sign.update();
		for (int x = -1; x <= 1; x++)
		{
			world.getEntities().add(new ItemFrame(new Location(world, x, 66, 0)));
		}
	}

	public static void main(String[] args) throws Exception
	{
		Server server = new Server(args);
		JavaPlugin plugin = server.load();
		Scanner input = new Scanner(System.in);
		while (input.hasNextLine())
		{
			try
			{
				server.handle(input.nextLine());
			} catch (RuntimeException e)
			{
				e.printStackTrace(System.out);
			}
		}
		plugin.onDisable();
	}

	@SuppressWarnings("unchecked")
	public JavaPlugin load() throws ReflectiveOperationException
	{
		// Reads only commands and main from plugin.yml and skips onLoad; Bukkit also requires name
		// and version and calls onLoad first.
		Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
		for (String name : ((Map<String, Object>) description.get("commands")).keySet())
		{
			commands.put(name, new PluginCommand());
		}
		JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
		return plugin;
	}

	public void handle(String line)
	{
		// Bukkit's Server has no such method. A line is "tick N", a player's "/command", a
		// player's "click x y z", or else a console command.
		String[] words = line.split(" ");
		Player player = players.get(words[0]);
		if (words[0].equals("tick"))
		{
			for (int count = Integer.parseInt(words[1]); count > 0; count--)
			{
				tasks.removeIf(task -> !task.tick());
			}
		} else if (player != null && line.startsWith(words[0] + " /"))
		{
			dispatchCommand(player, line.substring(words[0].length() + 2));
		} else if (player != null && words.length == 5 && words[1].equals("click"))
		{
			Block block = world.getBlockAt(Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4]));
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block, EquipmentSlot.HAND));
		} else
		{
			dispatchCommand(console, line);
		}
	}

	public void schedule(BukkitRunnable task)
	{
		tasks.add(task);
	}

	public PluginManager getPluginManager()
	{
		return pluginManager;
	}

	public PluginCommand getPluginCommand(String name)
	{
		return commands.get(name);
	}

	public List<World> getWorlds()
	{
		return Collections.singletonList(world);
	}

	public void broadcastMessage(String message)
	{
		// Returns nothing, where Bukkit's broadcastMessage returns the number of recipients.
		for (Player player : players.values())
		{
			player.sendMessage(message);
		}
		console.sendMessage(message);
	}

	public boolean dispatchCommand(CommandSender sender, String line)
	{
		String[] words = line.split(" ");
		PluginCommand command = commands.get(words[0]);
		if (command == null)
		{
			// Always reports to the console, whatever the sender; Bukkit sends its unknown-command
			// message to the sender.
			console.sendMessage("Unknown command: " + line);
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}
}
