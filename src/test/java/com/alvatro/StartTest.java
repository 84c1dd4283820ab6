/*
 * Checks what enabling the plug-in leaves behind: each command bound to its executor, items.yaml
 * written with its item names plus a regeneration flag set to false, and signs.yaml holding the
 * default claim price of 1000. It also checks that a price set by command is still charged after a
 * restart.
 */
package com.alvatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.io.FileReader;
import java.io.Reader;
import java.util.Map;

import com.alvatro.executors.CheckExecutor;
import com.alvatro.executors.ClaimExecutor;
import com.alvatro.executors.ClearExecutor;
import com.alvatro.executors.SetSignPriceExecutor;
import com.alvatro.util.TSU;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;
import org.yaml.snakeyaml.Yaml;

class StartTest extends ServerTest {

	@Test
	void startSetsTheCommandsAndWritesBothFiles() throws Exception {
		assertInstanceOf(CheckExecutor.class, server.getPluginCommand("checkitem").getExecutor());
		assertInstanceOf(ClaimExecutor.class, server.getPluginCommand("claimsign").getExecutor());
		assertInstanceOf(ClearExecutor.class, server.getPluginCommand("clearsign").getExecutor());
		assertInstanceOf(SetSignPriceExecutor.class, server.getPluginCommand("setsignprice").getExecutor());
		try (Reader in = new FileReader(FOLDER + "/items.yaml")) {
			Map<String, Object> items = new Yaml().load(in);
			// The file holds 451 item entries plus the one "REGENERATE MISSING ITEMS" key.
			assertEquals(451 + 1, items.size());
			assertEquals(false, items.get("REGENERATE MISSING ITEMS"));
		}
		assertEquals(1000, file("signs.yaml").get("signprice"));
	}

	@Test
	void claimPriceSetBeforeARestartIsChargedAfterIt() throws Exception {
		Player op = join("op", 0);
		op.op = true;
		server.dispatchCommand(op, "setsignprice 250");
		// TSU.price is reset by hand, so the $250 charged after start() has to come from
		// signs.yaml.
		TSU.price = 1000; // as the classes are loaded anew at a restart
		// start() leaves the yaml files as they are.
		start();
		Player bob = join("bob", 1000);
		type(bob, sign(1, "Buy 5", "Dirt", "$10"), "claimsign");
		assertSaid("claimed a sign for $250 with owner bob");
		assertEquals(750, bank.getBalance(bob));
	}
}
