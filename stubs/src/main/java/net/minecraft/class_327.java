// Stand-in for Minecraft's TextRenderer (intermediary class_327): 6 px a character; what is drawn goes to the client's log.
package net.minecraft;

public class class_327 {
	/** A § and the character after it are formatting codes and take no width. */
	public int method_27525(final class_2561 text) {
		return text.toString().replaceAll("§.", "").length() * 6;
	}

	public void method_30881(final class_4587 matrices, final class_2561 text, final int x, final int y, final int color) {
		draw("text", text, x, y, color);
	}

	public void method_30883(final class_4587 matrices, final class_2561 text, final int x, final int y, final int color) {
		draw("text without shadow", text, x, y, color);
	}

	private static void draw(final String kind, final class_2561 text, final int x, final int y, final int color) {
		class_310.method_1551().log.add(String.format("%s %d,%d colour %06X: %s", kind, x, y, color, text));
	}
}
