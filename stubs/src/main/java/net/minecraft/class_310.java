// Stand-in for Minecraft's MinecraftClient (intermediary class_310): the host that runs the mod.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();

	/** What the player sees and the server gets: chat lines, fills, texts, attacks, screens. */
	public final List<String> log = new ArrayList<>();
	public class_746 field_1724;
	public class_638 field_1687;
	public class_437 field_1755;
	public class_239 field_1765;
	public class_636 interactionManager;
	public final class_327 field_1772 = new class_327();
	public final class_315 field_1690 = new class_315();
	private final class_1041 window = new class_1041();
	public final class_312 field_1729 = new class_312(this);

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public class_1041 method_22683() {
		return window;
	}

	/** Opens a screen at the scaled size; null closes the open one. */
	public void method_1507(final class_437 screen) {
		field_1755 = screen;
		log.add("screen: " + (screen == null ? "closed" : screen.field_22785));
		if (screen != null) screen.init(this, window.method_4486(), window.method_4502());
	}

	/** One tick: start-of-tick listeners, each queued attack on the crosshair entity, end-of-tick listeners. */
	public void tick() {
		ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
		while (field_1690.field_1886.method_1436()) {
			if (field_1765 instanceof class_3966 hit) interactionManager.method_2918(field_1724, hit.method_17782());
		}
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	/** One frame: the HUD, then the open screen. */
	public void frame() {
		final class_4587 matrices = new class_4587();
		HudRenderCallback.EVENT.invoker().onHudRender(matrices, 0);
		final double scale = (double) window.method_4486() / window.method_4480();
		if (field_1755 != null) field_1755.method_25394(matrices, (int) (field_1729.method_1603() * scale), (int) (field_1729.method_1604() * scale), 0);
	}

	/** A key press goes to the open screen, else queues a press on each registered binding of that key. */
	public void pressKey(final int code) {
		if (field_1755 != null) {
			field_1755.method_25404(code, 0, 0);
			return;
		}
		for (final class_304 binding : class_304.KEYS) {
			if (binding.code == code) binding.press();
		}
	}
}
