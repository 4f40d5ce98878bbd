// Stand-in for Minecraft's Mouse (intermediary class_312): follows the GLFW cursor and hands presses to the open screen.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_312 {
	private double x;
	private double y;

	class_312(final class_310 client) {
		final class_1041 window = client.method_22683();
		GLFW.glfwSetCursorPosCallback(window.method_4490(), (handle, cursorX, cursorY) -> {
			x = cursorX;
			y = cursorY;
		});
		GLFW.glfwSetMouseButtonCallback(window.method_4490(), (handle, button, action, mods) -> {
			if (action != GLFW.GLFW_PRESS || client.field_1755 == null) return;
			client.field_1755.method_25402(x * window.method_4486() / window.method_4480(), y * window.method_4502() / window.method_4507(), button);
		});
	}

	public double method_1603() {
		return x;
	}

	public double method_1604() {
		return y;
	}
}
