// Stand-in for Minecraft's KeyBinding (intermediary class_304).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_304 {
	/** The bindings registered through Fabric API, which presses of their keys reach. */
	public static final List<class_304> KEYS = new ArrayList<>();
	final int code;
	private boolean pressed;
	private int timesPressed;

	public class_304(final String key, final class_3675.class_307 type, final int code, final String category) {
		this.code = code;
	}

	/** Its key goes down: held, and one press queued. */
	public void press() {
		pressed = true;
		timesPressed++;
	}

	/** Takes one queued press. */
	public boolean method_1436() {
		if (timesPressed == 0) return false;
		timesPressed--;
		return true;
	}

	public boolean method_1434() {
		return pressed;
	}

	public void method_23481(final boolean pressed) {
		this.pressed = pressed;
	}
}
