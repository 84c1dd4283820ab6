/*
 * Plays buy, sell and trade signs through left and right clicks, then checks the replies, bank
 * balances, item counts and the stock stored in signs.yaml. A left click reports the owner's stock
 * or money. A right click by a customer makes the deal. A right click by the owner deposits stock,
 * or withdraws it while sneaking. Admin signs report unlimited stock and money and keep a stored
 * stock of "0", while player signs move goods and money between owner and customer.
 */
package com.alvatro;

import static org.bukkit.event.block.Action.LEFT_CLICK_BLOCK;
import static org.bukkit.event.block.Action.RIGHT_CLICK_BLOCK;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.alvatro.util.TSU;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class ShopTest extends ServerTest {

	/**
	 * Reads the stored stock of the sign at the block's x, with y 64 and z 0.
	 */
	private String stock(Block block) {
		return file("signs.yaml").getString(block.getX() + " 64 0.stock");
	}

	@Test
	void adminShopSignsHaveEverythingToSpend() {
		// The claimed helper creates the op that claims all three signs for admin.
		Block buy = claimed("admin", 1, "Buy 5", "Dirt", "$10");
		Block sell = claimed("admin", 2, "Sell 3", "Coal", "$4");
		Block trade = claimed("admin", 3, "Trade 2", "Coal", "For 1", "Diamond");
		Player bob = join("bob", 100);
		click(bob, buy, LEFT_CLICK_BLOCK);
		assertSaid("bob: Admin Shop has infinite Dirt(s) in stock");
		click(bob, sell, LEFT_CLICK_BLOCK);
		assertSaid("bob: Admin Shop has infinite  money to spend");
		click(bob, buy, RIGHT_CLICK_BLOCK);
		assertSaid("bob: You bought 5 Dirt(s) for $10");
		assertEquals(90, bank.getBalance(bob));
		// Bob pays $10 for 5 dirt: 100 becomes 90.
		assertEquals(5, count(bob, Material.DIRT, 0));
		Player op = server.getPlayer("op");
		// The op who claimed the signs pays $0 and keeps a balance of 0.
		click(op, buy, RIGHT_CLICK_BLOCK);
		assertSaid("op: You bought 5 Dirt(s) for $0");
		assertEquals(0, bank.getBalance(op));
		give(bob, 1, Material.COAL, 5, 0);
		// Selling 3 of bob's 5 coal leaves 2 and raises his balance from 90 to 94.
		click(bob, sell, RIGHT_CLICK_BLOCK);
		assertSaid("bob: You sold 3 Coal(s) for $4");
		assertEquals(94, bank.getBalance(bob));
		assertEquals(2, count(bob, Material.COAL, 0));
		click(bob, trade, RIGHT_CLICK_BLOCK);
		assertSaid("bob: You traded 2 Coal(s) for 1 Diamond");
		assertEquals(0, count(bob, Material.COAL, 0));
		assertEquals(1, count(bob, Material.DIAMOND, 0));
		// The trade used up both coal, so the next attempt is refused.
		click(bob, trade, RIGHT_CLICK_BLOCK);
		assertSaid("bob: You need 2 Coal(s) to trade with this sign.");
		assertEquals("0", stock(buy));
	}

	@Test
	void playerShopMovesStockMoneyAndItems() {
		Player bob = join("bob", 0);
		Player carol = join("carol", 100);
		Block buy = claimed("bob", 1, "Buy 5", "Dirt", "$10");
		click(bob, buy, LEFT_CLICK_BLOCK);
		assertSaid("bob: You have 0 Dirt(s) in stock");
		// Bob holds 12 dirt, and each owner right click deposits 5: 12 becomes 7, then 2, while
		// stock goes 5 then 10.
		give(bob, 0, Material.DIRT, 12, 0);
		click(bob, buy, RIGHT_CLICK_BLOCK);
		assertSaid("bob: You deposited 5 Dirt(s) so total stock now: 5");
		click(bob, buy, RIGHT_CLICK_BLOCK);
		assertEquals("10", stock(buy));
		assertEquals(2, count(bob, Material.DIRT, 0));
		click(carol, buy, LEFT_CLICK_BLOCK);
		assertSaid("carol: bob has 10 Dirt(s) in stock");
		// Carol pays $10 to bob (100 to 90, 0 to 10), and the stock drops from 10 to 5.
		click(carol, buy, RIGHT_CLICK_BLOCK);
		assertSaid("carol: You bought 5 Dirt(s) for $10");
		assertEquals(90, bank.getBalance(carol));
		assertEquals(10, bank.getBalance(bob));
		assertEquals(5, count(carol, Material.DIRT, 0));
		assertEquals("5", stock(buy));
		// Sneaking turns the owner's right click into a withdrawal: 5 dirt come back (2 to 7), and
		// the stock reaches 0.
		bob.sneaking = true;
		click(bob, buy, RIGHT_CLICK_BLOCK);
		assertSaid("bob: You withdrew 5 Dirt(s) so total stock now: 0");
		assertEquals(7, count(bob, Material.DIRT, 0));
		// Bob is still sneaking, so this withdrawal from an empty sign gets the same out-of-stock
		// reply a customer gets.
		click(bob, buy, RIGHT_CLICK_BLOCK);
		assertSaid("bob: This sign is out of stock!");
		click(carol, buy, RIGHT_CLICK_BLOCK);
		assertSaid("carol: This sign is out of stock!");
	}

	@Test
	void customersSellAndTradeWithAnOwner() {
		Player bob = join("bob", 50);
		Player carol = join("carol", 0);
		Block sell = claimed("bob", 1, "Sell 2", "Coal", "$4");
		Block trade = claimed("bob", 2, "Trade 2", "Coal", "For 1", "Diamond");
		click(carol, sell, LEFT_CLICK_BLOCK);
		// A sell sign reports the owner's balance of $50 as the money available.
		assertSaid("carol: bob has $50 to spend");
		give(carol, 0, Material.COAL, 6, 0);
		// Carol sells 2 coal for $4: her balance goes 0 to 4, bob's goes 50 to 46, her coal goes 6
		// to 4, and the sign's stock becomes 2.
		click(carol, sell, RIGHT_CLICK_BLOCK);
		assertSaid("carol: You sold 2 Coal(s) for $4");
		assertEquals(4, bank.getBalance(carol));
		assertEquals(46, bank.getBalance(bob));
		assertEquals("2", stock(sell));
		assertEquals(4, count(carol, Material.COAL, 0));
		click(carol, trade, RIGHT_CLICK_BLOCK);
		assertSaid("carol: This sign is out of stock!");
		// The owner's right click with 2 coal in hand changes the trade sign's stock. After that,
		// carol's trade goes through and the stored stock reads 3.
		give(bob, 0, Material.COAL, 2, 0);
		click(bob, trade, RIGHT_CLICK_BLOCK);
		click(carol, trade, RIGHT_CLICK_BLOCK);
		assertSaid("carol: You traded 2 Coal(s) for 1 Diamond");
		assertEquals(2, count(carol, Material.COAL, 0));
		assertEquals(1, count(carol, Material.DIAMOND, 0));
		assertEquals("3", stock(trade));
	}

	@Test
	void customersAreRefusedWhatTheyCannotPayHoldOrCarry() {
		Player bob = join("bob", 0);
		Player carol = join("carol", 5);
		Block buy = claimed("bob", 1, "Buy 5", "Dirt", "$10");
		Block sell = claimed("bob", 2, "Sell 2", "Coal", "$4");
		// The owner cannot deposit 5 dirt while holding none.
		click(bob, buy, RIGHT_CLICK_BLOCK);
		assertSaid("bob: You need 5 Dirt(s) to increase your stock.");
		give(bob, 0, Material.DIRT, 5, 0);
		click(bob, buy, RIGHT_CLICK_BLOCK);
		// Carol has $5 against a $10 price.
		click(carol, buy, RIGHT_CLICK_BLOCK);
		assertSaid("carol: You need $10 to buy from this sign.");
		// No-cost removes the money check, so the next refusal comes from all 36 slots being full
		// of stone.
		carol.permissions.add(TSU.nocost);
		for (int slot = 0; slot < 36; slot++) give(carol, slot, Material.STONE, 64, 0);
		click(carol, buy, RIGHT_CLICK_BLOCK);
		assertSaid("carol: You do not have enough inventory space for this action.");
		// Slot 0 with 63 dirt has room for just 1, and the other slots are full of stone, so
		// withdrawing 5 fails and the stock stays 5.
		give(bob, 0, Material.DIRT, 63, 0);
		for (int slot = 1; slot < 36; slot++) give(bob, slot, Material.STONE, 64, 0);
		bob.sneaking = true;
		click(bob, buy, RIGHT_CLICK_BLOCK);
		assertSaid("bob: You do not have enough inventory space for this action.");
		assertEquals("5", stock(buy));
		// Slot 0 is replaced with 2 coal, and bob stops sneaking so his click deposits them on the
		// sell sign.
		give(bob, 0, Material.COAL, 2, 0);
		bob.sneaking = false;
		click(bob, sell, RIGHT_CLICK_BLOCK);
		// Carol's slots still hold only stone, so she has no coal to sell.
		click(carol, sell, RIGHT_CLICK_BLOCK);
		assertSaid("carol: You need 2 Coal(s) to sell to this sign.");
		// Bob has $0 and cannot pay $4, so the sale fails and carol keeps her coal.
		give(carol, 0, Material.COAL, 2, 0);
		click(carol, sell, RIGHT_CLICK_BLOCK);
		assertSaid("carol: The owner does not have enough money to complete this transaction.");
		assertEquals(2, count(carol, Material.COAL, 0));
		assertEquals("2", stock(sell));
	}
}
