/*
 * Removes ownership from the registered trade sign the player is looking at, setting its owner to
 * "no owner" and its chances to "calculate", so anyone can claim it again through ClaimExecutor.
 * Only the current owner, an op or a TSU.override holder may clear it.
 */
package com.alvatro.executors;

import com.alvatro.main.TradeSigns;
import com.alvatro.util.TSU;

import net.minecraft.server.v1_8_R3.EnumChatFormat;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ClearExecutor implements CommandExecutor{
	private Player player;
	private Sign sign;
	
	
	public boolean onCommand(CommandSender sender,Command cmd,String label,String[] args){
		if(sender instanceof Player){
			player = (Player) sender;
			if(args.length == 0){
				Block b = player.getTargetBlock(null,5);
				if(!(b.getType().equals(Material.SIGN)||b.getType().equals(Material.SIGN_POST)||b.getType().equals(Material.WALL_SIGN))){
					player.sendMessage(EnumChatFormat.RED + "You must be looking at a sign to use this command.");
				}else{
					sign = (Sign) b.getState();
					// A sign missing from TradeSigns.signs and one already set to "no owner" get
					// the same reply, since neither has an owner to clear.
					if(TradeSigns.signs.contains(sign)){
						if(!TradeSigns.signs.getProperty(sign, "owner").equals("no owner")){
							if(!player.isOp()&&!player.hasPermission(TSU.override)&&!TradeSigns.signs.getProperty(sign, "owner").equals(player.getName())){
								player.sendMessage(EnumChatFormat.RED + "You cannot clear someone else's sign.");
							}else{
								// The message is sent before the owner is overwritten, so it still
								// names the previous owner.
								player.sendMessage(EnumChatFormat.GREEN + "Sign successfully cleared " + EnumChatFormat.GOLD + TradeSigns.signs.getProperty(sign, "owner") + EnumChatFormat.GREEN + " of ownership.");
								TradeSigns.signs.setProperty(sign, "owner", "no owner");
								// Type, amount, baseprice and stock stay stored, so a later claim
								// reuses the stored baseprice and stock.
								TradeSigns.signs.setProperty(sign, "chances", "calculate");
							}
						}else player.sendMessage(EnumChatFormat.RED + "This sign is not currently a trade sign.");
					}else player.sendMessage(EnumChatFormat.RED + "This sign is not currently a trade sign.");
				}
			}else{
				player.sendMessage(EnumChatFormat.RED + "Too many arguments!");
				player.sendMessage(EnumChatFormat.GRAY + "/clearsign");
			}
		}else sender.sendMessage("This command can only be executed by a player.");
		return true;
	}
}
