// Stand-in for Minecraft's ButtonWidget (intermediary class_4185).
package net.minecraft;

/**
 * Unlike Minecraft, pressing here plays no click sound.
 */
public class class_4185 extends class_339 {
	private final class_4241 onPress;

	public class_4185(final int x, final int y, final int width, final int height, final class_2561 message, final class_4241 onPress) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	@Override
	void onClick(final double mouseX) {
		onPress.onPress(this);
	}

	/** ButtonWidget.PressAction. */
	public interface class_4241 {
		void onPress(class_4185 button);
	}
}
