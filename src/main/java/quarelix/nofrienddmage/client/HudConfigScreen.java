/*
 * Provides a settings screen with a toggle for the HUD, two sliders for its position and a button
 * that saves and goes back to the screen it was opened from. The sliders map their value onto the
 * screen width and height, and each change is written straight to ClientConfig, so the preview
 * drawn by FriendsHudRenderer uses the new position.
 */
package quarelix.nofrienddmage.client;

import net.minecraft.class_2585;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_4587;

import quarelix.nofrienddmage.ClientConfig;

public class HudConfigScreen extends class_437 {
	/**
	 * Screen shown again when the done button is pressed.
	 */
	private final class_437 parent;
	
	private class_4185 enableButton;
	private class_357 xSlider;
	private class_357 ySlider;
	
	public HudConfigScreen(final class_437 parent) {
		super(new class_2585("Настройки HUD друзей"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		
		// Кнопка включения/выключения HUD
		enableButton = new class_4185(
			this.field_22789 / 2 - 100, 50, 200, 20,
			new class_2585(ClientConfig.isHudEnabled() ? "HUD: Включен" : "HUD: Выключен"),
			button -> {
				// Toggles and saves first, then relabels from the stored value, so the label
				// matches the config.
				ClientConfig.setHudEnabled(!ClientConfig.isHudEnabled());
				button.method_25355(new class_2585(ClientConfig.isHudEnabled() ? "HUD: Включен" : "HUD: Выключен"));
			}
		);
		this.method_25411(enableButton);
		
		// Слайдер X позиции
		xSlider = new class_357(
			this.field_22789 / 2 - 100, 80, 200, 20,
			new class_2585("X: " + ClientConfig.getHudX()),
			(double)ClientConfig.getHudX() / this.field_22789
		) {
			// The starting value is hudX divided by the screen width, so x 96 on a 480-wide screen
			// starts at 0.2; the label and the saved value reverse this by multiplying field_22753
			// by the width and truncating.
			@Override
			protected void method_25346() {
				this.method_25355(new class_2585("X: " + (int)(this.field_22753 * HudConfigScreen.this.field_22789)));
			}
			
			@Override
			protected void method_25344() {
				// setHudX clamps at 0 and saves, so each slider change rewrites the config file.
				ClientConfig.setHudX((int)(this.field_22753 * HudConfigScreen.this.field_22789));
			}
		};
		this.method_25411(xSlider);
		
		// Слайдер Y позиции
		ySlider = new class_357(
			this.field_22789 / 2 - 100, 110, 200, 20,
			new class_2585("Y: " + ClientConfig.getHudY()),
			(double)ClientConfig.getHudY() / this.field_22790
		) {
			// Same mapping as the X slider, using the screen height field_22790 instead of the
			// width.
			@Override
			protected void method_25346() {
				this.method_25355(new class_2585("Y: " + (int)(this.field_22753 * HudConfigScreen.this.field_22790)));
			}
			
			@Override
			protected void method_25344() {
				ClientConfig.setHudY((int)(this.field_22753 * HudConfigScreen.this.field_22790));
			}
		};
		this.method_25411(ySlider);
		
		// Кнопка "Готово"
		this.method_25411(new class_4185(
			this.field_22789 / 2 - 50, this.field_22790 - 30, 100, 20,
			new class_2585("Готово"),
			button -> {
				ClientConfig.save();
				// Saves once more, then hands control back to parent.
				this.field_22787.method_1507(parent);
			}
		));
	}

	@Override
	public void method_25394(final class_4587 matrices, final int mouseX, final int mouseY, final float delta) {
		this.method_25420(matrices);
		
		// Рендерим HUD для просмотра
		if (ClientConfig.isHudEnabled()) {
			// The preview uses the in-game HUD renderer, so its visibility rules apply here too:
			// without friends present it stays hidden unless the current screen is a class_408.
			FriendsHudRenderer.render(matrices);
		}
		
		// The super call comes after the preview, so the widgets are drawn over it.
		super.method_25394(matrices, mouseX, mouseY, delta);
		
		// Заголовок
		this.method_27534(matrices, this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
		
		// Инструкция
		this.method_27534(matrices, this.field_22793, 
			new class_2585("Перетащите ползунки для изменения позиции HUD"),
			this.field_22789 / 2, 140, 0xAAAAAA);
	}

	@Override
	public void method_25419() {
		// Saves on this close path as well, so leaving without the done button keeps the settings.
		ClientConfig.save();
		super.method_25419();
	}
}
