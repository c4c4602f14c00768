/*
 * Runs a slot machine. A main-hand right click on a jukebox while holding a casino token uses up
 * one token, collects the item frames near the jukebox, and starts a repeating task that spins
 * them. The task fills each frame with a random item ten times. It then raises the pot on the wall
 * sign above the jukebox by 5, pays the pot times a multiplier when all frames match, and resets
 * the pot to 10. The running flag is shared by every click handled by one Click instance, so only
 * one spin runs at a time.
 */
package oblato.casino.listeners;

import oblato.casino.main.Main;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.block.data.type.WallSign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemFrame;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.scheduler.BukkitRunnable;

public class Click implements Listener
{

	/**
	 * Set when a spin starts and cleared on the task's final, scoring run; while it is set,
	 * further token clicks get a "machine already running" reply.
	 */
	private boolean running = false;

	/**
	 * Returns the payout multiplier for the frame contents. It returns 0 unless every stack equals
	 * the first one (equals compares type, amount and meta). Otherwise it returns 1 for leather,
	 * egg or clay, 2 for gold or iron ingots, 3 for diamond or emerald, and 10 for the nether
	 * star. An empty list returns 0. For example, three diamonds give 3, while two diamonds and an
	 * emerald give 0.
	 */
	public int verifyAllEqualUsingALoop(List<ItemStack> list)
	{
		for (ItemStack item : list)
		{
			if (!item.equals(list.get(0)))
			{
				return 0;
			}
		}
		if (list.isEmpty())
			return 0;
		if (list.get(0).getType() == Material.LEATHER || list.get(0).getType() == Material.EGG || list.get(0).getType() == Material.CLAY)
		{
			return 1;
		} else if (list.get(0).getType() == Material.GOLD_INGOT || list.get(0).getType() == Material.IRON_INGOT)
		{
			return 2;
		} else if (list.get(0).getType() == Material.DIAMOND || list.get(0).getType() == Material.EMERALD)
		{
			return 3;
		} else if (list.get(0).getType() == Material.NETHER_STAR)
		{
			return 10;
		} else
		{
			return 0;
		}

	}

	@SuppressWarnings("deprecation")
	@EventHandler
	public void onClickItem(PlayerInteractEvent event) // Éxécuté lorsque le joueur fait un "clique"
	{
		if (event.getAction() == Action.RIGHT_CLICK_BLOCK)
		{
			EquipmentSlot hand = event.getHand();
			// The interact event fires once for each hand, so only the main-hand call is handled.
			if (hand.equals(EquipmentSlot.HAND))
			{
				final Player player = event.getPlayer();
				Material clicked = event.getClickedBlock().getType();
				if (clicked == Material.JUKEBOX) // le bloc cliqué par le joueur est la machine à sous
				{

					// An empty hand is rejected here, before getItemMeta is read from the held
					// item.
					if (player.getInventory().getItemInMainHand().getType() == Material.AIR) // si le joueur est en main vide
						return;

					final ItemStack item = player.getInventory().getItemInMainHand();
					ItemMeta meta = item.getItemMeta();
					if (meta.hasDisplayName()) // si l'item en main a un "nom"
					{
						// A token is recognised by the nugget type plus the exact display name
						// that the give command sets, colour codes included.
						if (item.getType().equals(Material.GOLD_NUGGET) && meta.getDisplayName().equals("§a§lJetons de casino"))
						{

							if (!running)
							{

								// The flag is set before the spin starts, and one token is then
								// taken from the held stack.
								running = true;

								// # one-time code starts here

								item.setAmount(item.getAmount() - 1);

								player.sendMessage("§a§lCasino >> §aVous avez lancé la machine");

								// # array of item frames found
								// # using the getNearbyEntities method
								List<Entity> nearbyEntities = (List) event.getClickedBlock().getWorld().getNearbyEntities(event.getClickedBlock().getLocation(), 3, 3, 3);
								// Frames found within 3 blocks of the jukebox on each axis are
								// stored from index 0 upward; the unused slots stay null and are
								// skipped by both loops below.
								final Entity[] ItemFrames = new Entity[20];
								int i = 0;
								for (Entity entity : event.getClickedBlock().getWorld().getNearbyEntities(event.getClickedBlock().getLocation(), 3, 3, 3))
								{
									if (nearbyEntities.contains(entity))
									{

										if (entity instanceof ItemFrame)
										{
											ItemFrames[i] = entity;
											i++;
										}

									}

								}

								new BukkitRunnable()
								{
									// The task starts at once and repeats every 5 ticks. Starting
									// at 10, countdown allows ten spinning runs, and the eleventh
									// run, at 0, scores the result, about 50 ticks in all.
									int countdown = 10;

									@SuppressWarnings("deprecation")
									@Override
									public void run()
									{

										if (countdown <= 0)
										{
											running = false;

											List<ItemStack> items = new ArrayList<ItemStack>();
											Location location = event.getClickedBlock().getLocation();

											// Le panneau au-dessus de la machine affiche la cagnotte
											Location signLocation = new Location(location.getWorld(), location.getX(), location.getY() + 1, location.getZ());
											Block block = signLocation.getBlock();
											if (block.getBlockData() instanceof WallSign)
											{
												Sign bonussign = (Sign) block.getState();
												int bonus = Integer.parseInt(bonussign.getLine(2));
												bonus = bonus + 5;
												bonussign.setLine(2, "" + bonus);

												if (!bonussign.getLine(2).equals(ChatColor.DARK_RED.toString() + "€"))
												{
													bonussign.setLine(3, ChatColor.DARK_RED.toString() + "€");

												}
												bonussign.update();

											}
											// cancel stops later runs, but the rest of this run
											// still executes and scores the spin.
											this.cancel();

											for (Entity itemFrame : ItemFrames)
											{

												if (itemFrame != null)
												{
													if (itemFrame instanceof ItemFrame)
													{
														ItemFrame frame = (ItemFrame) itemFrame;
														ItemStack item = frame.getItem();

														items.add(item);

													}
												}
											}
											int multipilcateur = verifyAllEqualUsingALoop(items);
											if (multipilcateur > 0)
											{
												Location location1 = event.getClickedBlock().getLocation();

												Location signLocation1 = new Location(location1.getWorld(), location1.getX(), location1.getY() + 1, location1.getZ());
												Block block1 = signLocation1.getBlock();
												if (block1.getBlockData() instanceof WallSign)
												{
													Sign bonussign = (Sign) block1.getState();
													// The pot is read back after the +5 above. With 20
													// on the sign and three diamonds showing, the payout
													// is 25 × 3 = 75, and the sign is then reset to 10.
													int bonus = Integer.parseInt(bonussign.getLine(2));
													bonussign.setLine(2, "" + 10);

													if (!bonussign.getLine(2).equals(ChatColor.DARK_RED.toString() + "€"))
													{
														bonussign.setLine(3, ChatColor.DARK_RED.toString() + "€");

													}
													bonussign.update();
													player.sendMessage("§a§lCasino >> §aVous avez gagné §l" + (bonus * multipilcateur) + "€ §a!");
													// Wins above 150 are also announced to the whole
													// server.
													if (bonus * multipilcateur > 150)
													{
														Bukkit.getServer().broadcastMessage(player.getDisplayName() + " §avient de gagner §a§l" + (bonus * multipilcateur) + "€ §aau Casino !");
													}
													// The payout is credited by running a money give
													// command as the console.
													Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "money give " + player.getName() + " " + (bonus * multipilcateur));
												}
											} else
											{
												player.sendMessage("§a§lCasino >> §cVous n'avez rien gagné !");
											}

											return;

										}

										int chance = 100;
										for (Entity iframe : ItemFrames)
										{
											List<ItemStack> materials = new ArrayList<ItemStack>();
											Random r = new Random();
											// Each frame draws a chance from 0 to 99. The pool
											// always starts with leather. A draw of 0–5 adds the
											// jackpot star, 6–10 adds diamond and emerald, 11–50
											// adds iron and gold, and any draw up to 90 also adds
											// leather, egg and clay. So 91–99 leaves leather
											// alone; for example, a draw of 30 gives six entries,
											// each ingot picked 1 time in 6.
											chance = r.nextInt(100);

											materials.add(new ItemStack(Material.LEATHER, 1));

											if (chance <= 5)
											{
												// Every star is built with the same display name, so
												// stars in different frames still compare equal when
												// scoring.
												ItemStack jackpot = new ItemStack(Material.NETHER_STAR, 1);
												ItemMeta jackpotMeta = jackpot.getItemMeta();
												jackpotMeta.setDisplayName("§e§lJACKPOT");
												jackpot.setItemMeta(jackpotMeta);
												materials.add(jackpot);

											} else if (chance <= 10)
											{
												materials.add(new ItemStack(Material.DIAMOND, 1));
												materials.add(new ItemStack(Material.EMERALD, 1));
											} else if (chance <= 50)
											{
												materials.add(new ItemStack(Material.IRON_INGOT, 1));
												materials.add(new ItemStack(Material.GOLD_INGOT, 1));
											}

											if (chance <= 90)
											{

												materials.add(new ItemStack(Material.LEATHER, 1));
												materials.add(new ItemStack(Material.EGG, 1));
												materials.add(new ItemStack(Material.CLAY, 1));
											}
											if (iframe != null)
											{

												Random random = new Random();
												ItemStack randItem = materials.get(random.nextInt(materials.size()));
												((ItemFrame) iframe).setItem(randItem);

											}
										}

										// The countdown is reduced only on spinning runs; the
										// scoring run returns before reaching this line.
										countdown--;
									}
								}.runTaskTimer(Main.Mainplugin, 0, 5L);

							} else
							{
								player.sendMessage("§a§lCasino >> §cCette machine est déjà lancée !");
							}
						} else
						{
							return;
						}
					}
				}
			}
		}
	}
}
