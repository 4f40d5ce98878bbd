// Stand-in for Minecraft's DrawableHelper (intermediary class_332): what is drawn goes to the client's log.
package net.minecraft;

public class class_332 {
	public static void method_25294(final class_4587 matrices, final int x1, final int y1, final int x2, final int y2, final int color) {
		class_310.method_1551().log.add(String.format("fill %d,%d to %d,%d colour %08X", x1, y1, x2, y2, color));
	}

	/** Text with shadow, centred on centerX. */
	public static void method_27534(final class_4587 matrices, final class_327 textRenderer, final class_2561 text, final int centerX, final int y, final int color) {
		textRenderer.method_30881(matrices, text, centerX - textRenderer.method_27525(text) / 2, y, color);
	}
}
