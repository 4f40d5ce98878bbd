// Stand-in for Fabric API's KeyBindingHelper.
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
	/** From now on presses of its key reach the binding. */
	public static class_304 registerKeyBinding(final class_304 binding) {
		class_304.KEYS.add(binding);
		return binding;
	}
}
