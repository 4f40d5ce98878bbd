// Stand-in for Minecraft's Window (intermediary class_1041): a real GLFW window of 854x480 pixels at GUI scale 2.
package net.minecraft;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWNativeX11;
import org.lwjgl.system.linux.X11;
import org.lwjgl.system.linux.XEvent;

public class class_1041 {
	private static final int WIDTH = 854;
	private static final int HEIGHT = 480;
	private static final int SCALE = 2;
	private final long handle;

	class_1041() {
		if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW did not start; is there a display?");
		GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
		handle = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "Minecraft 1.16.5", 0, 0);
	}

	public int method_4486() {
		return WIDTH / SCALE;
	}

	public int method_4502() {
		return HEIGHT / SCALE;
	}

	public int method_4480() {
		return WIDTH;
	}

	public int method_4507() {
		return HEIGHT;
	}

	public long method_4490() {
		return handle;
	}

	/** Moves the cursor to scaled GUI coordinates, through the X server as a real mouse would. */
	public void move(final double x, final double y) {
		send(X11.MotionNotify, (int) (x * SCALE), (int) (y * SCALE));
	}

	/** Presses or releases mouse button 0 where the cursor is. */
	public void press(final boolean down) {
		send(down ? X11.ButtonPress : X11.ButtonRelease, 0, 0);
	}

	private void send(final int type, final int x, final int y) {
		final long display = GLFWNativeX11.glfwGetX11Display();
		final long window = GLFWNativeX11.glfwGetX11Window(handle);
		try (XEvent event = XEvent.calloc()) {
			if (type == X11.MotionNotify) {
				event.xmotion().type(type).display(display).window(window).x(x).y(y).same_screen(true);
			} else {
				event.xbutton().type(type).display(display).window(window).button(X11.Button1).same_screen(true);
			}
			X11.XSendEvent(display, window, false, X11.NoEventMask, event);
		}
		// Asking where the cursor is waits for the server, so the event is queued when GLFW polls.
		GLFW.glfwGetCursorPos(handle, new double[1], new double[1]);
		GLFW.glfwPollEvents();
	}
}
