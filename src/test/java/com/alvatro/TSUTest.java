/*
 * Calls TSU's inventory and price helpers directly on admin signs claimed through the command,
 * then checks slot by slot what was taken, added or counted. Items match on both material and data
 * value, and stacks fill to the item's own maximum. The last test follows a sign's price line and
 * odds line over many purchases.
 */
package com.alvatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alvatro.util.TSU;

import org.bukkit.Material;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

class TSUTest extends ServerTest {

	private int signs;

	/** A new admin sign for each call. */
	private Sign sign(String... lines) {
		// Each call claims at the next x (1, 2, ...), so no two signs share a block.
		return claimed("admin", ++signs, lines).getState();
	}

	private String slot(Player player, int slot) {
		ItemStack item = player.getInventory().getItem(slot);
		// Formats a slot as "TYPE:data xamount", or null when it is empty.
		return item == null ? null : item.getType() + ":" + item.getData().getData() + " x" + item.getAmount();
	}

	@Test
	void takeFromInvTakesOnlyTheSignsDataValueAcrossStacks() {
		Player bob = join("bob", 0);
		give(bob, 0, Material.WOOL, 40, 14);
		give(bob, 1, Material.WOOL, 64, 0);
		give(bob, 2, Material.WOOL, 40, 14);
		// The 70 red wool come from slot 0 (40) and slot 2 (30), skipping the white wool in slot
		// 1. That leaves 10, fewer than 70, so hasEnough turns false.
		Sign sign = sign("Sell 70", "Red Wool", "$1");
		assertTrue(TSU.hasEnough(bob, sign));
		assertTrue(TSU.takeFromInv(bob, sign));
		assertNull(slot(bob, 0));
		assertEquals("WOOL:0 x64", slot(bob, 1));
		assertEquals("WOOL:14 x10", slot(bob, 2));
		assertFalse(TSU.hasEnough(bob, sign));
	}

	@Test
	void addToInvTopsUpStacksToTheItemsMax() {
		Player bob = join("bob", 0);
		give(bob, 0, Material.DIRT, 50, 0);
		give(bob, 1, Material.DIRT, 50, 3);
		// 100 dirt go as 14 to top up slot 0 to 64, 64 into slot 2 and 22 into slot 3. The data-3
		// dirt in slot 1 is skipped.
		assertTrue(TSU.addToInv(bob, sign("Buy 100", "Dirt", "$1")));
		assertEquals("DIRT:0 x64", slot(bob, 0));
		assertEquals("DIRT:3 x50", slot(bob, 1));
		assertEquals("DIRT:0 x64", slot(bob, 2));
		assertEquals("DIRT:0 x22", slot(bob, 3));
		Player carol = join("carol", 0);
		// A trade sign hands out its fourth-line item, and 20 ender pearls split into 16 and 4.
		assertTrue(TSU.addToInv(carol, sign("Trade 1", "Dirt", "For 20", "Ender Pearl")));
		assertEquals("ENDER_PEARL:0 x16", slot(carol, 0));
		assertEquals("ENDER_PEARL:0 x4", slot(carol, 1));
	}

	@Test
	void hasSpaceCountsEmptySlotsAndRoomInMatchingStacks() {
		Player bob = join("bob", 0);
		// 35 slots hold full stone and the last holds 12 eggs. Eggs stack to 16, so 4 more fit but
		// 5 do not, and dirt has no room at all.
		for (int slot = 0; slot < 35; slot++) give(bob, slot, Material.STONE, 64, 0);
		give(bob, 35, Material.EGG, 12, 0);
		assertTrue(TSU.hasSpace(bob, sign("Buy 4", "Egg", "$1")));
		assertFalse(TSU.hasSpace(bob, sign("Buy 5", "Egg", "$1")));
		assertFalse(TSU.hasSpace(bob, sign("Buy 1", "Dirt", "$1")));
		// For a trade sign, space is checked against the 4 eggs it hands out, not the dirt it
		// takes.
		assertTrue(TSU.hasSpace(bob, sign("Trade 1", "Dirt", "For 4", "Egg")));
		assertFalse(TSU.addToInv(bob, sign("Buy 1", "Dirt", "$1")));
		bob.getInventory().setItem(0, null);
		// Emptying one slot makes room for a full stack of 64 dirt.
		assertTrue(TSU.hasSpace(bob, sign("Buy 64", "Dirt", "$1")));
	}

	@Test
	void pricesMoveByAtMostOneAfterEachSaleAndShowTheirOdds() {
		Player op = join("op", 0);
		op.op = true;
		claimed("admin", 1, "Buy 1", "Dirt", "$10");
		// Twenty fresh claims each show a price of $10 and odds of "11% | 11%".
		for (int i = 0; i < 20; i++) {
			assertEquals("$10", line(server.getBlockAt(1, 64, 0), 2));
			assertEquals("11% | 11%", line(server.getBlockAt(1, 64, 0), 3));
			type(op, server.getBlockAt(1, 64, 0), "clearsign");
			// Passing no lines writes nothing to the sign, so it is reclaimed with its existing
			// text.
			claimed("admin", 1);
		}
		int price = 10;
		for (int i = 0; i < 60; i++) {
			click(op, server.getBlockAt(1, 64, 0), Action.RIGHT_CLICK_BLOCK);
			// The bought dirt is removed so that the inventory never fills.
			op.getInventory().setItem(0, null);
			int moved = Integer.parseInt(line(server.getBlockAt(1, 64, 0), 2).substring(1));
			assertTrue(Math.abs(moved - price) <= 1, price + " to " + moved);
			price = moved;
			// Splits a line such as "11% | 11%" into its two figures.
			String[] odds = line(server.getBlockAt(1, 64, 0), 3).split("% \\| |%");
			int bad = Integer.parseInt(odds[0]);
			int good = Integer.parseInt(odds[1]);
			// Above $10 the first figure exceeds the second, below $10 the second exceeds the
			// first, and at $10 both are 11.
			assertTrue(price > 10 ? bad > good : price < 10 ? good > bad : bad == 11 && good == 11, price + ": " + bad + " | " + good);
		}
	}
}
