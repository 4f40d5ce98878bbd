// Stand-in for Minecraft's Screen (intermediary class_437).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

/**
 * Unlike Minecraft's Screen, widgets here draw only their message as text, the background is one
 * flat fill rather than a gradient, and Esc always closes, with no shouldCloseOnEsc check.
 */
public class class_437 extends class_332 {
	protected final class_2561 field_22785;
	protected class_310 field_22787;
	protected class_327 field_22793;
	public int field_22789;
	public int field_22790;
	private final List<class_339> buttons = new ArrayList<>();

	protected class_437(final class_2561 title) {
		field_22785 = title;
	}

	/** Takes the client and the scaled size, then builds its widgets anew. */
	public void init(final class_310 client, final int width, final int height) {
		field_22787 = client;
		field_22793 = client.field_1772;
		field_22789 = width;
		field_22790 = height;
		buttons.clear();
		method_25426();
	}

	protected void method_25426() {
	}

	protected <T extends class_339> T method_25411(final T button) {
		buttons.add(button);
		return button;
	}

	public void method_25420(final class_4587 matrices) {
		method_25294(matrices, 0, 0, field_22789, field_22790, 0xC0101010);
	}

	/** Draws each widget's message. */
	public void method_25394(final class_4587 matrices, final int mouseX, final int mouseY, final float delta) {
		for (final class_339 widget : buttons) {
			method_27534(matrices, field_22793, widget.message, widget.x + widget.width / 2, widget.y + (widget.height - 8) / 2, 0xFFFFFF);
		}
	}

	/** A press of button 0 goes to the widget under it. */
	public boolean method_25402(final double mouseX, final double mouseY, final int button) {
		for (final class_339 widget : buttons) {
			if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT && mouseX >= widget.x && mouseX < widget.x + widget.width && mouseY >= widget.y && mouseY < widget.y + widget.height) {
				widget.onClick(mouseX);
				return true;
			}
		}
		return false;
	}

	/** Esc closes the screen. */
	public boolean method_25404(final int keyCode, final int scanCode, final int modifiers) {
		if (keyCode != GLFW.GLFW_KEY_ESCAPE) return false;
		method_25419();
		return true;
	}

	public void method_25419() {
		field_22787.method_1507(null);
	}
}
