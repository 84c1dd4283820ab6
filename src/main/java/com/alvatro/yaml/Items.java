/*
 * Keeps a YAML file that maps item keys to display names, and looks names up in both directions.
 * An item key is a type name, optionally followed by a space and a numeric data value, as in "WOOL
 * 14". Building an instance loads the file and adds the built-in key list. If the file's
 * regeneration flag is missing or true, it writes default names and fixed overrides and then turns
 * the flag off. The constructor then copies each key and its current name into the names table and
 * saves. getType and getData turn a display name back into type and data, and getName goes the
 * other way; all three read only the in-memory table, so edits to the file take effect only in a
 * new instance.
 */
package com.alvatro.yaml;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.commons.lang.WordUtils;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Each instance reads and writes the file during construction, so creating one does disk I/O; its
 * lookups scan at most 451 table rows each.
 */
public class Items {
	
	/**
	 * Combined with the folder below to give a relative path, which Java resolves against the
	 * server process's working directory.
	 */
	private String fileName = "items.yaml";
	private String filePath = "plugins/TradeSigns/" + fileName;
	/**
	 * Points at the same file that save() writes back to, so loading and saving always touch one
	 * location.
	 */
	private File file = new File(filePath);
	/**
	 * Loaded during field initialisation, before the constructor body runs. The constructor's
	 * reads therefore see the file as it was on disk at that moment, plus the changes made in
	 * setDefaultItemList.
	 */
	private YamlConfiguration yaml = YamlConfiguration.loadConfiguration(file);
	/**
	 * Holds the built-in keys in list order; index i here is also row i of names, and that shared
	 * index is what ties a key to its display name.
	 */
	private ArrayList<String> items = new ArrayList<String>();
	// [i][0]: item key ("TYPE" or "TYPE data"), [i][1]: display name
	private String[][] names = new String[451][2];
	
	/**
	 * Rows of names past the end of items stay null on both sides, and every lookup skips them.
	 * The key list must not hold more than 451 entries, or the copy loop below indexes past the
	 * table.
	 */
	public Items(){
		// Must run first: it fills items, which the loop below walks, and it may write default
		// names that the loop then reads.
		setDefaultItemList();
		// Refills the table from the YAML whether or not regeneration ran. If the flag is off and
		// someone has deleted a key from the file, getString gives null for it, so that row keeps
		// its key but has no name and is never matched by name.
		for(int i = 0; i < items.size(); i++){
			String current = items.get(i);
			names[i][0] = current;
			names[i][1] = yaml.getString(current);
		}
		// Writes the file a second time in the same construction, after setDefaultItemList has
		// already saved once; any flag change or new defaults are on disk either way.
		save();
	}
	
	/**
	 * Appends the whole key list to items on each call. It should run once per instance: a second
	 * call doubles items, and with the flag on, its loop would run past names' 451 rows.
	 */
	public void setDefaultItemList(){
		// Keys that share a type but differ in data value are listed as separate entries, for
		// example "WOOL" and "WOOL 1" through "WOOL 15". A key without a suffix stands for data
		// value 0 in getName.
		items.addAll(Arrays.asList(new String[] {"ACACIA_DOOR_ITEM", "ACACIA_FENCE", "ACACIA_FENCE_GATE",
				"ACACIA_STAIRS", "ACTIVATOR_RAIL", "ANVIL", "APPLE", "ARMOR_STAND", "ARROW", "BAKED_POTATO",
				"BANNER", "BARRIER", "BEACON", "BED", "BIRCH_DOOR_ITEM", "BIRCH_FENCE", "BIRCH_FENCE_GATE",
				"BIRCH_WOOD_STAIRS", "BLAZE_POWDER", "BLAZE_ROD", "BOAT", "BONE", "BOOK", "BOOK_AND_QUILL",
				"BOOKSHELF", "BOW", "BOWL", "BREAD", "BREWING_STAND_ITEM", "BRICK", "BRICK_STAIRS", "BROWN_MUSHROOM",
				"BUCKET", "CACTUS", "CAKE", "CARPET", "CARPET 1", "CARPET 2", "CARPET 3", "CARPET 4",
				"CARPET 5", "CARPET 6", "CARPET 7", "CARPET 8", "CARPET 9", "CARPET 10", "CARPET 11",
				"CARPET 12", "CARPET 13", "CARPET 14", "CARPET 15", "CARROT_ITEM", "CARROT_STICK",
				"CAULDRON_ITEM", "CHAINMAIL_BOOTS", "CHAINMAIL_CHESTPLATE", "CHAINMAIL_HELMET",
				"CHAINMAIL_LEGGINGS", "CHEST", "CLAY", "CLAY_BALL", "CLAY_BRICK", "COAL", "COAL_BLOCK", 
				"COAL_ORE", "COBBLE_WALL", "COBBLESTONE", "COBBLESTONE_STAIRS", "COCOA", "COMPASS",
				"COOKED_BEEF", "COOKED_CHICKEN", "COOKED_FISH", "COOKED_FISH 1", "COOKED_MUTTON", "COOKED_RABBIT",
				"COOKIE", "DARK_OAK_DOOR_ITEM", "DARK_OAK_FENCE", "DARK_OAK_FENCE_GATE", "DARK_OAK_STAIRS", 
				"DAYLIGHT_DETECTOR", "DEAD_BUSH", "DETECTOR_RAIL", "DIAMOND", "DIAMOND_AXE", "DIAMOND_BARDING", 
				"DIAMOND_BLOCK", "DIAMOND_BOOTS", "DIAMOND_CHESTPLATE", "DIAMOND_HELMET", "DIAMOND_HOE", 
				"DIAMOND_LEGGINGS", "DIAMOND_ORE", "DIAMOND_PICKAXE", "DIAMOND_SPADE", "DIAMOND_SWORD", 
				"DIODE", "DIRT", "DISPENSER", "DOUBLE_PLANT", "DOUBLE_PLANT 1", "DOUBLE_PLANT 2",
				"DOUBLE_PLANT 3", "DOUBLE_PLANT 4", "DOUBLE_PLANT 5", "DRAGON_EGG", "DROPPER", "EGG", "EMERALD",
				"EMERALD_BLOCK", "EMERALD_ORE", "EMPTY_MAP", "ENCHANTMENT_TABLE", "ENDER_CHEST", "ENDER_PEARL", 
				"ENDER_STONE", "EXP_BOTTLE", "EYE_OF_ENDER", "FEATHER", "FENCE", "FENCE_GATE",
				"FERMENTED_SPIDER_EYE", "FIREBALL", "FIREWORK_CHARGE", "FISHING_ROD", "FLINT", "FLINT_AND_STEEL", 
				"FLOWER_POT_ITEM", "FURNACE", "GHAST_TEAR", "GLASS", "GLASS_BOTTLE", "GLOWSTONE", "GLOWSTONE_DUST",
				"GOLD_AXE", "GOLD_BARDING", "GOLD_BLOCK", "GOLD_BOOTS", "GOLD_CHESTPLATE", "GOLD_HELMET", "GOLD_HOE", 
				"GOLD_INGOT", "GOLD_LEGGINGS", "GOLD_NUGGET", "GOLD_ORE", "GOLD_PICKAXE", "GOLD_PLATE", "GOLD_SPADE", 
				"GOLD_SWORD", "GOLDEN_APPLE", "GOLDEN_CARROT", "GRASS", "GRAVEL", "GRILLED_PORK", "HARD_CLAY", 
				"HAY_BLOCK", "HOPPER", "HOPPER_MINECART", "ICE", "INK_SACK", "INK_SACK 1", "INK_SACK 2",
				"INK_SACK 3", "INK_SACK 4", "INK_SACK 5", "INK_SACK 6", "INK_SACK 7", "INK_SACK 8", "INK_SACK 9",
				"INK_SACK 10", "INK_SACK 11", "INK_SACK 12", "INK_SACK 13", "INK_SACK 14", "INK_SACK 15", 
				"IRON_AXE", "IRON_BARDING", "IRON_BLOCK", "IRON_BOOTS", "IRON_CHESTPLATE", "IRON_DOOR", 
				"IRON_FENCE", "IRON_HELMET", "IRON_HOE", "IRON_INGOT", "IRON_LEGGINGS", "IRON_ORE", "IRON_PICKAXE",
				"IRON_PLATE", "IRON_SPADE", "IRON_SWORD", "IRON_TRAPDOOR", "ITEM_FRAME", "JACK_O_LANTERN", "JUKEBOX", 
				"JUNGLE_DOOR_ITEM", "JUNGLE_FENCE", "JUNGLE_FENCE_GATE", "JUNGLE_WOOD_STAIRS", "LADDER",
				"LAPIS_BLOCK", "LAPIS_ORE", "LAVA_BUCKET", "LEASH", "LEATHER", "LEATHER_BOOTS", "LEATHER_CHESTPLATE",
				"LEATHER_HELMET", "LEATHER_LEGGINGS", "LEAVES", "LEAVES 1", "LEAVES 2", "LEAVES 3", "LEAVES_2", 
				"LEAVES_2 1", "LEVER", "LOG", "LOG 1", "LOG 2", "LOG 3", "LOG_2", "LOG_2 1", "LONG_GRASS",
				"LONG_GRASS 1", "LONG_GRASS 2", "MAGMA_CREAM", "MAP", "MELON", "MELON_BLOCK", "MELON_SEEDS",
				"MILK_BUCKET", "MINECART", "MOSSY_COBBLESTONE", "MUSHROOM_SOUP", "MUTTON", "MYCEL",
				"NETHER_BRICK", "NETHER_BRICK_ITEM", "NETHER_BRICK_STAIRS", "NETHER_FENCE", "NETHER_STALK",
				"NETHER_STAR", "NETHERRACK", "NOTE_BLOCK", "OBSIDIAN", "PACKED_ICE", "PAINTING", "PAPER",
				"PISTON_BASE", "PISTON_STICKY_BASE", "POISONOUS_POTATO", "PORK", "POTATO_ITEM", "POWERED_MINECART", 
				"POWERED_RAIL", "PRISMARINE", "PRISMARINE_CRYSTALS", "PRISMARINE_SHARD", "PUMPKIN", 
				"PUMPKIN_PIE", "PUMPKIN_SEEDS", "QUARTZ", "QUARTZ_BLOCK", "QUARTZ_ORE", "QUARTZ_STAIRS", 
				"RABBIT", "RABBIT_FOOT", "RABBIT_HIDE", "RABBIT_STEW", "RAILS", "RAW_BEEF", "RAW_CHICKEN",
				"RAW_FISH", "RAW_FISH 1", "RAW_FISH 2", "RAW_FISH 3", "RED_MUSHROOM", "RED_ROSE", "RED_ROSE 1", 
				"RED_ROSE 2", "RED_ROSE 3", "RED_ROSE 4", "RED_ROSE 5", "RED_ROSE 6", "RED_ROSE 7", "RED_ROSE 8", 
				"RED_SANDSTONE", "RED_SANDSTONE_STAIRS", "REDSTONE", "REDSTONE_BLOCK", "REDSTONE_COMPARATOR", 
				"REDSTONE_LAMP_OFF", "REDSTONE_ORE", "REDSTONE_TORCH_OFF", "ROTTEN_FLESH", "SADDLE", "SAND",
				"SANDSTONE", "SANDSTONE_STAIRS", "SAPLING", "SAPLING 1", "SAPLING 2", "SAPLING 3", "SAPLING 4",
				"SAPLING 5", "SEA_LANTERN", "SEEDS", "SHEARS", "SIGN", "SKULL_ITEM", "SKULL_ITEM 1", "SKULL_ITEM 2", 
				"SKULL_ITEM 3", "SKULL_ITEM 4", "SLIME_BALL", "SLIME_BLOCK", "SMOOTH_BRICK", "SNOW", "SNOW_BALL", 
				"SNOW_BLOCK", "SOIL", "SOUL_SAND", "SPECKLED_MELON", "SPIDER_EYE", "SPONGE", "SPRUCE_DOOR_ITEM",
				"SPRUCE_FENCE", "SPRUCE_FENCE_GATE", "SPRUCE_WOOD_STAIRS", "STAINED_CLAY", "STAINED_CLAY 1", 
				"STAINED_CLAY 2", "STAINED_CLAY 3", "STAINED_CLAY 4", "STAINED_CLAY 5", "STAINED_CLAY 6",
				"STAINED_CLAY 7", "STAINED_CLAY 8", "STAINED_CLAY 9", "STAINED_CLAY 10", "STAINED_CLAY 11",
				"STAINED_CLAY 12", "STAINED_CLAY 13", "STAINED_CLAY 14", "STAINED_CLAY 15",
				"STAINED_GLASS", "STAINED_GLASS 1", "STAINED_GLASS 2", "STAINED_GLASS 3",
				"STAINED_GLASS 4", "STAINED_GLASS 5", "STAINED_GLASS 6", "STAINED_GLASS 7",
				"STAINED_GLASS 8", "STAINED_GLASS 9", "STAINED_GLASS 10", "STAINED_GLASS 11",
				"STAINED_GLASS 12", "STAINED_GLASS 13", "STAINED_GLASS 14", "STAINED_GLASS 15",
				"STAINED_GLASS_PANE", "STAINED_GLASS_PANE 1", "STAINED_GLASS_PANE 2", "STAINED_GLASS_PANE 3", 
				"STAINED_GLASS_PANE 4", "STAINED_GLASS_PANE 5", "STAINED_GLASS_PANE 6", "STAINED_GLASS_PANE 7", 
				"STAINED_GLASS_PANE 8", "STAINED_GLASS_PANE 9", "STAINED_GLASS_PANE 10", "STAINED_GLASS_PANE 11", 
				"STAINED_GLASS_PANE 12", "STAINED_GLASS_PANE 13", "STAINED_GLASS_PANE 14", "STAINED_GLASS_PANE 15", 
				"STEP", "STEP 1", "STEP 3", "STEP 4", "STEP 5", "STEP 6", "STEP 7", "STICK", "STONE", "STONE_AXE", 
				"STONE_BUTTON", "STONE_HOE", "STONE_PICKAXE", "STONE_PLATE", "STONE_SLAB2", "STONE_SPADE",
				"STONE_SWORD", "STORAGE_MINECART", "STRING", "SUGAR", "SUGAR_CANE", "SULPHUR", "THIN_GLASS", 
				"TORCH", "TRAP_DOOR", "TRAPPED_CHEST", "TRIPWIRE_HOOK", "VINE", "WATCH", "WATER", "WATER_BUCKET", 
				"WATER_LILY", "WEB", "WHEAT", "WOOD", "WOOD 1", "WOOD 2", "WOOD 3", "WOOD 4", "WOOD 5", "WOOD_AXE", 
				"WOOD_BUTTON", "WOOD_DOOR", "WOOD_HOE", "WOOD_PICKAXE", "WOOD_PLATE", "WOOD_SPADE", "WOOD_STAIRS",
				"WOOD_STEP", "WOOD_STEP 1", "WOOD_STEP 2", "WOOD_STEP 3", "WOOD_STEP 4", "WOOD_STEP 5",
				"WOOD_SWORD", "WOOL", "WOOL 1", "WOOL 2", "WOOL 3", "WOOL 4", "WOOL 5", "WOOL 6", "WOOL 7",
				"WOOL 8", "WOOL 9", "WOOL 10", "WOOL 11", "WOOL 12", "WOOL 13", "WOOL 14", "WOOL 15",
				"WORKBENCH", "YELLOW_FLOWER"}));
		
		// A missing flag counts as true, so a new or empty file is fully populated on first load.
		// Setting the flag to true in the file makes the next instance reapply the defaults and
		// overrides.
		if(yaml.get("REGENERATE MISSING ITEMS") == null || yaml.getBoolean("REGENERATE MISSING ITEMS")){
			// Cleared before the loop so the saves that follow write the flag as false, and later
			// instances skip this block until someone turns it back on.
			yaml.set("REGENERATE MISSING ITEMS", false);
			// The steps for each key run in a fixed order: default name, then the "_ITEM" and
			// "_BARDING" text edits, then the exact-key overrides. Later steps overwrite earlier
			// ones for the same key.
			for(int i = 0; i < items.size(); i++){
				String current = items.get(i);
				// Adds a default only for keys absent from the file, so names already there are
				// kept at this step. For example, "DARK_OAK_FENCE_GATE" becomes "dark oak fence
				// gate", which WordUtils.capitalize turns into "Dark Oak Fence Gate". A suffixed
				// key keeps its number: "WOOL 3" starts as "Wool 3".
				if(!contains(current)) yaml.set(current, WordUtils.capitalize(current.replace("_", " ").toLowerCase()));
				// Applies to existing names as well as fresh defaults. For example,
				// "BREWING_STAND_ITEM" goes from "Brewing Stand Item" to "Brewing Stand". For
				// "SKULL_ITEM 1" the result is "Skull 1", which a later override replaces.
				if(current.contains("_ITEM")){yaml.set(current, yaml.getString(current).replace(" Item", ""));}
				// These exact-key overrides are set unconditionally. Whenever regeneration runs,
				// they replace whatever the file held for those keys, including names a user
				// edited; keys with no override keep their existing names.
				if(current.equals("CARPET")){yaml.set(current, "White Carpet");}
				if(current.equals("CARPET 1")){yaml.set(current, "Orange Carpet");}
				if(current.equals("CARPET 2")){yaml.set(current, "Magenta Carpet");}
				if(current.equals("CARPET 3")){yaml.set(current, "Light Blue Carpet");}
				if(current.equals("CARPET 4")){yaml.set(current, "Yellow Carpet");}
				if(current.equals("CARPET 5")){yaml.set(current, "Lime Carpet");}
				if(current.equals("CARPET 6")){yaml.set(current, "Pink Carpet");}
				if(current.equals("CARPET 7")){yaml.set(current, "Grey Carpet");}
				if(current.equals("CARPET 8")){yaml.set(current, "Light Grey Carpet");}
				if(current.equals("CARPET 9")){yaml.set(current, "Cyan Carpet");}
				if(current.equals("CARPET 10")){yaml.set(current, "Purple Carpet");}
				if(current.equals("CARPET 11")){yaml.set(current, "Blue Carpet");}
				if(current.equals("CARPET 12")){yaml.set(current, "Brown Carpet");}
				if(current.equals("CARPET 13")){yaml.set(current, "Green Carpet");}
				if(current.equals("CARPET 14")){yaml.set(current, "Red Carpet");}
				if(current.equals("CARPET 15")){yaml.set(current, "Black Carpet");}
				if(current.equals("CHAINMAIL_BOOTS")){yaml.set(current, "Chain Boots");}
				if(current.equals("CHAINMAIL_CHESTPLATE")){yaml.set(current, "Chain Chestplate");}
				if(current.equals("CHAINMAIL_HELMET")){yaml.set(current, "Chain Helmet");}
				if(current.equals("CHAINMAIL_LEGGINGS")){yaml.set(current, "Chain Leggings");}
				if(current.equals("COOKED_FISH 1")){yaml.set(current, "Cooked Salmon");}
				// Edits the name already stored for the key. For example, "IRON_BARDING" starts as
				// "Iron Barding" and ends as "Iron Horse".
				if(current.contains("_BARDING")){yaml.set(current, yaml.getString(current).replace("Barding", "Horse"));}
				if(current.equals("DIODE")){yaml.set(current, "Repeater");}
				if(current.equals("DOUBLE_PLANT")){yaml.set(current, "Sunflower");}
				if(current.equals("DOUBLE_PLANT 1")){yaml.set(current, "Lilac");}
				if(current.equals("DOUBLE_PLANT 2")){yaml.set(current, "Double Grass");}
				if(current.equals("DOUBLE_PLANT 3")){yaml.set(current, "Large Fern");}
				if(current.equals("DOUBLE_PLANT 4")){yaml.set(current, "Rose Bush");}
				if(current.equals("DOUBLE_PLANT 5")){yaml.set(current, "Peony");}
				if(current.equals("FERMENTED_SPIDER_EYE")){yaml.set(current, "Fermented Eye");}
				if(current.equals("FIREBALL")){yaml.set(current, "Fire Charge");}
				if(current.equals("FIREWORK_STAR")){yaml.set(current, "Firework Charge");}
				if(current.equals("INK_SACK")){yaml.set(current, "Ink Sac");}
				if(current.equals("INK_SACK 1")){yaml.set(current, "Red Dye");}
				if(current.equals("INK_SACK 2")){yaml.set(current, "Cactus Green");}
				if(current.equals("INK_SACK 3")){yaml.set(current, "Cocoa Bean");}
				if(current.equals("INK_SACK 4")){yaml.set(current, "Lapis Lazuli");}
				if(current.equals("INK_SACK 5")){yaml.set(current, "Purple Dye");}
				if(current.equals("INK_SACK 6")){yaml.set(current, "Cyan Dye");}
				if(current.equals("INK_SACK 7")){yaml.set(current, "Light Grey Dye");}
				if(current.equals("INK_SACK 8")){yaml.set(current, "Grey Dye");}
				if(current.equals("INK_SACK 9")){yaml.set(current, "Pink Dye");}
				if(current.equals("INK_SACK 10")){yaml.set(current, "Lime Green Dye");}
				if(current.equals("INK_SACK 11")){yaml.set(current, "Yellow Dye");}
				if(current.equals("INK_SACK 12")){yaml.set(current, "Light Blue Dye");}
				if(current.equals("INK_SACK 13")){yaml.set(current, "Magenta Dye");}
				if(current.equals("INK_SACK 14")){yaml.set(current, "Orange Dye");}
				if(current.equals("INK_SACK 15")){yaml.set(current, "Bone Meal");}
				// Plain and "_2" forms are separate types, each with its own data numbering.
				// "LEAVES 1" is data 1 of LEAVES, while "LEAVES_2 1" is data 1 of LEAVES_2.
				if(current.equals("LEAVES")){yaml.set(current, "Oak Leaves");}
				if(current.equals("LEAVES 1")){yaml.set(current, "Spruce Leaves");}
				if(current.equals("LEAVES 2")){yaml.set(current, "Birch Leaves");}
				if(current.equals("LEAVES 3")){yaml.set(current, "Jungle Leaves");}
				if(current.equals("LEAVES_2")){yaml.set(current, "Acacia Leaves");}
				if(current.equals("LEAVES_2 1")){yaml.set(current, "Dark Oak Leaves");}
				if(current.equals("LOG")){yaml.set(current, "Oak Log");}
				if(current.equals("LOG 1")){yaml.set(current, "Spruce Log");}
				if(current.equals("LOG 2")){yaml.set(current, "Birch Log");}
				if(current.equals("LOG 3")){yaml.set(current, "Jungle Log");}
				if(current.equals("LOG_2")){yaml.set(current, "Acacia Log");}
				if(current.equals("LOG_2 1")){yaml.set(current, "Dark Oak Log");}
				if(current.equals("LONG_GRASS")){yaml.set(current, "Shrub");}
				if(current.equals("LONG_GRASS 1")){yaml.set(current, "Tall Grass");}
				if(current.equals("LONG_GRASS 2")){yaml.set(current, "Fern");}
				if(current.equals("MYCEL")){yaml.set(current, "Mycelium");}
				// The plain key gets a distinct name, while "NETHER_BRICK_ITEM" becomes "Nether
				// Brick" through the "_ITEM" edit. A reverse lookup by name returns the first
				// matching row, so two rows with equal names would shadow each other.
				if(current.equals("NETHER_BRICK")){yaml.set(current, "Nether Brick Block");}
				if(current.equals("NETHER_STALK")){yaml.set(current, "Nether Wart");}
				if(current.equals("PISTON_STICKY_BASE")){yaml.set(current, "Sticky Piston");}
				if(current.equals("PISTON_BASE")){yaml.set(current, "Piston");}
				if(current.equals("RAW_FISH 1")){yaml.set(current, "Raw Salmon");}
				if(current.equals("RAW_FISH 2")){yaml.set(current, "Clownfish");}
				if(current.equals("RAW_FISH 3")){yaml.set(current, "Pufferfish");}
				if(current.equals("RED_ROSE")){yaml.set(current, "Poppy");}
				if(current.equals("RED_ROSE 1")){yaml.set(current, "Blue Orchid");}
				if(current.equals("RED_ROSE 2")){yaml.set(current, "Allium");}
				if(current.equals("RED_ROSE 3")){yaml.set(current, "Azure Bluet");}
				if(current.equals("RED_ROSE 4")){yaml.set(current, "Red Tulip");}
				if(current.equals("RED_ROSE 5")){yaml.set(current, "Orange Tulip");}
				if(current.equals("RED_ROSE 6")){yaml.set(current, "White Tulip");}
				if(current.equals("RED_ROSE 7")){yaml.set(current, "Pink Tulip");}
				if(current.equals("RED_ROSE 8")){yaml.set(current, "Oxeye Daisy");}
				if(current.equals("SAPLING")){yaml.set(current, "Oak Sapling");}
				if(current.equals("SAPLING 1")){yaml.set(current, "Spruce Sapling");}
				if(current.equals("SAPLING 2")){yaml.set(current, "Birch Sapling");}
				if(current.equals("SAPLING 3")){yaml.set(current, "Jungle Sapling");}
				if(current.equals("SAPLING 4")){yaml.set(current, "Acacia Sapling");}
				if(current.equals("SAPLING 5")){yaml.set(current, "Dark Oak Sapling");}
				if(current.equals("SKULL_ITEM")){yaml.set(current, "Skeleton Skull");}
				if(current.equals("SKULL_ITEM 1")){yaml.set(current, "Wither Skull");}
				if(current.equals("SKULL_ITEM 2")){yaml.set(current, "Zombie Head");}
				if(current.equals("SKULL_ITEM 3")){yaml.set(current, "Player Head");}
				if(current.equals("SKULL_ITEM 4")){yaml.set(current, "Creeper Head");}
				if(current.equals("STAINED_CLAY")){yaml.set(current, "White Clay");}
				if(current.equals("STAINED_CLAY 1")){yaml.set(current, "Orange Clay");}
				if(current.equals("STAINED_CLAY 2")){yaml.set(current, "Magenta Clay");}
				if(current.equals("STAINED_CLAY 3")){yaml.set(current, "Light Blue Clay");}
				if(current.equals("STAINED_CLAY 4")){yaml.set(current, "Yellow Clay");}
				if(current.equals("STAINED_CLAY 5")){yaml.set(current, "Lime Green Clay");}
				if(current.equals("STAINED_CLAY 6")){yaml.set(current, "Pink Clay");}
				if(current.equals("STAINED_CLAY 7")){yaml.set(current, "Grey Clay");}
				if(current.equals("STAINED_CLAY 8")){yaml.set(current, "Light Grey Clay");}
				if(current.equals("STAINED_CLAY 9")){yaml.set(current, "Cyan Clay");}
				if(current.equals("STAINED_CLAY 10")){yaml.set(current, "Purple Clay");}
				if(current.equals("STAINED_CLAY 11")){yaml.set(current, "Blue Clay");}
				if(current.equals("STAINED_CLAY 12")){yaml.set(current, "Brown Clay");}
				if(current.equals("STAINED_CLAY 13")){yaml.set(current, "Green Clay");}
				if(current.equals("STAINED_CLAY 14")){yaml.set(current, "Red Clay");}
				if(current.equals("STAINED_CLAY 15")){yaml.set(current, "Black Clay");}
				if(current.equals("STAINED_GLASS")){yaml.set(current, "White Glass");}
				if(current.equals("STAINED_GLASS 1")){yaml.set(current, "Orange Glass");}
				if(current.equals("STAINED_GLASS 2")){yaml.set(current, "Magenta Glass");}
				if(current.equals("STAINED_GLASS 3")){yaml.set(current, "Light Blue Glass");}
				if(current.equals("STAINED_GLASS 4")){yaml.set(current, "Yellow Glass");}
				if(current.equals("STAINED_GLASS 5")){yaml.set(current, "Lime Green Glass");}
				if(current.equals("STAINED_GLASS 6")){yaml.set(current, "Pink Glass");}
				if(current.equals("STAINED_GLASS 7")){yaml.set(current, "Grey Glass");}
				if(current.equals("STAINED_GLASS 8")){yaml.set(current, "Light Grey Glass");}
				if(current.equals("STAINED_GLASS 9")){yaml.set(current, "Cyan Glass");}
				if(current.equals("STAINED_GLASS 10")){yaml.set(current, "Purple Glass");}
				if(current.equals("STAINED_GLASS 11")){yaml.set(current, "Blue Glass");}
				if(current.equals("STAINED_GLASS 12")){yaml.set(current, "Brown Glass");}
				if(current.equals("STAINED_GLASS 13")){yaml.set(current, "Green Glass");}
				if(current.equals("STAINED_GLASS 14")){yaml.set(current, "Red Glass");}
				if(current.equals("STAINED_GLASS 15")){yaml.set(current, "Black Glass");}
				if(current.equals("STAINED_GLASS_PANE")){yaml.set(current, "White Pane");}
				if(current.equals("STAINED_GLASS_PANE 1")){yaml.set(current, "Orange Pane");}
				if(current.equals("STAINED_GLASS_PANE 2")){yaml.set(current, "Magenta Pane");}
				if(current.equals("STAINED_GLASS_PANE 3")){yaml.set(current, "Light Blue Pane");}
				if(current.equals("STAINED_GLASS_PANE 4")){yaml.set(current, "Yellow Pane");}
				if(current.equals("STAINED_GLASS_PANE 5")){yaml.set(current, "Lime Green Pane");}
				if(current.equals("STAINED_GLASS_PANE 6")){yaml.set(current, "Pink Pane");}
				if(current.equals("STAINED_GLASS_PANE 7")){yaml.set(current, "Grey Pane");}
				if(current.equals("STAINED_GLASS_PANE 8")){yaml.set(current, "Light Grey Pane");}
				if(current.equals("STAINED_GLASS_PANE 9")){yaml.set(current, "Cyan Pane");}
				if(current.equals("STAINED_GLASS_PANE 10")){yaml.set(current, "Purple Pane");}
				if(current.equals("STAINED_GLASS_PANE 11")){yaml.set(current, "Blue Pane");}
				if(current.equals("STAINED_GLASS_PANE 12")){yaml.set(current, "Brown Pane");}
				if(current.equals("STAINED_GLASS_PANE 13")){yaml.set(current, "Green Pane");}
				if(current.equals("STAINED_GLASS_PANE 14")){yaml.set(current, "Red Pane");}
				if(current.equals("STAINED_GLASS_PANE 15")){yaml.set(current, "Black Pane");}
				// Only the listed data values get rows. getName("STEP", 2) finds no "STEP 2" key
				// and returns null.
				if(current.equals("STEP")){yaml.set(current, "Stone Slab");}
				if(current.equals("STEP 1")){yaml.set(current, "Sandstone Slab");}
				if(current.equals("STEP 3")){yaml.set(current, "Cobblestone Slab");}
				if(current.equals("STEP 4")){yaml.set(current, "Brick Slab");}
				if(current.equals("STEP 5")){yaml.set(current, "Stone Brick Slab");}
				if(current.equals("STEP 6")){yaml.set(current, "Nether Brick Slab");}
				if(current.equals("STEP 7")){yaml.set(current, "Quartz Slab");}
				if(current.equals("STONE_SLAB2")){yaml.set(current, "Red Sand Slab");}
				if(current.equals("THIN_GLASS")){yaml.set(current, "Glass Pane");}
				if(current.equals("WOOD")){yaml.set(current, "Oak Planks");}
				if(current.equals("WOOD 1")){yaml.set(current, "Spruce Planks");}
				if(current.equals("WOOD 2")){yaml.set(current, "Birch Planks");}
				if(current.equals("WOOD 3")){yaml.set(current, "Jungle Planks");}
				if(current.equals("WOOD 4")){yaml.set(current, "Acacia Planks");}
				if(current.equals("WOOD 5")){yaml.set(current, "Dark Oak Planks");}
				if(current.equals("WOOD_STEP")){yaml.set(current, "Oak Slab");}
				if(current.equals("WOOD_STEP 1")){yaml.set(current, "Spruce Slab");}
				if(current.equals("WOOD_STEP 2")){yaml.set(current, "Birch Slab");}
				if(current.equals("WOOD_STEP 3")){yaml.set(current, "Jungle Slab");}
				if(current.equals("WOOD_STEP 4")){yaml.set(current, "Acacia Slab");}
				if(current.equals("WOOD_STEP 5")){yaml.set(current, "Dark Oak Slab");}
				if(current.equals("WOOL")){yaml.set(current, "White Wool");}
				if(current.equals("WOOL 1")){yaml.set(current, "Orange Wool");}
				if(current.equals("WOOL 2")){yaml.set(current, "Magenta Wool");}
				if(current.equals("WOOL 3")){yaml.set(current, "Light Blue Wool");}
				if(current.equals("WOOL 4")){yaml.set(current, "Yellow Wool");}
				if(current.equals("WOOL 5")){yaml.set(current, "Lime Wool");}
				if(current.equals("WOOL 6")){yaml.set(current, "Pink Wool");}
				if(current.equals("WOOL 7")){yaml.set(current, "Grey Wool");}
				if(current.equals("WOOL 8")){yaml.set(current, "Light Grey Wool");}
				if(current.equals("WOOL 9")){yaml.set(current, "Cyan Wool");}
				if(current.equals("WOOL 10")){yaml.set(current, "Purple Wool");}
				if(current.equals("WOOL 11")){yaml.set(current, "Blue Wool");}
				if(current.equals("WOOL 12")){yaml.set(current, "Brown Wool");}
				if(current.equals("WOOL 13")){yaml.set(current, "Green Wool");}
				if(current.equals("WOOL 14")){yaml.set(current, "Red Wool");}
				if(current.equals("WOOL 15")){yaml.set(current, "Black Wool");}
				// Fills the table row for this key during regeneration; the constructor's loop
				// rewrites the same row with the same value right after.
				names[i][0] = current;
				names[i][1] = yaml.getString(current);
			}
		}
		// Runs whether or not the flag block ran, so the file is written even when nothing
		// changed.
		save();
	}
	
	/**
	 * True when the path has any value in the loaded YAML, whatever its type. This includes the
	 * regeneration flag, since it is stored in the same file.
	 */
	public boolean contains(String value){
		if(yaml.get(value) != null) return true;
		return false;
	}
	
	/**
	 * Scans rows in list order and uses the first row whose display name equals name exactly,
	 * case-sensitively. It returns the type part of that row's key: "Orange Wool" maps to key
	 * "WOOL 1", which gives "WOOL". Returns null when no row matches, which is the way to tell an
	 * unknown name apart.
	 */
	public String getType(String name){
		for(int i = 0; i < names.length; i++){
			// Skips rows whose name is null: the unused tail of the table and keys missing from
			// the file.
			if(names[i][1] != null){
				if(names[i][1].equals(name)){
					// Keeps only the text before the first space, so "STAINED_GLASS_PANE 9" yields
					// "STAINED_GLASS_PANE".
					if(names[i][0].contains(" ")) return names[i][0].split(" ")[0];
					else return names[i][0];
				}
			}
		}
		return null;
	}
	
	/**
	 * Uses the same first-match scan as getType and returns the numeric suffix of the matched key:
	 * "Red Wool" maps to "WOOL 14", which gives 14. A key with no suffix gives 0.
	 */
	public short getData(String name){
		for(int i = 0; i < names.length; i++){
			if(names[i][1] != null){
				if(names[i][1].equals(name)){
					// Relies on every suffixed key ending in a plain integer that fits a short; a
					// key with any other text after the space would throw NumberFormatException
					// here.
					if(names[i][0].contains(" ")) return Short.parseShort(names[i][0].split(" ")[1]);
					else return 0;
				}
			}
		}
		// An unknown name also gives 0, the same as a key without a suffix. Callers need getType's
		// null result to tell the two cases apart.
		return 0;
	}

	/**
	 * Reverse of getType and getData: it builds a display name from a type and data value. Returns
	 * null when no row matches, or when the matching row's name is missing from the file.
	 */
	public String getName(String type, short data){
		for(int i = 0; i < names.length; i++){
			if(names[i][0] != null){
				// Data 0 matches only the row whose whole key equals type, with no suffix. For
				// example, ("WOOL", 0) matches "WOOL" and gives "White Wool". A key written as
				// "WOOL 0" would never be reached by this branch.
				if(data == 0){
					if(names[i][0].equals(type)){
						return names[i][1];
					}
				} else {
					// Non-zero data can only match suffixed keys. A type with no variants, such as
					// ("APPLE", 3), falls through to null.
					if(names[i][0].contains(" ")){
						if(names[i][0].split(" ")[0].equals(type)){
							// Compares the parsed suffix numerically: ("WOOL", 14) matches "WOOL
							// 14" and returns "Red Wool".
							if(Short.parseShort(names[i][0].split(" ")[1]) == data){
								return names[i][1];
							}
						}
					}
				}
			}
		}
		// Reached when no row matched; the table holds no separate fallback name.
		return null;
	}

	
	/**
	 * Writes the whole in-memory configuration, flag included, over the file.
	 */
	public void save(){
		// An IOException is printed and not rethrown, so callers and the constructor carry on with
		// the in-memory values even if the file was not written.
		try {yaml.save(file);} catch (IOException e) {e.printStackTrace();}
	}
	
}
