// Stand-in for Bukkit's ChatColor: the colours the plug-in uses, as Minecraft's § codes.
package org.bukkit;

public enum ChatColor {
	AQUA('b'), BLACK('0'), DARK_AQUA('3'), DARK_GREEN('2'), GOLD('6'), GREEN('a'), RED('c');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
