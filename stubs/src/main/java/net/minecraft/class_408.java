// Stand-in for Minecraft's ChatScreen (intermediary class_408).
package net.minecraft;

import net.fabricmc.fabric.api.client.command.v1.ClientCommandManager;

import org.lwjgl.glfw.GLFW;

public class class_408 extends class_437 {
	protected class_342 field_2382;

	/** Chat opened with the text already typed. */
	public class_408(final String text) {
		super(new class_2585("Chat"));
		field_2382 = new class_342(text);
	}

	@Override
	public boolean method_25402(final double mouseX, final double mouseY, final int button) {
		return super.method_25402(mouseX, mouseY, button);
	}

	/** Enter runs a client command or sends the text to the server, and closes the chat. */
	@Override
	public boolean method_25404(final int keyCode, final int scanCode, final int modifiers) {
		if (keyCode != GLFW.GLFW_KEY_ENTER) return super.method_25404(keyCode, scanCode, modifiers);
		final String text = field_2382.method_1882();
		if (!ClientCommandManager.run(text)) field_22787.log.add("sent to server: " + text);
		field_22787.method_1507(null);
		return true;
	}
}
