package com.alvatro;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.jupiter.api.BeforeEach;

import standin.Bank;

/**
 * Starts the stand-in server in the tests' working folder (target/test-run) on a new plugins/TradeSigns/, with
 * the stand-in bank and the plug-in loaded through its plugin.yml, as the server loads it.
 */
public abstract class ServerTest {
	protected static final File FOLDER = new File("plugins/TradeSigns");
	protected Server server;
	protected Bank bank;

	@BeforeEach
	void startOnANewFolder() throws Exception {
		File[] files = FOLDER.listFiles();
		if (files != null) for (File file : files) file.delete();
		start();
	}

	/** Starts the server and the plug-in; the yaml files stay as they are. */
	protected void start() throws Exception {
		server = new Server();
		bank = new Bank();
		server.getServicesManager().register(Economy.class, bank);
		JavaPlugin.load(server, getClass().getClassLoader());
	}

	protected Player join(String name, double money) {
		Player player = server.join(name);
		bank.depositPlayer(player, money);
		return player;
	}

	protected Block sign(int x, String... lines) {
		Block block = server.getBlockAt(x, 64, 0);
		block.type = Material.WALL_SIGN;
		Sign sign = block.getState();
		for (int i = 0; i < lines.length; i++) sign.setLine(i, lines[i]);
		sign.update();
		return block;
	}

	/** A sign claimed for free by an op, for the owner named. */
	protected Block claimed(String owner, int x, String... lines) {
		Player op = server.getPlayer("op") != null ? server.getPlayer("op") : join("op", 0);
		op.op = true;
		type(op, sign(x, lines), "claimsign " + owner);
		said();
		return server.getBlockAt(x, 64, 0);
	}

	/** The player looks at the block and types the command. */
	protected void type(Player player, Block block, String command) {
		player.target = block;
		server.dispatchCommand(player, command);
	}

	/** The player clicks the block, and the server hands on the event. */
	protected void click(Player player, Block block, Action action) {
		player.target = block;
		server.getPluginManager().callEvent(new PlayerInteractEvent(player, action, player.getTargetBlock(null, 5)));
	}

	protected void give(Player player, int slot, Material type, int amount, int data) {
		player.getInventory().setItem(slot, new ItemStack(type, amount, (short) data));
	}

	protected int count(Player player, Material type, int data) {
		int count = 0;
		for (ItemStack item : player.getInventory().getContents()) {
			if (item != null && item.getType() == type && item.getData().getData() == data) count += item.getAmount();
		}
		return count;
	}

	protected String line(Block block, int index) {
		return block.getState().getLine(index).replaceAll("\u00a7.", "");
	}

	protected YamlConfiguration file(String name) {
		return YamlConfiguration.loadConfiguration(new File(FOLDER, name));
	}

	/** What the players and the console were told since the last call, one message a line, without colours. */
	protected String said() {
		String text = String.join("\n", server.messages).replaceAll("\u00a7.", "");
		server.messages.clear();
		return text;
	}

	protected void assertSaid(String expected) {
		String text = said();
		assertTrue(text.contains(expected), text);
	}
}
