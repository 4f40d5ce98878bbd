/*
 * Gives the Mod Menu API a factory that builds HudConfigScreen with the screen it is handed as
 * parent.
 */
package quarelix.nofrienddmage.client;

import io.github.prospector.modmenu.api.ConfigScreenFactory;
import io.github.prospector.modmenu.api.ModMenuApi;

public class ModMenuIntegration implements ModMenuApi {
	
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		return HudConfigScreen::new;
	}
}
