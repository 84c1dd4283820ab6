/*
 * Lets an op or a TSU.setsignprice holder set the sign price through
 * TradeSigns.signs.setSignPrice, accepting exactly one integer argument.
 */
package com.alvatro.executors;

import com.alvatro.main.TradeSigns;
import com.alvatro.util.TSU;

import net.minecraft.server.v1_8_R3.EnumChatFormat;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetSignPriceExecutor implements CommandExecutor{
	private Player player;
	public boolean onCommand(CommandSender sender,Command cmd,String label,String[] args){
		if(sender instanceof Player){
			player = (Player) sender;
			if(args.length == 1){
				// A sender without permission gets no reply, and the command still returns true.
				if(player.hasPermission(TSU.setsignprice)||player.isOp()){
					try{
						// This first parse only validates the argument; "1.5" or "3000000000"
						// throws NumberFormatException, which shows the usage and leaves the price
						// unchanged.
						Integer.parseInt(args[0]);
						TradeSigns.signs.setSignPrice(Integer.parseInt(args[0]));
						player.sendMessage(ChatColor.GREEN + "Sign price successfully updated to " + ChatColor.GOLD + "$" + args[0]); 
					}catch(NumberFormatException e){
						player.sendMessage(EnumChatFormat.RED + "Incorrect arguments!");
						player.sendMessage(EnumChatFormat.GRAY + "/setsignprice <amount>");
					}
				}
			}else{
				player.sendMessage(EnumChatFormat.RED + "Incorrect arguments!");
				player.sendMessage(EnumChatFormat.GRAY + "/setsignprice <amount>");
			}
		}else sender.sendMessage("This command can only be executed by a player.");
		return true;
	}
}
