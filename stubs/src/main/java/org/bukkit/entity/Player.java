// Stand-in for Bukkit's Player: an online player with a name, op, permissions, sneaking, an inventory and
// the block it looks at. What it is told goes to the server's log of messages.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender, OfflinePlayer {
	private final Server server;
	private final String name;
	private final PlayerInventory inventory = new PlayerInventory();
	public final Set<String> permissions = new HashSet<String>();
	public boolean op;
	public boolean sneaking;
	public Block target = new Block(0, 0, 0);

	public Player(Server server, String name) {
		this.server = server;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		server.messages.add(name + ": " + message);
	}

	public boolean isOp() {
		return op;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public PlayerInventory getInventory() {
		return inventory;
	}

	public ItemStack getItemInHand() {
		return inventory.getItem(0);
	}

	/** The block the player looks at, whatever the distance: AIR where nothing stands. */
	public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
		return target;
	}
}
