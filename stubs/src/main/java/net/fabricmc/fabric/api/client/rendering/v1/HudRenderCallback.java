// Stand-in for Fabric API's HudRenderCallback.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_4587;

public interface HudRenderCallback {
	Event<HudRenderCallback> EVENT = new Event<>(listeners -> (matrices, tickDelta) -> listeners.forEach(listener -> listener.onHudRender(matrices, tickDelta)));

	void onHudRender(class_4587 matrices, float tickDelta);
}
