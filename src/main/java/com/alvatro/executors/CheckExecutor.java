/*
 * Handles a player command that reports whether the item in the player's hand is listed in
 * TradeSigns.items under its material name and data value, replying with the gold item name and a
 * green success line or with a red refusal; console senders and extra arguments get error text
 * instead.
 */
package com.alvatro.executors;

import com.alvatro.main.TradeSigns;

import net.minecraft.server.v1_8_R3.EnumChatFormat;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class CheckExecutor  implements CommandExecutor{
	private Player player;
	private ItemStack item;
	private String type;
	private short data;
	
	public boolean onCommand(CommandSender sender,Command cmd,String label,String[] args){
		if(sender instanceof Player){
			player = (Player) sender;
			if(args.length <= 1){
				// An empty hand that yields a null stack ends the command silently, before any
				// lookup.
				if(player.getItemInHand() == null) return true;
				item = player.getItemInHand();
				type = item.getType().name();
				// The data byte is widened to a short so the lookup can tell apart items sharing a
				// material name; success needs both contains and a non-null getName.
				data = item.getData().getData();
				if(TradeSigns.items.contains(type)){
					if(TradeSigns.items.getName(type, data)!=null){
						player.sendMessage(ChatColor.GOLD + TradeSigns.items.getName(type, data) + ":" + ChatColor.GREEN + " can be bought, sold and traded.");
					}else player.sendMessage(ChatColor.RED +  "This item cannot be bought, sold or traded.");
				}else player.sendMessage(ChatColor.RED +  "This item cannot be bought, sold or traded.");
			}else{
				player.sendMessage(EnumChatFormat.RED + "Too many arguments!");
				player.sendMessage(EnumChatFormat.GRAY + "/checkitem");
			}
		}else sender.sendMessage("This command can only be executed by a player.");
		return true;
	}
}
