/*
 * Keeps a YAML store of trade signs and a global sign price, loaded from
 * plugins/TradeSigns/signs.yaml on construction. Each sign is keyed by its block coordinates
 * joined with spaces, such as "10 64 -3", with its properties beneath that key. The price is
 * mirrored into the static TSU.price on load and on every change. Every mutating method writes the
 * file at once through save.
 */
package com.alvatro.yaml;

import com.alvatro.util.TSU;

import java.io.File;
import java.io.IOException;

import org.bukkit.block.Sign;
import org.bukkit.configuration.file.YamlConfiguration;

public class Signs {
	
	private String fileName;
	private String filePath;
	private File file;
	private YamlConfiguration yaml;
	
	public Signs() {
		fileName = "signs.yaml";
		filePath = "plugins/TradeSigns/" + fileName;
		
		file = new File(filePath);
		yaml = YamlConfiguration.loadConfiguration(file);
		
		// A missing price defaults to 1000 and is saved. A non-numeric stored price makes parseInt
		// throw.
		if (yaml.get("signprice") == null) yaml.set("signprice", 1000);
		TSU.price = Integer.parseInt(yaml.getString("signprice"));
		save();
	}
	
	public void setSignPrice(int price) {
		yaml.set("signprice", price);
		TSU.price = price;
		save();
	}
	
	public void addSign(Sign sign) {
		String location = sign.getX() + " " + sign.getY() + " " + sign.getZ();
		
		yaml.createSection(location);
		yaml.createSection(location + ".owner");
		yaml.createSection(location + ".type");
		yaml.createSection(location + ".amount");
		yaml.createSection(location + ".baseprice");
		yaml.createSection(location + ".stock");
		yaml.createSection(location + ".chances");
		
		save();
	}
	
	/**
	 * Stock must already hold an integer string, or parseInt throws. A stock of "5" plus 3 stores
	 * "8".
	 */
	public void addStock(Sign sign, int amount) {
		int newstock = Integer.parseInt(getProperty(sign, "stock")) + amount;
		setProperty(sign, "stock", "" + newstock);
	}
	
	public void reduceStock(Sign sign, int amount) {
		int newstock = Integer.parseInt(getProperty(sign, "stock")) - amount;
		setProperty(sign, "stock", "" + newstock);
	}
	
	public boolean contains(Sign sign) {
		String location = sign.getX() + " " + sign.getY() + " " + sign.getZ();
		
		if (yaml.get(location) != null) return true;
		else return false;
	}
	
	public String getProperty(Sign sign, String property) {
		String location = sign.getX() + " " + sign.getY() + " " + sign.getZ();
		String ppath = location + "." + property;
		return yaml.getString(ppath);
	}
	
	public void setProperty(Sign sign, String property, String value) {
		String location = sign.getX() + " " + sign.getY() + " " + sign.getZ();
		String ppath = location + "." + property;
		yaml.set(ppath, value);
		save();
	}
	
	public void removeSign(Sign sign) {
		String location = sign.getX() + " " + sign.getY() + " " + sign.getZ();
		
		// Setting the coordinate key to null drops the sign with all its properties.
		yaml.set(location, null);
		save();
	}
	
	public String getStringAt(String path) {
		return (String) yaml.get(path);
	}
	
	public void setStringAt(String path, String value) {
		yaml.set(path, value);
		save();
	}
	
	public void save() {
		// Failures are only printed, so in-memory changes stay but the file may lag behind.
		try { yaml.save(file); }
		catch (IOException e) { e.printStackTrace(); }
	}
}
