/*
 * Handles the casino command. With no arguments, a player sees the help text. "give <player>
 * <amount>" builds a gold nugget stack, named and lored as casino tokens, and adds it to the named
 * online player's inventory. Players and the console go through the same steps, but a player gets
 * replies and help in chat while the console's replies go to standard output.
 */
package oblato.casino.commands;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class CasinoCommands implements CommandExecutor
{

	@Override
	public boolean onCommand(final CommandSender sender, Command command,
			final String label, final String[] args)
	{

		if (sender instanceof Player)
		{
			final Player player = (Player) sender;

			if (args.length == 0)
			{
				showHelp(player);
			} else

			{

				// A first argument other than "give" falls through, and nothing is sent.
				if (args[0].equals("give"))
				{

					if (args.length > 1 && !args[1].isEmpty())
					{
						// Bukkit.getPlayer returns null when no online player matches the name,
						// which leads to the offline message.
						Player dest = Bukkit.getPlayer(args[1]);
						if ((dest != null))
						{

							if (args.length > 2 && !args[2].isEmpty())
							{
								// A non-numeric amount makes Integer.parseInt throw
								// NumberFormatException, which leaves this method.
								int quantity = Integer.parseInt(args[2]);
								ItemStack jetons = new ItemStack(Material.GOLD_NUGGET,
										quantity);
								ItemMeta meta = jetons.getItemMeta();
								meta.setDisplayName("§a§lJetons de casino");
								ArrayList<String> lore = new ArrayList<String>();
								lore.add("§eUtile pour jouer aux");
								lore.add("§eMachines à sous");
								meta.setLore(lore);
								jetons.setItemMeta(meta);
								// addItem returns the stacks that did not fit. Both sides get a
								// confirmation only when that map is empty; otherwise whatever fit
								// stays in the inventory and no message is sent.
								if (dest.getInventory().addItem(jetons).isEmpty())
								{
									dest.sendMessage("§a§lCasino >> §aVous avez recu " + quantity + " jetons de casino !");
									player.sendMessage("§a§lCasino >> §aLe joueur " + dest.getName() + " a recu " + quantity + " jetons de casino !");
								}
							} else
							{
								showHelp(player);
							}
						} else
						{
							player.sendMessage("§a§lCasino >> §cLe joueur " + args[1] + " est hors ligne !");
						}
					} else
					{
						showHelp(player);
					}
				}
			}
		} else
		{
			// From the console, missing or incomplete arguments are ignored without any reply,
			// since showHelp needs a Player.
			if (args.length > 0 && args[0].equals("give"))
			{

				if (args.length > 1 && !args[1].isEmpty())
				{
					Player dest = Bukkit.getPlayer(args[1]);
					if ((dest != null))
					{

						if (args.length > 2 && !args[2].isEmpty())
						{
							int quantity = Integer.parseInt(args[2]);
							ItemStack jetons = new ItemStack(Material.GOLD_NUGGET,
									quantity);
							ItemMeta meta = jetons.getItemMeta();
							meta.setDisplayName("§a§lJetons de casino");
							ArrayList<String> lore = new ArrayList<String>();
							lore.add("§eUtile pour jouer aux");
							lore.add("§eMachines à sous");
							meta.setLore(lore);
							jetons.setItemMeta(meta);
							if (dest.getInventory().addItem(jetons).isEmpty())
							{
								dest.sendMessage("§a§lCasino >> §aVous avez recu " + quantity + " jetons de casino !");
								System.out.println("§a§lCasino >> §aLe joueur " + dest.getName() + " a recu " + quantity + " jetons de casino !");
							}
						}
					} else
					{
						System.out.println("§a§lCasino >> §cLe joueur " + args[1] + " est hors ligne !");
					}
				}
			}
		}

		return true;
	}

	private void showHelp(Player player)
	{
		player.sendMessage("§a§lCasino >> Page d'aide:");
		player.sendMessage("/casino: Affiche la page d'aide");
		player.sendMessage("/casino give [PLAYER] [JETONS]: Donne des jetons au joueur spécifié");

	}

}
