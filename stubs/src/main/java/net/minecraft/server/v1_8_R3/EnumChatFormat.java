// Stand-in for the Minecraft 1.8 server's chat formats: the ones the plug-in uses, as § codes.
package net.minecraft.server.v1_8_R3;

public enum EnumChatFormat {
	GOLD('6'), GRAY('7'), GREEN('a'), RED('c');

	private final char code;

	EnumChatFormat(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}
}
