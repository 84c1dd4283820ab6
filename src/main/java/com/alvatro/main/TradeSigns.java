/*
 * Starts the plug-in: on enable it stores the server, the economy service, the item names and the
 * sign store in public static fields, then registers the sign-interaction listener and binds the
 * four commands to their executors.
 */
package com.alvatro.main;

import com.alvatro.events.OnSignInteract;
import com.alvatro.executors.CheckExecutor;
import com.alvatro.executors.ClaimExecutor;
import com.alvatro.executors.ClearExecutor;
import com.alvatro.executors.SetSignPriceExecutor;
import com.alvatro.yaml.Items;
import com.alvatro.yaml.Signs;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class TradeSigns extends JavaPlugin{
	public static Server server;
	public static Economy eco;
	public static Items items;
	public static Signs signs;
	
	@Override
	public void onEnable(){
		server = getServer();
		// Bukkit's load returns null when no Economy provider is registered, so a provider has to
		// be registered before this plug-in is enabled.
		eco = server.getServicesManager().load(Economy.class);
		items = new Items();
		signs = new Signs();
		new OnSignInteract(this);
		getCommand("checkitem").setExecutor(new CheckExecutor());
		getCommand("claimsign").setExecutor(new ClaimExecutor());
		getCommand("clearsign").setExecutor(new ClearExecutor());
		getCommand("setsignprice").setExecutor(new SetSignPriceExecutor());
	}
}
