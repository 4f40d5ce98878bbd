// Stand-in for Minecraft's AbstractButtonWidget (intermediary class_339).
package net.minecraft;

public abstract class class_339 {
	final int x;
	final int y;
	final int width;
	final int height;
	class_2561 message;

	class_339(final int x, final int y, final int width, final int height, final class_2561 message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void method_25355(final class_2561 message) {
		this.message = message;
	}

	/** A press of button 0 on the widget, at scaled x. */
	abstract void onClick(double mouseX);
}
