/*
 * Drives the four commands the way players and the console type them, then checks the replies, the
 * bank balances and the entries written to signs.yaml. Each test starts on an empty plugin folder
 * through ServerTest. Sign entries are keyed by the block's coordinates, so a sign at x 1 is
 * stored under "1 64 0". A claim costs $1000 unless the player is op or holds the no-cost
 * permission, and the override permission lets a player claim or clear another player's sign.
 */
package com.alvatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.alvatro.util.TSU;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

class CommandTest extends ServerTest {

	@Test
	void checkItemNamesTheItemInHand() {
		Player bob = join("bob", 0);
		// Data value 14 makes the wool the named Red Wool; the next give replaces the same slot
		// with a slab that checkitem reports as untradeable.
		give(bob, 0, Material.WOOL, 1, 14);
		server.dispatchCommand(bob, "checkitem");
		assertSaid("bob: Red Wool: can be bought, sold and traded.");
		give(bob, 0, Material.STEP, 1, 2);
		server.dispatchCommand(bob, "checkitem");
		assertSaid("bob: This item cannot be bought, sold or traded.");
		server.dispatchCommand(bob, "checkitem a b");
		assertSaid("bob: Too many arguments!");
		// The console is not a Player, so checkitem refuses it.
		server.dispatchCommand(server.getConsoleSender(), "checkitem");
		assertSaid("console: This command can only be executed by a player.");
	}

	@Test
	void claimSignMakesAPaidTradeSign() {
		Player bob = join("bob", 1500);
		// Bob starts with 1500, and the default claim price of 1000 leaves him 500.
		type(bob, sign(1, "Buy 5", "Dirt", "$10"), "claimsign");
		assertSaid("bob: You have successfully claimed a sign for $1000 with owner bob");
		assertEquals(500, bank.getBalance(bob));
		YamlConfiguration signs = file("signs.yaml");
		assertEquals("bob", signs.getString("1 64 0.owner"));
		assertEquals("Buy", signs.getString("1 64 0.type"));
		assertEquals("5", signs.getString("1 64 0.amount"));
		assertEquals("10", signs.getString("1 64 0.baseprice"));
		// A new claim starts with a stock of "0" and a chances entry of "calculated".
		assertEquals("0", signs.getString("1 64 0.stock"));
		assertEquals("calculated", signs.getString("1 64 0.chances"));
	}

	@Test
	void whoMayClaimAndWhatItCosts() {
		// Poor holds 999, one short of the 1000 claim price, so the claim fails and no entry is
		// written.
		Player poor = join("poor", 999);
		Player rich = join("rich", 5000);
		Player free = join("free", 0);
		// No-cost lets this player claim at no charge, but not on behalf of another owner.
		free.permissions.add(TSU.nocost);
		Block block = sign(1, "Trade 2", "Coal", "For 1", "Diamond");
		type(poor, block, "claimsign");
		assertSaid("You do not have enough money to claim this sign for $1000");
		assertNull(file("signs.yaml").get("1 64 0"));
		type(free, block, "claimsign admin");
		assertSaid("free: You cannot claim a sign for someone else.");
		assertNull(file("signs.yaml").get("1 64 0"));
		type(free, block, "claimsign");
		assertSaid("You have successfully claimed a sign for free with owner: free");
		// A Trade sign stores both amounts, the 2 from its first line and the 1 from its third, as
		// "2 1".
		assertEquals("2 1", file("signs.yaml").getString("1 64 0.amount"));
		type(free, block, "claimsign");
		assertSaid("You already own this sign.");
		type(rich, block, "claimsign");
		assertSaid("You cannot claim someone else's sign.");
		// With override, rich can take free's sign but still pays, because rich lacks no-cost:
		// 5000 becomes 4000.
		rich.permissions.add(TSU.override);
		type(rich, block, "claimsign");
		assertSaid("claimed a sign for $1000 with owner rich");
		assertEquals(4000, bank.getBalance(rich));
		// Override also lets rich claim the sign in the name of admin.
		type(rich, block, "claimsign admin");
		assertSaid("claimed a sign for $1000 with owner admin");
		// Even with no-cost, poor gets a separate refusal for an admin-owned sign, and the owner
		// stays admin.
		poor.permissions.add(TSU.nocost);
		type(poor, block, "claimsign");
		assertSaid("You cannot override an admin sign.");
		assertEquals("admin", file("signs.yaml").getString("1 64 0.owner"));
		// The block at (9, 9, 9) was never made a sign, so it stays AIR.
		type(poor, server.getBlockAt(9, 9, 9), "claimsign");
		assertSaid("You must be looking at a sign to use this command.");
		type(poor, block, "claimsign a b");
		assertSaid("Too many arguments!");
	}

	@Test
	void claimSignTellsWhatIsWrongWithTheSign() {
		Player op = join("op", 0);
		op.op = true;
		// Each case holds the sign's lines joined by "|", the code that isCorrectFormat returns
		// for them, and the reply to a claim.
		String[][] cases = {
			{"Shop 5|Dirt|$10|", "0.5", "Shop 5 does not contain a valid type. Valid types are: Buy, Sell, Trade"},
			{"Buy|Dirt|$10|", "1.01", "Buy must be followed by an amount, such as: Buy 20"},
			{"Buy 5 6|Dirt|$10|", "1.02", "Buy 5 6 contains too many arguments."},
			{"Buy 5.5|Dirt|$10|", "1.03", "5.5 is not a whole number."},
			{"Buy -5|Dirt|$10|", "1.04", "-5 is not a positive number."},
			{"Buy x|Dirt|$10|", "1.05", "x is not a number."},
			{"Buy 5||$10|", "1.06", "The second line must contain an item"},
			{"Buy 5|Mud|$10|", "1.07", "Mud is not a valid item, to check, type: /checkitem"},
			{"Buy 5|Dirt||", "1.08", "The third line must contain a price"},
			{"Buy 5|Dirt|$-1|", "1.09", "The price must not be negative."},
			{"Buy 5|Dirt|$1.5|", "1.1", "The price must be a whole number."},
			{"Buy 5|Dirt|E10|", "1.11", "E10 contains an invalid currency."},
			{"Buy 5|Dirt|$|", "1.12", "$ does not contain a price."},
			{"Buy 5|Dirt|$x|", "1.13", "$x is not a valid number."},
			{"Sell|Dirt|$10|", "1.21", "Sell must be followed by an amount, such as: Sell 20"},
			{"Sell 5 6|Dirt|$10|", "1.22", "Sell 5 6 contains too many arguments. Should be similar to: Sell 20"},
			{"Sell 5.5|Dirt|$10|", "1.23", "5.5 is not a whole number. Should be similar to: Sell 20"},
			{"Sell -5|Dirt|$10|", "1.24", "-5 is not a positive number. Should be similar to: Sell 20"},
			{"Sell x|Dirt|$10|", "1.25", "x is not a number. Should be similar to: Sell 20"},
			{"Sell 5||$10|", "1.26", "Second line must contain an item"},
			{"Sell 5|Mud|$10|", "1.27", "Mud is not a valid item"},
			{"Sell 5|Dirt||", "1.28", "The third line must contain a price"},
			{"Sell 5|Dirt|$-1|", "1.29", "The price must not be negative."},
			{"Sell 5|Dirt|$1.5|", "1.3", "The price must be a whole number."},
			{"Sell 5|Dirt|E10|", "1.31", "E10 contains an invalid currency."},
			{"Sell 5|Dirt|$|", "1.32", "$ does not contain a price."},
			{"Sell 5|Dirt|$x|", "1.33", "$x is not a valid number."},
			{"Trade|Dirt|For 1|Coal", "1.41", "Trade must be followed by an amount"},
			{"Trade 5 6|Dirt|For 1|Coal", "1.42", "Trade 5 6 contains too many arguments."},
			{"Trade 5.5|Dirt|For 1|Coal", "1.43", "5.5 is not a whole number. Should be similar to: Trade 20"},
			{"Trade -5|Dirt|For 1|Coal", "1.44", "-5 is not a positive number. Should be similar to: Trade 20"},
			{"Trade x|Dirt|For 1|Coal", "1.45", "x is not a number. Should be similar to: Trade 20"},
			{"Trade 5||For 1|Coal", "1.46", "Second line must contain an item"},
			{"Trade 5|Mud|For 1|Coal", "1.47", "Mud is not a valid item"},
			{"Trade 5|Dirt|1|Coal", "1.48", "The third line must contain the 'For' keyword"},
			{"Trade 5|Dirt|For|Coal", "1.49", "For must be followed by an amount."},
			{"Trade 5|Dirt|For1|Coal", "1.49", "For must be followed by an amount."},
			{"Trade 5|Dirt|For 1 2|Coal", "1.5", "For 1 2 contains too many arguments."},
			{"Trade 5|Dirt|For 1.5|Coal", "1.51", "1.5 is not a whole number. Should be similar to: For 20"},
			{"Trade 5|Dirt|For -1|Coal", "1.52", "-1 is not a positive number. Should be similar to: For 20"},
			{"Trade 5|Dirt|For x|Coal", "1.53", "x is not a number. Should be similar to: For 20"},
			{"Trade 5|Dirt|For 1|", "1.54", "Fourth line must contain an item"},
			{"Trade 5|Dirt|For 1|Mud", "1.55", "Mud is not a valid item"},
			{"Trade 5|Dirt|For 1|Coal", "0.0", "claimed a sign for free"},
		};
		for (String[] c : cases) {
			// The limit of -1 keeps trailing empty strings, so "Shop 5|Dirt|$10|" still sets four
			// lines, the last one blank.
			Block block = sign(1, c[0].split("\\|", -1));
			// The code is compared as a double. 0.0 marks a valid sign, and "1.1" parses to the
			// same value as 1.10, which is why it follows 1.09 in the table.
			assertEquals(Double.parseDouble(c[1]), TSU.isCorrectFormat(block.getState()), c[0]);
			// The op has no money, so the last, valid case confirms that an op claims for free.
			type(op, block, "claimsign");
			assertSaid(c[2]);
		}
	}

	@Test
	void clearSignTakesTheOwnerAway() {
		Player bob = join("bob", 0);
		Player carol = join("carol", 0);
		// The sign is claimed for bob by an op, at no cost.
		Block block = claimed("bob", 1, "Sell 2", "Coal", "$4");
		type(carol, block, "clearsign");
		assertSaid("carol: You cannot clear someone else's sign.");
		type(bob, block, "clearsign");
		assertSaid("bob: Sign successfully cleared bob of ownership.");
		assertEquals("no owner", file("signs.yaml").getString("1 64 0.owner"));
		// After clearing, the entry stays but reads "no owner", and its chances entry is
		// "calculate".
		assertEquals("calculate", file("signs.yaml").getString("1 64 0.chances"));
		type(bob, block, "clearsign");
		assertSaid("This sign is not currently a trade sign.");
		// A sign at x 2 that was never claimed gets the same reply as a cleared one.
		type(bob, sign(2, "Sell 2", "Coal", "$4"), "clearsign");
		assertSaid("This sign is not currently a trade sign.");
		carol.permissions.add(TSU.override);
		// The sign at x 1 is claimed for bob again, so that carol, now holding override, can clear
		// it.
		type(carol, claimed("bob", 1, "Sell 2", "Coal", "$4"), "clearsign");
		assertSaid("carol: Sign successfully cleared bob of ownership.");
		type(bob, block, "clearsign x");
		assertSaid("Too many arguments!");
	}

	@Test
	void setSignPriceSetsTheClaimPrice() {
		Player bob = join("bob", 0);
		// Without the setsignprice permission the sender is told nothing at all.
		server.dispatchCommand(bob, "setsignprice 5");
		assertEquals("", said());
		bob.permissions.add(TSU.setsignprice);
		server.dispatchCommand(bob, "setsignprice 250");
		assertSaid("Sign price successfully updated to $250");
		// The new price is stored as the integer 250 in signs.yaml and also held in TSU.price.
		assertEquals(250, file("signs.yaml").get("signprice"));
		assertEquals(250, TSU.price);
		server.dispatchCommand(bob, "setsignprice x");
		assertSaid("Incorrect arguments!");
		server.dispatchCommand(bob, "setsignprice");
		assertSaid("Incorrect arguments!");
		// Rejected arguments leave the price at 250.
		assertEquals(250, TSU.price);
	}
}
