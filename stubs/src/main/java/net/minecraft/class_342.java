// Stand-in for Minecraft's TextFieldWidget (intermediary class_342): the text typed in it.
package net.minecraft;

public class class_342 {
	private final String text;

	public class_342(final String text) {
		this.text = text;
	}

	public String method_1882() {
		return text;
	}
}
