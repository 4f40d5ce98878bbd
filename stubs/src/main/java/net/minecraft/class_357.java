// Stand-in for Minecraft's SliderWidget (intermediary class_357).
package net.minecraft;

public abstract class class_357 extends class_339 {
	protected double field_22753;

	public class_357(final int x, final int y, final int width, final int height, final class_2561 message, final double value) {
		super(x, y, width, height, message);
		field_22753 = value;
	}

	protected abstract void method_25346();

	protected abstract void method_25344();

	/** The value is where the click falls between the slider's ends, from 0 to 1. */
	@Override
	void onClick(final double mouseX) {
		field_22753 = Math.max(0, Math.min(1, (mouseX - x) / width));
		method_25344();
		method_25346();
	}
}
