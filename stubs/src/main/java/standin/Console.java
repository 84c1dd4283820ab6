// Stand-in server's console: starts the stand-in server in the working folder with the stand-in bank and the
// plug-ins of plugins/*.jar, then reads lines from standard input (see the README) until they end, printing
// every message that a player or the console receives as "NAME: message".
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

public class Console {
	private static final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
	private static final Server server = new Server();
	private static final Bank bank = new Bank();

	public static void main(String[] args) throws Exception {
		server.getServicesManager().register(Economy.class, bank);
		File[] jars = new File("plugins").listFiles((folder, name) -> name.endsWith(".jar"));
		for (File jar : jars == null ? new File[0] : jars) {
			JavaPlugin.load(server, new URLClassLoader(new URL[] {jar.toURI().toURL()}, Console.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			try {
				if (!line.isBlank()) run(line.trim());
			} catch (RuntimeException e) {
				out.println("error in '" + line + "': " + e);
			}
			server.messages.forEach(out::println);
			server.messages.clear();
		}
	}

	private static void run(String line) {
		String[] w = line.split(" +");
		Player player = server.getPlayer(w.length > 1 ? w[1] : "");
		if (line.startsWith("/")) {
			server.dispatchCommand(server.getConsoleSender(), line.substring(1));
		} else if (w.length > 1 && w[1].startsWith("/")) {
			server.dispatchCommand(server.getPlayer(w[0]), line.substring(line.indexOf('/') + 1));
		} else if (w[0].equals("join")) {
			player = server.join(w[1]);
			player.op = line.matches("join \\S+ op\\b.*");
			if (w[w.length - 1].matches("[0-9.]+")) bank.depositPlayer(player, Double.parseDouble(w[w.length - 1]));
		} else if (w[0].equals("perm")) {
			player.permissions.add(w[2]);
		} else if (w[0].equals("give")) {
			give(player, w[2], Integer.parseInt(w[3]));
		} else if (w[0].equals("sign")) {
			Block block = block(w, 1);
			block.type = Material.WALL_SIGN;
			Sign sign = block.getState();
			String[] lines = (w.length > 4 ? line.split(" +", 5)[4] : "").split("\\|");
			for (int i = 0; i < 4; i++) sign.setLine(i, i < lines.length ? lines[i] : "");
			sign.update();
		} else if (w[0].equals("look")) {
			player.target = block(w, 2);
		} else if (w[0].equals("sneak")) {
			player.sneaking = w[2].equals("on");
		} else if (w[0].equals("click")) {
			Action action = w[2].equals("left") ? Action.LEFT_CLICK_BLOCK : Action.RIGHT_CLICK_BLOCK;
			server.getPluginManager().callEvent(new PlayerInteractEvent(player, action, player.getTargetBlock(null, 5)));
		} else if (w[0].equals("show") && w.length == 2) {
			out.println(player.getName() + " has $" + bank.getBalance(player));
			for (int slot = 0; slot < 36; slot++) {
				ItemStack item = player.getInventory().getItem(slot);
				if (item != null) out.println(slot + " " + item.getType() + ":" + item.getData().getData() + " x" + item.getAmount());
			}
		} else if (w[0].equals("show")) {
			Sign sign = block(w, 1).getState();
			out.println(sign.getLine(0) + "|" + sign.getLine(1) + "|" + sign.getLine(2) + "|" + sign.getLine(3));
		} else {
			out.println("unknown line: " + line);
		}
	}

	private static Block block(String[] w, int from) {
		return server.getBlockAt(Integer.parseInt(w[from]), Integer.parseInt(w[from + 1]), Integer.parseInt(w[from + 2]));
	}

	/** N items into the first free slots, in stacks no larger than the item's max. */
	private static void give(Player player, String item, int count) {
		Material type = Material.valueOf(item.split(":")[0]);
		short data = item.contains(":") ? Short.parseShort(item.split(":")[1]) : 0;
		for (int slot = 0; slot < 36 && count > 0; slot++) {
			if (player.getInventory().getItem(slot) == null) {
				int amount = Math.min(count, type.getMaxStackSize());
				player.getInventory().setItem(slot, new ItemStack(type, amount, data));
				count -= amount;
			}
		}
	}
}
