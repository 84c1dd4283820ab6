package com.alvatro.events;

import com.alvatro.main.TradeSigns;
import com.alvatro.util.TSU;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * Listener for clicks on trade signs. All state lives in fields that each event overwrites, so a
 * field that is not reassigned keeps the value left by an earlier event. For example, amount2 is
 * only set when the amount property holds a space, and price is only set when the first line holds
 * Trade, Buy or Sell.
 */
public class OnSignInteract implements Listener {
	private Player player;
	private Player owner;
	private OfflinePlayer oplayer;
	private OfflinePlayer oowner;
	private Action action;
	private Sign sign;

	private int stock;
	private int amount;
	private int amount2;
	private int price;

	private double bal;
	private double obal;

	private String line1;
	private String line2;
	private String line3;
	private String line4;

	public OnSignInteract(TradeSigns plugin) {
		// Each construction registers another handler with the server, so one instance should
		// exist per plugin.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
	}

	// Event to handle the interactions with signs
	@SuppressWarnings("deprecation")
	@EventHandler
	public void onSignInteract(PlayerInteractEvent event) {
		Block block = event.getClickedBlock();
		player = event.getPlayer();
		// The balance is looked up by player name for every interaction, before it is known
		// whether a sign was clicked. The name lookup is the deprecated call covered by the
		// annotation.
		oplayer = TradeSigns.server.getOfflinePlayer(player.getName());
		bal = TradeSigns.eco.getBalance(oplayer);
		action = event.getAction();

		if (block != null && (block.getType().equals(Material.SIGN) || block.getType().equals(Material.SIGN_POST) || block.getType().equals(Material.WALL_SIGN))) {
			// The type check above is what lets the block state be cast to Sign.
			sign = (Sign) block.getState();

			line1 = sign.getLine(0);
			line2 = sign.getLine(1);
			line3 = sign.getLine(2);
			line4 = sign.getLine(3);

			// Checks if the block clicked is a trade sign
			if (TradeSigns.signs.contains(sign)) {

				// If the sign has no owner or belongs to the admin shop
				if (TradeSigns.signs.getProperty(sign, "owner").equals("no owner") || TradeSigns.signs.getProperty(sign, "owner").equals("admin")) {
					// A sign with "no owner" passes the outer test but does nothing, because only
					// "admin" is handled here.
					if(TradeSigns.signs.getProperty(sign, "owner").equals("admin")) {
						if (line1.contains("Trade")) {
							price = 0;
						}
						else if (line1.contains("Buy") || line1.contains("Sell")) {
							// The price comes from the third line without its first character, so
							// "$25" gives 25. Any other text throws NumberFormatException and ends
							// the event.
							price = Integer.parseInt(line3.substring(1));
						}

						if (TradeSigns.signs.getProperty(sign, "amount").contains(" ")) {
							// An amount property of "4 1" gives amount 4 and amount2 1. The second
							// number is the count received in a trade.
							amount = Integer.parseInt(TradeSigns.signs.getProperty(sign, "amount").split(" ")[0]);
							amount2 = Integer.parseInt(TradeSigns.signs.getProperty(sign, "amount").split(" ")[1]);
						}
						else {
							amount = Integer.parseInt(TradeSigns.signs.getProperty(sign, "amount"));
						}
						if (action.equals(Action.LEFT_CLICK_BLOCK)) {
							// Admin signs react only to clicks without sneaking.
							if (!player.isSneaking()) {
								if(line1.contains("Buy")) {
									player.sendMessage(ChatColor.GOLD + "Admin Shop" + ChatColor.DARK_AQUA + " has " + ChatColor.GOLD + "infinite " + line2 + "(s) " + ChatColor.DARK_AQUA + "in stock");
								}
								else {
									player.sendMessage(ChatColor.GOLD + "Admin Shop" + ChatColor.DARK_AQUA + " has " + ChatColor.GOLD + "infinite " + ChatColor.DARK_AQUA + " money to spend");
								}
							}
						}

						// Admin sign - right click (Takes into consideration the
						// transaction type)
						else if (action.equals(Action.RIGHT_CLICK_BLOCK)) {
							if (!player.isSneaking()) {
								if (line1.contains("Sell")) {
									// Admin sells pay the price out of nothing and keep no stock.
									if (TSU.hasEnough(player, sign)) {
										TSU.takeFromInv(player, sign);
										TradeSigns.eco.depositPlayer(oplayer, price);
										TSU.updateChances(sign);
										player.sendMessage(ChatColor.GREEN + "You sold " + ChatColor.GOLD + amount + " " + line2 + "(s)" + ChatColor.GREEN + " for " + ChatColor.GOLD + "$" + price);
									}
									else {
										player.sendMessage(ChatColor.RED + "You need " + ChatColor.GOLD + amount + " " + line2 + "(s)" + ChatColor.RED + " to sell to this sign.");
									}
								}
								else if (line1.contains("Buy")) {
									if (TSU.hasSpace(player, sign)) {
										// Ops and holders of TSU.nocost may buy with any balance.
										if(bal >= price || player.isOp() || player.hasPermission(TSU.nocost)) {
											TSU.addToInv(player, sign);
											if (!player.isOp() && !player.hasPermission(TSU.nocost)) {
												TradeSigns.eco.withdrawPlayer(oplayer, price);
											}
											else {
												// This zeroes the price so the message reports $0
												// for a free purchase.
												price = 0;
											}
											TSU.updateChances(sign);
											player.sendMessage(ChatColor.AQUA + "You bought " + ChatColor.GOLD + amount + " " + line2 + "(s)" + ChatColor.AQUA + " for " + ChatColor.GOLD + "$" + price);
										}
										else {
											player.sendMessage(ChatColor.RED + "You need " + ChatColor.GOLD + "$" + price + ChatColor.RED + " to buy from this sign.");
										}
									}
									else {
										player.sendMessage(ChatColor.RED + "You do not have enough inventory space for this action.");
									}
								}
								else if (line1.contains("Trade")) {
									// Admin trades swap items without money or stock.
									if (TSU.hasEnough(player, sign)) {
										if (TSU.hasSpace(player, sign)) {
											TSU.takeFromInv(player, sign);
											TSU.addToInv(player, sign);
											player.sendMessage(ChatColor.GREEN + "You traded " + ChatColor.GOLD + amount + " " + line2 + "(s)" + ChatColor.GREEN + " for " + ChatColor.GOLD + amount2 + " " + line4);
										}
										else {
											player.sendMessage(ChatColor.RED + "You do not have enough inventory space for this action.");
										}
									}
									else {
										player.sendMessage(ChatColor.RED + "You need " + ChatColor.GOLD + amount + " " + line2 + "(s)" + ChatColor.RED + " to trade with this sign.");
									}
								}

							}
						}
					}
				}

				// If the sign has an owner
				else {
					// getPlayer is empty when the owner is offline. Then player.equals(owner) is
					// false, and even the owner is treated as a customer.
					owner = TradeSigns.server.getPlayer(TradeSigns.signs.getProperty(sign, "owner"));
					oowner = TradeSigns.server.getOfflinePlayer(TradeSigns.signs.getProperty(sign, "owner"));
					obal = TradeSigns.eco.getBalance(oowner);
					// Stock is read once here. The totals in the withdraw and deposit messages come from
					// this snapshot, not reread after the change.
					stock = Integer.parseInt(TradeSigns.signs.getProperty(sign, "stock"));

					// Sets the price variable based on the transaction type
					if (line1.contains("Trade")) {
						price = 0;
					}
					else if (line1.contains("Buy") || line1.contains("Sell")) {
						price = Integer.parseInt(line3.substring(1));
					}

					// Sets the amount variables based on the number of items in the transaction
					if (TradeSigns.signs.getProperty(sign, "amount").contains(" ")) {
						amount = Integer.parseInt(TradeSigns.signs.getProperty(sign, "amount").split(" ")[0]);
						amount2 = Integer.parseInt(TradeSigns.signs.getProperty(sign, "amount").split(" ")[1]);
					}
					else {
						amount = Integer.parseInt(TradeSigns.signs.getProperty(sign, "amount"));
					}

					// If the sign has an owner - left click
					if (action.equals(Action.LEFT_CLICK_BLOCK)) {

						// Sneaking case
						if (player.isSneaking()) {

							if (player.equals(owner)) {
								
								
							}
							else if (!player.equals(owner)) {
								
								
							}
						}

						// Left click and not sneaking
						else if (!player.isSneaking()) {

							// Owner case
							if (player.equals(owner)) {

								// Displays the item stock to the owner
								player.sendMessage(ChatColor.DARK_AQUA + "You have " + ChatColor.GOLD + stock + " " + line2 + "(s) " + ChatColor.DARK_AQUA + "in stock");
							}

							// Non-owner case
							else if (!player.equals(owner)) {

								// If the sign is to sell to the owner, displays the amount of money the owner
								// has
								if (line1.contains("Sell")) {
									// The cast drops the fraction, so a balance of 12.9 shows as
									// 12.
									player.sendMessage(ChatColor.GOLD + oowner.getName() + ChatColor.DARK_AQUA + " has " + ChatColor.GOLD + "$" + (int) TradeSigns.eco.getBalance(oowner) + ChatColor.DARK_AQUA + " to spend");
								}
								// if the sign is to buy from the owner or trade with the owner, displays the
								// number of items the owner has to sell
								else {
									player.sendMessage(ChatColor.GOLD + oowner.getName() + ChatColor.DARK_AQUA + " has " + ChatColor.GOLD + stock + " " + line2 + "(s) " + ChatColor.DARK_AQUA + "in stock");
								}
							}
						}
					}

					// If the sign has an owner - right click
					else if (action.equals(Action.RIGHT_CLICK_BLOCK)) {

						// Sneaking case
						if (player.isSneaking()) {

							// Owner case (Withdraws the items)
							if (player.equals(owner)) {
								// The owner can only withdraw a full amount, and stock equal to
								// amount is enough.
								if (stock >= amount) {
									if (TSU.hasSpace(player, sign)) {
										TSU.addToInv(player, sign);
										// Stock is reduced only after the items have been added to
										// the inventory.
										TradeSigns.signs.reduceStock(sign, amount);
										player.sendMessage(ChatColor.DARK_AQUA + "You withdrew " + ChatColor.GOLD + amount + " " + line2 + "(s) " + ChatColor.DARK_AQUA + "so total stock now: " + ChatColor.GOLD + (stock - amount));
									}
									else {
										player.sendMessage(ChatColor.RED + "You do not have enough inventory space for this action.");
									}
								}
								else {
									player.sendMessage(ChatColor.RED + "This sign is out of stock!");
								}
							}

							else if (!player.equals(owner)) {
								
								
							}
						}

						// Right click without sneaking
						else if (!player.isSneaking()) {

							// Owner case (Deposits the items)
							if (player.equals(owner)) {
								if (TSU.hasEnough(player, sign)) {
									TSU.takeFromInv(player, sign);
									TradeSigns.signs.addStock(sign, amount);
									player.sendMessage(ChatColor.DARK_AQUA + "You deposited " + ChatColor.GOLD + amount + " " + line2 + "(s) " + ChatColor.DARK_AQUA + "so total stock now: " + ChatColor.GOLD + (stock + amount));
								}
								else {
									player.sendMessage(ChatColor.RED + "You need " + ChatColor.GOLD + amount + " " + line2 + "(s)" + ChatColor.RED + " to increase your stock.");
								}
							}

							// Non-owner case
							else if (!player.equals(owner)) {

								// If the sign type is "sell" (Denotes a sell to this sign)
								if (line1.contains("Sell")) {
									if (TSU.hasEnough(player, sign)) {
										// The owner pays the seller, so the owner's balance must
										// cover the price whoever sells.
										if(obal >= price) {
											TSU.takeFromInv(player, sign);
											// Items, stock and money move in this order, and
											// there is no rollback if a later step fails.
											TradeSigns.signs.addStock(sign, amount);
											TradeSigns.eco.withdrawPlayer(oowner, price);
											TradeSigns.eco.depositPlayer(oplayer, price);
											TSU.updateChances(sign);
											player.sendMessage(ChatColor.GREEN + "You sold " + ChatColor.GOLD + amount + " " + line2 + "(s)" + ChatColor.GREEN + " for " + ChatColor.GOLD + "$" + price);
										}
										else {
											player.sendMessage(ChatColor.RED + "The owner does not have enough money to complete this transaction.");
										}
									}
									else {
										player.sendMessage(ChatColor.RED + "You need " + ChatColor.GOLD + amount + " " + line2 + "(s)" + ChatColor.RED + " to sell to this sign.");
									}
								}

								// If the sign type is "buy" (Denotes a buy from this sign)
								else if (line1.contains("Buy")) {
									if (TSU.hasSpace(player, sign)) {
										if(stock >= amount) {
											if(bal >= price || player.isOp() || player.hasPermission(TSU.nocost)) {
												TSU.addToInv(player, sign);
												TradeSigns.signs.reduceStock(sign, amount);
												if (!player.isOp() && !player.hasPermission(TSU.nocost)) {
													TradeSigns.eco.withdrawPlayer(oplayer, price);
												}
												else {
													// With the price zeroed, the owner is credited
													// nothing below and the buyer sees $0.
													price = 0;
												}
												// The owner is credited whatever price remains after
												// the nocost check above.
												TradeSigns.eco.depositPlayer(oowner, price);
												TSU.updateChances(sign);
												player.sendMessage(ChatColor.AQUA + "You bought " + ChatColor.GOLD + amount + " " + line2 + "(s)" + ChatColor.AQUA + " for " + ChatColor.GOLD + "$" + price);
											}
											else {
												player.sendMessage(ChatColor.RED + "You need " + ChatColor.GOLD + "$" + price + ChatColor.RED + " to buy from this sign.");
											}
										}
										else {
											player.sendMessage(ChatColor.RED + "This sign is out of stock!");
										}
									}
									else {
										player.sendMessage(ChatColor.RED + "You do not have enough inventory space for this action.");
									}
								}

								// If the sell type is "trade" (Denotes a trade with this sign)
								else if (line1.contains("Trade")) {
									if (TSU.hasEnough(player, sign)) {
										if (TSU.hasSpace(player, sign)) {
											// The stock must hold the amount2 items the player
											// receives.
											if (stock >= amount2) {
												TSU.takeFromInv(player, sign);
												// Stock first gains the amount the player gives and
												// then loses amount2 for what the player receives.
												TradeSigns.signs.addStock(sign, amount);
												TSU.addToInv(player, sign);
												TradeSigns.signs.reduceStock(sign, amount2);
												player.sendMessage(ChatColor.GREEN + "You traded " + ChatColor.GOLD + amount + " " + line2 + "(s)" + ChatColor.GREEN + " for " + ChatColor.GOLD + amount2 + " " + line4);
											}
											else {
												player.sendMessage(ChatColor.RED + "This sign is out of stock!");
											}
										}
										else {
											player.sendMessage(ChatColor.RED + "You do not have enough inventory space for this action.");
										}
									}
									else {
										player.sendMessage(ChatColor.RED + "You need " + ChatColor.GOLD + amount + " " + line2 + "(s)" + ChatColor.RED + " to trade with this sign.");
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
