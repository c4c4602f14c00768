/*
 * Runs the casino plugin inside the in-process Server: start() creates players Alice and Bob,
 * loads the plugin that plugin.yml names and captures System.out. Tests feed lines to
 * Server.handle, which takes a player's "/command", a player's "click x y z", "tick N" or else a
 * console command. They then compare the printed text, where each message to a player carries a
 * "[name] " prefix, and inspect hands, frames and the sign.
 */
package oblato.casino;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;

import oblato.casino.listeners.Click;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Sign;
import org.bukkit.entity.Entity;
import org.bukkit.entity.ItemFrame;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class CasinoTest
{
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	public void start() throws Exception
	{
		// UTF-8 is used here and in told, so § and accented letters survive the string
		// comparisons.
		System.setOut(new PrintStream(console, true, "UTF-8"));
		server = new Server("Alice", "Bob");
		server.load();
		// Drops what load() printed, so each test sees only its own output.
		console.reset();
	}

	// what the console lines print
	private String told(String... lines) throws Exception
	{
		for (String line : lines)
		{
			server.handle(line);
		}
		String told = console.toString("UTF-8");
		console.reset();
		return told;
	}

	/**
	 * The main hand is slot 0 of the inventory here, which holds the first stack a player
	 * receives.
	 */
	private ItemStack hand(String name)
	{
		return Bukkit.getPlayer(name).getInventory().getItemInMainHand();
	}

	@Test
	public void startShowsHelpAndStops() throws Exception
	{
		// main builds its own server, and nothing resets away its enable line. Stdin ends after
		// one line, so main leaves its loop and calls onDisable.
		System.setIn(new ByteArrayInputStream("Alice /casino\n".getBytes("UTF-8")));
		Server.main(new String[] {"Alice"});
		assertEquals("[Casino] §2Casino Enabled\n[Alice] §a§lCasino >> Page d'aide:\n[Alice] /casino: Affiche la page d'aide\n"
				+ "[Alice] /casino give [PLAYER] [JETONS]: Donne des jetons au joueur spécifié\n[Casino] §cCasino Disabled\n", told());
	}

	@Test
	public void playerGivesTokens() throws Exception
	{
		assertEquals("[Bob] §a§lCasino >> §aVous avez recu 2 jetons de casino !\n"
				+ "[Alice] §a§lCasino >> §aLe joueur Bob a recu 2 jetons de casino !\n"
				+ "[Alice] §a§lCasino >> §cLe joueur Carol est hors ligne !\n",
				told("Alice /casino give Bob 2", "Alice /casino give Carol 1"));
		ItemStack tokens = hand("Bob");
		assertEquals(Material.GOLD_NUGGET, tokens.getType());
		assertEquals(2, tokens.getAmount());
		assertEquals("§a§lJetons de casino", tokens.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList("§eUtile pour jouer aux", "§eMachines à sous"), tokens.getItemMeta().getLore());
		// Without an amount, give falls back to the help page.
		assertTrue(told("Alice /casino give Bob").startsWith("[Alice] §a§lCasino >> Page d'aide:"));
	}

	@Test
	public void consoleGivesTokens() throws Exception
	{
		// The first word is no player's name, so the line runs from the console and its replies
		// have no prefix.
		assertEquals("[Alice] §a§lCasino >> §aVous avez recu 3 jetons de casino !\n"
				+ "§a§lCasino >> §aLe joueur Alice a recu 3 jetons de casino !\n"
				+ "§a§lCasino >> §cLe joueur Carol est hors ligne !\n", told("casino give Alice 3", "casino give Carol 3"));
		assertEquals(3, hand("Alice").getAmount());
	}

	@Test
	public void spinWithOneFramePaysThePotTimesItsMultiplier() throws Exception
	{
		World world = server.getWorlds().get(0);
		// Frames were added at x -1, 0 and 1 in that order, so clearing indexes 1 and 2 leaves
		// only the frame at x -1.
		world.getEntities().subList(1, 3).clear();
		// Twenty references to one plain Entity go in front at the jukebox's position, which moves
		// the frame to index 20, as read back below.
		world.getEntities().addAll(0, Collections.nCopies(20, new Entity(new Location(world, 0, 64, 0))));
		told("casino give Alice 2");
		assertEquals("[Alice] §a§lCasino >> §aVous avez lancé la machine\n"
				+ "[Alice] §a§lCasino >> §cCette machine est déjà lancée !\n", told("Alice click 0 64 0", "Alice click 0 64 0"));
		assertEquals(1, hand("Alice").getAmount());
		String told = told("tick 60");
		// A list of one item is trivially all alike, so the win is 15 times its multiplier; for
		// example, NETHER_STAR gives 15 × 10 = 150.
		int won = 15 * new Click().verifyAllEqualUsingALoop(Arrays.asList(((ItemFrame) world.getEntities().get(20)).getItem()));
		// money is not a command in plugin.yml, so the console reports the payout line as unknown.
		assertEquals("[Alice] §a§lCasino >> §aVous avez gagné §l" + won + "€ §a!\nUnknown command: money give Alice " + won + "\n", told);
		assertEquals("10", ((Sign) world.getBlockAt(0, 65, 0).getState()).getLine(2));
	}

	@Test
	public void multiplierNeedsAllItemsAlike()
	{
		String[] materials = "LEATHER EGG CLAY GOLD_INGOT IRON_INGOT DIAMOND EMERALD NETHER_STAR GOLD_NUGGET".split(" ");
		// A pair of one material gives the value at the same index; for example, two DIAMONDs give
		// 3 and two GOLD_NUGGETs give 0.
		int[] multipliers = {1, 1, 1, 2, 2, 3, 3, 10, 0};
		Click click = new Click();
		for (int index = 0; index < materials.length; index++)
		{
			ItemStack item = new ItemStack(Material.valueOf(materials[index]), 1);
			assertEquals(multipliers[index], click.verifyAllEqualUsingALoop(Arrays.asList(item, item)));
		}
		assertEquals(0, click.verifyAllEqualUsingALoop(
				Arrays.asList(new ItemStack(Material.DIAMOND, 1), new ItemStack(Material.EMERALD, 1))));
		assertEquals(0, click.verifyAllEqualUsingALoop(Collections.<ItemStack>emptyList()));
	}

	@Test
	public void clickWithoutATokenOrOnAnotherBlockDoesNothing() throws Exception
	{
		told("casino give Alice 1");
		// Bob holds no token, and Alice clicks the sign rather than the jukebox below it.
		assertEquals("", told("Bob click 0 64 0", "Alice click 0 65 0"));
		// A plain nugget lacks the token's name and lore, so Bob's click still prints nothing and
		// costs nothing.
		Bukkit.getPlayer("Bob").getInventory().addItem(new ItemStack(Material.GOLD_NUGGET, 1));
		assertEquals("", told("Bob click 0 64 0"));
		assertEquals(1, hand("Alice").getAmount());
		assertEquals(1, hand("Bob").getAmount());
	}
}
