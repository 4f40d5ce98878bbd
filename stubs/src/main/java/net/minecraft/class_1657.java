// Stand-in for Minecraft's PlayerEntity (intermediary class_1657).
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_1657 extends class_1297 {
	private final GameProfile profile;

	public class_1657(final GameProfile profile) {
		this.profile = profile;
	}

	public GameProfile method_7334() {
		return profile;
	}

	/** Shows a message in chat, or on the action bar. */
	public void method_7353(final class_2561 message, final boolean actionBar) {
		class_310.method_1551().log.add((actionBar ? "action bar: " : "chat: ") + message);
	}
}
