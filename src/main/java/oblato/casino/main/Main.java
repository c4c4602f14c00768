/*
 * Bukkit plugin entry point that registers the click listener and the casino command executor on
 * enable, then publishes itself through a static field that is cleared on disable.
 */
package oblato.casino.main;

import oblato.casino.commands.CasinoCommands;
import oblato.casino.listeners.Click;

import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
    public static Main Mainplugin;

    @Override
    public void onEnable() {
        System.out.println("[Casino] " + "§2Casino Enabled");
        getServer().getPluginManager().registerEvents(new Click(),this);
        this.getCommand("casino").setExecutor(new CasinoCommands()); // commands
        // Assigned last, so the static field is still null while the listener and executor above
        // are being constructed.
        Mainplugin = this;
    }

    @Override
    public void onDisable() {
        System.out.println("[Casino] " + "§cCasino Disabled");
        // Cleared so that any later read of the static field sees null instead of a disabled
        // plugin.
        Mainplugin = null;
    }
}
