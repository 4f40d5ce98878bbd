/*
 * Draws a box listing the players in the current world that FriendManager marks as friends of the
 * local player, at the position held in ClientConfig, and lets the user drag it with the left
 * mouse button while the current screen is a class_408. render() recomputes hudWidth and hudHeight
 * on each call, and the click and movement handlers reuse those values for hit testing and
 * clamping. A click inside the box starts a drag and records the grab offset; handleMouseMovement
 * then stores each new position in ClientConfig until the button is released.
 */
package quarelix.nofrienddmage.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_408;
import net.minecraft.class_4587;

import org.lwjgl.glfw.GLFW;

import quarelix.nofrienddmage.ClientConfig;
import quarelix.nofrienddmage.FriendManager;

public class FriendsHudRenderer extends class_332 {
	
	private static final class_310 mc = class_310.method_1551();
	/**
	 * Drag state shared between the click handler and the movement handler.
	 */
	private static boolean isDragging = false;
	private static int dragOffsetX = 0;
	private static int dragOffsetY = 0;
	/**
	 * Box size from the last render call; 120 and 0 are used until render first gets past its
	 * early returns.
	 */
	private static int hudWidth = 120;
	private static int hudHeight = 0;
	
	public static void render(final class_4587 matrices) {
		if (!ClientConfig.isHudEnabled() || mc.field_1724 == null || mc.field_1687 == null) {
			return;
		}
		
		final List<String> onlineFriends = getOnlineFriends();
		
		// Показываем HUD если есть онлайн друзья ИЛИ если открыт чат (для редактирования)
		if (onlineFriends.isEmpty() && !(mc.field_1755 instanceof class_408)) {
			return;
		}
		
		final class_327 textRenderer = mc.field_1772;
		final int x = ClientConfig.getHudX();
		final int y = ClientConfig.getHudY();
		
		// Вычисляем размеры HUD
		final class_2561 title = new class_2585("§aДрузья онлайн:");
		int maxWidth = textRenderer.method_27525(title);
		
		for (final String friendName : onlineFriends) {
			final class_2561 friendText = new class_2585("§7• §a" + friendName);
			maxWidth = Math.max(maxWidth, textRenderer.method_27525(friendText));
		}
		
		// Width is the widest line plus 2 but at least 120; height is a 12-pixel title row plus 10
		// per friend, with one row kept for the placeholder, so three friends give 12 + 30 = 42.
		hudWidth = Math.max(120, maxWidth + 2);
		hudHeight = 12 + (Math.max(1, onlineFriends.size()) * 10);
		
		// Рисуем фон
		final boolean isChatOpen = mc.field_1755 instanceof class_408;
		int backgroundColor = isChatOpen ? 0xA0000000 : 0x80000000;
		// The drag color takes precedence over both screen-dependent colors.
		if (isDragging) {
			backgroundColor = 0xC0404040;
		}
		
		// The background reaches 2 pixels past the content on every side, the same margin the
		// click hit test uses.
		method_25294(matrices, x - 2, y - 2, x + hudWidth + 2, y + hudHeight + 2, backgroundColor);
		
		// Рисуем заголовок
		textRenderer.method_30881(matrices, title, x, y, 0xFFFFFF);
		
		// Рисуем список друзей
		int offsetY = y + 12;
		if (onlineFriends.isEmpty() && isChatOpen) {
			// Показываем placeholder когда нет друзей
			final class_2561 placeholder = new class_2585("§7Нет друзей онлайн");
			textRenderer.method_30881(matrices, placeholder, x, offsetY, 0xFFFFFF);
		} else {
			for (final String friendName : onlineFriends) {
				final class_2561 friendText = new class_2585("§7• §a" + friendName);
				textRenderer.method_30881(matrices, friendText, x, offsetY, 0xFFFFFF);
				offsetY += 10;
			}
		}
		
		// Если открыт чат, показываем инструкцию по перетаскиванию
		if (isChatOpen) {
			final class_2561 dragHint = new class_2585("§8[Перетащите для перемещения]");
			textRenderer.method_30883(matrices, dragHint, x, offsetY + 5, 0x808080);
		}
	}
	
	public static boolean handleMouseClick(final double mouseX, final double mouseY, final int button) {
		if (!(mc.field_1755 instanceof class_408) || !ClientConfig.isHudEnabled()) {
			return false;
		}
		
		if (button == GLFW.GLFW_MOUSE_BUTTON_LEFT) { // Левый клик
			final int x = ClientConfig.getHudX();
			final int y = ClientConfig.getHudY();
			
			// The hit test uses the same 2-pixel margin as the background; the stored offset keeps
			// the grabbed point under the cursor, so a click at (25, 18) on a box at (10, 10)
			// stores (15, 8).
			if (mouseX >= x - 2 && mouseX <= x + hudWidth + 2 && 
			    mouseY >= y - 2 && mouseY <= y + hudHeight + 2) {
				isDragging = true;
				dragOffsetX = (int)(mouseX - x);
				dragOffsetY = (int)(mouseY - y);
				// Returns true only for a left click inside the box while a class_408 screen is
				// current and the HUD is enabled.
				return true;
			}
		}
		return false;
	}
	
	public static void handleMouseMovement() {
		if (isDragging && mc.field_1755 instanceof class_408) {
			// Cursor coordinates from field_1729 are multiplied by method_4486()/method_4480() and
			// method_4502()/method_4507() before being used as HUD positions.
			final double mouseX = mc.field_1729.method_1603() * mc.method_22683().method_4486() / mc.method_22683().method_4480();
			final double mouseY = mc.field_1729.method_1604() * mc.method_22683().method_4502() / mc.method_22683().method_4507();
			
			// Dragging continues only while GLFW reports the left button pressed in the window
			// from method_4490(); once released the drag ends and the last stored position stays.
			if (mc.method_22683() != null && 
			    GLFW.glfwGetMouseButton(mc.method_22683().method_4490(), GLFW.GLFW_MOUSE_BUTTON_LEFT) == GLFW.GLFW_PRESS) {
				// Продолжаем перетаскивание
				int newX = (int)(mouseX - dragOffsetX);
				int newY = (int)(mouseY - dragOffsetY);
				
				// Ограничиваем позицию в пределах экрана
				if (mc.method_22683() != null) {
					final int screenWidth = mc.method_22683().method_4486();
					final int screenHeight = mc.method_22683().method_4502();
					
					// Keeps the box plus 4 pixels of margin on screen, so a width of 320 and
					// hudWidth 120 cap x at 196; if the box is wider than the screen the outer max
					// gives 0.
					newX = Math.max(0, Math.min(newX, screenWidth - hudWidth - 4));
					newY = Math.max(0, Math.min(newY, screenHeight - hudHeight - 4));
				}
				
				// Both setters call save(), so the config file is rewritten on every call made
				// during a drag.
				ClientConfig.setHudX(newX);
				ClientConfig.setHudY(newY);
			} else {
				isDragging = false;
			}
		}
	}
	
	private static List<String> getOnlineFriends() {
		final List<String> onlineFriends = new ArrayList<>();
		
		if (mc.field_1724 == null || mc.field_1687 == null) {
			return onlineFriends;
		}
		
		// The local player is excluded by exact name, while areFriends itself ignores case.
		final String selfName = mc.field_1724.method_7334().getName();
		
		// Получаем всех игроков в мире
		for (final class_1657 player : mc.field_1687.method_18456()) {
			final String playerName = player.method_7334().getName();
			if (!playerName.equals(selfName) && FriendManager.areFriends(selfName, playerName)) {
				onlineFriends.add(playerName);
			}
		}
		
		return onlineFriends;
	}
}
