// Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746): the player at this client.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
	public class_746(final GameProfile profile) {
		super(profile);
	}
}
