/*
 * Exercises the two yaml stores that the plug-in builds at start. Items maps display names to a
 * material and data value and back, and Signs reads and writes signs.yaml. Restarts with an edited
 * items.yaml show that edits are kept until the file's regeneration flag is set.
 */
package com.alvatro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.File;

import com.alvatro.main.TradeSigns;
import com.alvatro.yaml.Items;

import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class YamlTest extends ServerTest {

	@Test
	void itemNamesAreLookedUpBothWays() {
		Items items = TradeSigns.items;
		assertEquals("CARPET", items.getType("Red Carpet"));
		assertEquals(14, items.getData("Red Carpet"));
		assertEquals("Red Carpet", items.getName("CARPET", (short) 14));
		assertEquals("White Carpet", items.getName("CARPET", (short) 0));
		assertEquals("LEAVES_2", items.getType("Dark Oak Leaves"));
		assertEquals(0, items.getData("Dirt"));
		// An unknown name gives a null type and a data value of 0.
		assertNull(items.getType("Mud"));
		assertEquals(0, items.getData("Mud"));
		// DIRT with data value 3 has no name.
		assertNull(items.getName("DIRT", (short) 3));
		assertEquals("Acacia Door", items.getName("ACACIA_DOOR_ITEM", (short) 0));
		assertEquals("Wither Skull", items.getName("SKULL_ITEM", (short) 1));
		assertEquals("Diamond Horse", items.getName("DIAMOND_BARDING", (short) 0));
		assertEquals("NETHER_BRICK_ITEM", items.getType("Nether Brick"));
	}

	@Test
	void regenerationRestoresRemovedNamesAndResetsTheFixedOnes() throws Exception {
		File file = new File(FOLDER, "items.yaml");
		YamlConfiguration yaml = file("items.yaml");
		// Dirt is removed, and carpet and acacia fence are renamed, before the restart.
		yaml.set("DIRT", null);
		yaml.set("CARPET", "Rug");
		yaml.set("ACACIA_FENCE", "Fence");
		yaml.save(file);
		// With the flag false, the edited file is read as it is, so dirt is unknown and "Rug"
		// names carpet.
		start();
		assertNull(TradeSigns.items.getName("DIRT", (short) 0));
		assertNull(TradeSigns.items.getType("Dirt"));
		assertEquals("CARPET", TradeSigns.items.getType("Rug"));
		yaml = file("items.yaml");
		// With the flag set, the next start restores Dirt and White Carpet, keeps the edited
		// "Fence", and turns the flag back to false.
		yaml.set("REGENERATE MISSING ITEMS", true);
		yaml.save(file);
		start();
		assertEquals("Dirt", TradeSigns.items.getName("DIRT", (short) 0));
		assertEquals("White Carpet", TradeSigns.items.getName("CARPET", (short) 0));
		assertEquals("Fence", TradeSigns.items.getName("ACACIA_FENCE", (short) 0));
		assertEquals(false, file("items.yaml").get("REGENERATE MISSING ITEMS"));
	}

	@Test
	void signStoreKeepsSignsYaml() {
		Sign sign = claimed("bob", 1, "Sell 2", "Coal", "$4").getState();
		// The write reaches signs.yaml straight away.
		TradeSigns.signs.setStringAt("1 64 0.owner", "carol");
		assertEquals("carol", file("signs.yaml").getString("1 64 0.owner"));
		assertEquals("carol", TradeSigns.signs.getStringAt("1 64 0.owner"));
		// Removing the sign drops its whole entry but leaves the signprice key.
		TradeSigns.signs.removeSign(sign);
		assertNull(file("signs.yaml").get("1 64 0"));
		assertFalse(TradeSigns.signs.contains(sign));
		assertEquals(1000, file("signs.yaml").get("signprice"));
	}
}
