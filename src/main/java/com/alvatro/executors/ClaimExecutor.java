/*
 * Lets a player claim the sign they are looking at as a trade sign, for themselves or for a named
 * player. TSU.isCorrectFormat grades the sign text as a numeric code: only 0 leads on to claiming,
 * and each other listed code picks one red explanatory message. A claim writes owner, type,
 * amount, baseprice and stock into TradeSigns.signs and then calls TSU.updateChances. Ops and
 * TSU.nocost holders claim free, while others pay TSU.price through TradeSigns.eco. Taking over a
 * sign owned by "admin" or by another player needs op or TSU.override.
 */
package com.alvatro.executors;

import com.alvatro.main.TradeSigns;
import com.alvatro.util.TSU;

import net.minecraft.server.v1_8_R3.EnumChatFormat;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * These fields hold working state for one command run; each is assigned in onCommand before it is
 * read on that run, so nothing depends on an earlier call.
 */
public class ClaimExecutor implements CommandExecutor{
	private Player player;
	private OfflinePlayer oplayer;
	private String name;
	private Sign sign;
	private String type;
	private String amount;
	private String baseprice;
	private String stock;

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		if(sender instanceof Player){
			player = (Player) sender;
			// The balance checks and withdrawals below use this handle for the sender, so the
			// sender pays even when the sign is claimed under another name.
			oplayer = TradeSigns.server.getOfflinePlayer(player.getName());
			// Zero arguments claims for the sender and one argument names the owner; two or more
			// fall through to the usage message at the end.
			if(args.length <= 1){
				// With a null transparency set only air is see-through, so this returns the first
				// non-air block up to 5 blocks away.
				Block b = player.getTargetBlock(null,5);
				// All three sign materials are accepted, so posts and wall signs both pass before
				// the block state is cast to Sign.
				if(!(b.getType().equals(Material.SIGN)||b.getType().equals(Material.SIGN_POST)||b.getType().equals(Material.WALL_SIGN))){
					player.sendMessage(EnumChatFormat.RED + "You must be looking at a sign to use this command.");
				}else{
					sign = (Sign) b.getState();
					String line1 = sign.getLine(0);
					String line2 = sign.getLine(1);
					String line3 = sign.getLine(2);
					String line4 = sign.getLine(3);
					// The result is a code rather than a boolean: 0 means the text passed and the
					// claim goes ahead, and other values are matched in the else-if chain below.
					double format = TSU.isCorrectFormat(sign);
					if(format == 0){
						if(args.length == 0) name = player.getName();
						if(args.length == 1) name = args[0];
						// Naming anyone but yourself needs op or TSU.override; equals is
						// case-sensitive, so "steve" and "Steve" count as different names.
						if(!name.equals(player.getName())&&!player.isOp()&&!player.hasPermission(TSU.override)){
							player.sendMessage(ChatColor.RED + "You cannot claim a sign for someone else.");
							return true;
						}
						
						// When the sign is not yet owned, every property is built from the sign
						// text and written below; owned signs only have their owner changed.
						if(!TSU.isSignOwned(sign)){
							type = line1.split(" ")[0];
							if(type.equals("Trade")) amount = line1.split(" ")[1] + " " + line3.split(" ")[1];
							else amount = line1.split(" ")[1];
							// A baseprice or stock already stored for this sign wins over the
							// text, so claiming again does not reset them.
							if(TradeSigns.signs.getProperty(sign, "baseprice")!=null) baseprice = TradeSigns.signs.getProperty(sign, "baseprice");
							else{
								// substring(1) drops the leading currency character, so "$100"
								// becomes "100"; Trade signs have no price line and store "0".
								if(!type.equals("Trade")) baseprice = line3.substring(1);
								else baseprice = "0";
							}
							// Without a stored stock value a newly claimed sign starts at "0".
							if(TradeSigns.signs.getProperty(sign, "stock")!=null) stock = TradeSigns.signs.getProperty(sign, "stock");
							else stock = "0";
							
							// Ops and TSU.nocost holders get the properties written with no
							// balance check or withdrawal.
							if(player.hasPermission(TSU.nocost)||player.isOp()){
								// addSign registers the sign before the setProperty calls write
								// into it.
								TradeSigns.signs.addSign(sign);
								TradeSigns.signs.setProperty(sign, "owner", name);
								TradeSigns.signs.setProperty(sign, "type", type);
								TradeSigns.signs.setProperty(sign, "amount", amount);
								TradeSigns.signs.setProperty(sign, "baseprice", baseprice);
								TradeSigns.signs.setProperty(sign, "stock", stock);
								TSU.updateChances(sign);
								player.sendMessage(ChatColor.GREEN + "You have successfully claimed a sign for free with owner: " + ChatColor.GOLD + name);
							}else{
								// The balance must be at least TSU.price: with a price of 50, a
								// balance of 50 succeeds and 49.99 fails, leaving the sign
								// untouched.
								if(TradeSigns.eco.getBalance(oplayer)>=TSU.price){
									TradeSigns.signs.addSign(sign);
									TradeSigns.signs.setProperty(sign, "owner", name);
									TradeSigns.signs.setProperty(sign, "type", type);
									TradeSigns.signs.setProperty(sign, "amount", amount);
									TradeSigns.signs.setProperty(sign, "baseprice", baseprice);
									TradeSigns.signs.setProperty(sign, "stock", stock);
									TSU.updateChances(sign);
									// The money is withdrawn only after all properties are
									// written, and only on this paid path.
									TradeSigns.eco.withdrawPlayer(oplayer, TSU.price);
									player.sendMessage(ChatColor.GREEN + "You have successfully claimed a sign for" + ChatColor.GOLD + " $" + TSU.price + ChatColor.GREEN + " with owner " + ChatColor.GOLD + name);
								}else{
									player.sendMessage(ChatColor.RED + "You do not have enough money to claim this sign for " + ChatColor.GOLD + "$" + TSU.price);
								}
							}
						}else if(TSU.isSignOwned(sign)){
							// The comparison is with the requested name, not the sender, so
							// claiming for a player who already owns the sign stops here at no
							// cost.
							if(TradeSigns.signs.getProperty(sign, "owner").equals(name)){
								player.sendMessage(ChatColor.RED + "You already own this sign.");
								return true;
							}else if(TradeSigns.signs.getProperty(sign, "owner").equals("admin")){
								if(!player.isOp()&&!player.hasPermission(TSU.override)){
									player.sendMessage(ChatColor.RED + "You cannot override an admin sign.");
								}else{
									// Op or TSU.nocost skips payment, so an override holder
									// without nocost still pays TSU.price.
									if(player.isOp()||player.hasPermission(TSU.nocost)){
										TradeSigns.signs.setProperty(sign, "owner", name);
										TSU.updateChances(sign);
										player.sendMessage(ChatColor.GREEN + "You have successfully claimed a sign for free with owner: " + ChatColor.GOLD + name);
									}else{
										if(TradeSigns.eco.getBalance(oplayer)>=TSU.price){
											TradeSigns.signs.setProperty(sign, "owner", name);
											TradeSigns.eco.withdrawPlayer(oplayer, TSU.price);
											TSU.updateChances(sign);
											player.sendMessage(ChatColor.GREEN + "You have successfully claimed a sign for" + ChatColor.GOLD + " $" + TSU.price + ChatColor.GREEN + " with owner " + ChatColor.GOLD + name);
										}else{
											player.sendMessage(ChatColor.RED + "You do not have enough money to claim this sign for " + ChatColor.GOLD + "$" + TSU.price);
										}
									}
								}
							}else if(TradeSigns.signs.getProperty(sign, "owner").equals("no owner")){
								if(player.isOp()||player.hasPermission(TSU.nocost)){
									TradeSigns.signs.setProperty(sign, "owner", name);
									TSU.updateChances(sign);
									player.sendMessage(ChatColor.GREEN + "You have successfully claimed a sign for free with owner: " + ChatColor.GOLD + name);
								}else{
									if(TradeSigns.eco.getBalance(oplayer)>=TSU.price){
										TradeSigns.signs.setProperty(sign, "owner", name);
										TradeSigns.eco.withdrawPlayer(oplayer, TSU.price);
										TSU.updateChances(sign);
										player.sendMessage(ChatColor.GREEN + "You have successfully claimed a sign for" + ChatColor.GOLD + " $" + TSU.price + ChatColor.GREEN + " with owner " + ChatColor.GOLD + name);
										// This return ends the method exactly as falling through
										// to the final return would.
										return true;
									}else{
										player.sendMessage(ChatColor.RED + "You do not have enough money to claim this sign for " + ChatColor.GOLD + "$" + TSU.price);
									}
								}
							}else{
								if(!player.isOp()&&!player.hasPermission(TSU.override)){
									player.sendMessage(ChatColor.RED + "You cannot claim someone else's sign.");
								}else{
									if(player.isOp()||player.hasPermission(TSU.nocost)){
										TradeSigns.signs.setProperty(sign, "owner", name);
										TSU.updateChances(sign);
										player.sendMessage(ChatColor.GREEN + "You have successfully claimed a sign for free with owner: " + ChatColor.GOLD + name);
									}else{
										if(TradeSigns.eco.getBalance(oplayer)>=TSU.price){
											TradeSigns.signs.setProperty(sign, "owner", name);
											TradeSigns.eco.withdrawPlayer(oplayer, TSU.price);
											TSU.updateChances(sign);
											player.sendMessage(ChatColor.GREEN + "You have successfully claimed a sign for" + ChatColor.GOLD + " $" + TSU.price + ChatColor.GREEN + " with owner " + ChatColor.GOLD + name);
										}else{
											player.sendMessage(ChatColor.RED + "You do not have enough money to claim this sign for " + ChatColor.GOLD + "$" + TSU.price);
										}
									}
								}
							}
						}
					}else if(format == 0.5){
						player.sendMessage(ChatColor.DARK_GREEN + line1 + ChatColor.RED + " does not contain a valid type. Valid types are: " + ChatColor.DARK_GREEN + "Buy, Sell, Trade");
					}else if(format == 1.01){
						player.sendMessage(ChatColor.DARK_GREEN + "Buy " + ChatColor.RED + "must be followed by an amount, such as: " + ChatColor.DARK_GREEN + "Buy 20");
					}else if(format == 1.02){
						player.sendMessage(ChatColor.DARK_GREEN + line1 + ChatColor.RED + " contains too many arguments. Should be similar to: " + ChatColor.DARK_GREEN + "Buy 20");
					}else if(format == 1.03){
						player.sendMessage(ChatColor.DARK_GREEN + line1.split(" ")[1] + " " + ChatColor.RED + "is not a whole number. Should be similar to: " + ChatColor.DARK_GREEN + "Buy 20");
					}else if(format == 1.04){
						player.sendMessage(ChatColor.DARK_GREEN + line1.split(" ")[1] + " " + ChatColor.RED + "is not a positive number. Should be similar to: " + ChatColor.DARK_GREEN + "Buy 20");
					}else if(format == 1.05){
						player.sendMessage(ChatColor.DARK_GREEN + line1.split(" ")[1] + " " + ChatColor.RED + "is not a number. Should be similar to: " + ChatColor.DARK_GREEN + "Buy 20");
					}else if(format == 1.06){
						player.sendMessage(ChatColor.RED + "The second line must contain an item, such as: " + ChatColor.DARK_GREEN + "Coal");
					}else if(format == 1.07){
						// line2 is echoed exactly as typed so the player can compare it with what
						// /checkitem reports for the held item.
						player.sendMessage(ChatColor.DARK_GREEN + line2 + " " + ChatColor.RED + "is not a valid item, to check, type: " + ChatColor.DARK_GREEN + "/checkitem");
					}else if(format == 1.08){
						player.sendMessage(ChatColor.RED + "The third line must contain a price, such as " + ChatColor.DARK_GREEN + "$100"); 
					}else if(format == 1.09){
						player.sendMessage(ChatColor.RED + "The price must not be negative. Should be similar to: " + ChatColor.DARK_GREEN + "$100");
					}else if(format == 1.1){
						player.sendMessage(ChatColor.RED + "The price must be a whole number. Should be similar to: " + ChatColor.DARK_GREEN + "$100");
					}else if(format == 1.11){
						player.sendMessage(ChatColor.DARK_GREEN + line3 + " " + ChatColor.RED + "contains an invalid currency. The server currency is: " + ChatColor.DARK_GREEN + "$");
					}else if(format == 1.12){
						player.sendMessage(ChatColor.DARK_GREEN + line3 + " " + ChatColor.RED + "does not contain a price. Should be similar to: " + ChatColor.DARK_GREEN + "$100");
					}else if(format == 1.13){
						player.sendMessage(ChatColor.DARK_GREEN + line3 + " " + ChatColor.RED + "is not a valid number. Should be similar to: " + ChatColor.DARK_GREEN + "$100");
					}else if(format == 1.21){
						player.sendMessage(ChatColor.DARK_GREEN + "Sell " + ChatColor.RED + "must be followed by an amount, such as: " + ChatColor.DARK_GREEN + "Sell 20");
					}else if(format == 1.22){
						player.sendMessage(ChatColor.DARK_GREEN + line1 + ChatColor.RED + " contains too many arguments. Should be similar to: " + ChatColor.DARK_GREEN + "Sell 20");
					}else if(format == 1.23){
						player.sendMessage(ChatColor.DARK_GREEN + line1.split(" ")[1] + " " + ChatColor.RED + "is not a whole number. Should be similar to: " + ChatColor.DARK_GREEN + "Sell 20");
					}else if(format == 1.24){
						player.sendMessage(ChatColor.DARK_GREEN + line1.split(" ")[1] + " " + ChatColor.RED + "is not a positive number. Should be similar to: " + ChatColor.DARK_GREEN + "Sell 20");
					}else if(format == 1.25){
						player.sendMessage(ChatColor.DARK_GREEN + line1.split(" ")[1] + " " + ChatColor.RED + "is not a number. Should be similar to: " + ChatColor.DARK_GREEN + "Sell 20");
					}else if(format == 1.26){
						player.sendMessage(ChatColor.RED + "Second line must contain an item, such as: " + ChatColor.DARK_GREEN + "Coal");
					}else if(format == 1.27){
						player.sendMessage(ChatColor.DARK_GREEN + line2 + " " + ChatColor.RED + "is not a valid item, to check, type: " + ChatColor.DARK_GREEN + "/checkitem");
					}else if(format == 1.28){
						player.sendMessage(ChatColor.RED + "The third line must contain a price, such as " + ChatColor.DARK_GREEN + "$100"); 
					}else if(format == 1.29){
						player.sendMessage(ChatColor.RED + "The price must not be negative. Should be similar to: " + ChatColor.DARK_GREEN + "$100");
					}else if(format == 1.3){
						player.sendMessage(ChatColor.RED + "The price must be a whole number. Should be similar to: " + ChatColor.DARK_GREEN + "$100");
					}else if(format == 1.31){
						player.sendMessage(ChatColor.DARK_GREEN + line3 + " " + ChatColor.RED + "contains an invalid currency. The server currency is: " + ChatColor.DARK_GREEN + "$");
					}else if(format == 1.32){
						player.sendMessage(ChatColor.DARK_GREEN + line3 + " " + ChatColor.RED + "does not contain a price. Should be similar to: " + ChatColor.DARK_GREEN + "$100");
					}else if(format == 1.33){
						player.sendMessage(ChatColor.DARK_GREEN + line3 + " " + ChatColor.RED + "is not a valid number. Should be similar to: " + ChatColor.DARK_GREEN + "$100");
					}else if(format == 1.41){
						player.sendMessage(ChatColor.DARK_GREEN + "Trade " + ChatColor.RED + "must be followed by an amount, such as: " + ChatColor.DARK_GREEN + "Trade 20");
					}else if(format == 1.42){
						player.sendMessage(ChatColor.DARK_GREEN + line1 + ChatColor.RED + " contains too many arguments. Should be similar to: " + ChatColor.DARK_GREEN + "Trade 20");
					}else if(format == 1.43){
						player.sendMessage(ChatColor.DARK_GREEN + line1.split(" ")[1] + " " + ChatColor.RED + "is not a whole number. Should be similar to: " + ChatColor.DARK_GREEN + "Trade 20");
					}else if(format == 1.44){
						player.sendMessage(ChatColor.DARK_GREEN + line1.split(" ")[1] + " " + ChatColor.RED + "is not a positive number. Should be similar to: " + ChatColor.DARK_GREEN + "Trade 20");
					}else if(format == 1.45){
						player.sendMessage(ChatColor.DARK_GREEN + line1.split(" ")[1] + " " + ChatColor.RED + "is not a number. Should be similar to: " + ChatColor.DARK_GREEN + "Trade 20");
					}else if(format == 1.46){
						player.sendMessage(ChatColor.RED + "Second line must contain an item, such as: " + ChatColor.DARK_GREEN + "Coal");
					}else if(format == 1.47){
						player.sendMessage(ChatColor.DARK_GREEN + line2 + " " + ChatColor.RED + "is not a valid item, to check, type: " + ChatColor.DARK_GREEN + "/checkitem");
					}else if(format == 1.48){
						player.sendMessage(ChatColor.RED + "The third line must contain the 'For' keyword, such as: " + ChatColor.DARK_GREEN + "For 20");
					}else if(format == 1.49){
						player.sendMessage(ChatColor.DARK_GREEN + "For" + ChatColor.RED + " must be followed by an amount. Should be similar to: " + ChatColor.DARK_GREEN + "For 20");
					}else if(format == 1.5){
						player.sendMessage(ChatColor.DARK_GREEN + line3 + ChatColor.RED + " contains too many arguments. Should be similar to: " + ChatColor.DARK_GREEN + "For 20");
					}else if(format == 1.51){
						player.sendMessage(ChatColor.DARK_GREEN + line3.substring(4) + " " + ChatColor.RED + "is not a whole number. Should be similar to: " + ChatColor.DARK_GREEN + "For 20");
					}else if(format == 1.52){
						player.sendMessage(ChatColor.DARK_GREEN + line3.substring(4) + " " + ChatColor.RED + "is not a positive number. Should be similar to: " + ChatColor.DARK_GREEN + "For 20");
					}else if(format == 1.53){
						player.sendMessage(ChatColor.DARK_GREEN + line3.substring(4) + " " + ChatColor.RED + "is not a number. Should be similar to: " + ChatColor.DARK_GREEN + "For 20");
					}else if(format == 1.54){
						player.sendMessage(ChatColor.RED + "Fourth line must contain an item, such as: " + ChatColor.DARK_GREEN + "Coal");
					}else if(format == 1.55){
						player.sendMessage(ChatColor.DARK_GREEN + line4 + " " + ChatColor.RED + "is not a valid item, to check, type: " + ChatColor.DARK_GREEN + "/checkitem");
					}
				}
			}else{
				// More than one argument was given; the usage line shows that the player name is
				// the only optional argument.
				player.sendMessage(EnumChatFormat.RED + "Too many arguments!");
				player.sendMessage(EnumChatFormat.GRAY + "/claimsign <player_name>");
			}
		}else sender.sendMessage("This command can only be executed by a player.");
		
		// Returning true on every path stops Bukkit from also printing the command's usage text.
		return true;
	}
}
