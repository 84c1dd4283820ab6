// Stand-in for Bukkit's Block: one block of the stand-in server's world, holding a sign's lines when it is one.
package org.bukkit.block;

import org.bukkit.Material;

public class Block {
	private final int x;
	private final int y;
	private final int z;
	public Material type = Material.AIR;
	final String[] lines = {"", "", "", ""};

	public Block(int x, int y, int z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	/** A copy of the sign standing here; its changes reach the block through Sign.update. */
	public Sign getState() {
		return new Sign(this);
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getZ() {
		return z;
	}
}
