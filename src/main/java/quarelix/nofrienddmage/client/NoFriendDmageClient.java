/*
 * Wires the mod into the Fabric client: it loads ClientConfig, hooks the friends HUD into HUD
 * rendering, registers a client-side /friend command with add, remove and list, clears the
 * field_1886 key state while it targets a friend, and opens HudConfigScreen from a key binding.
 * All friendship checks go through FriendManager, keyed by the local player's name.
 */
package quarelix.nofrienddmage.client;

import com.mojang.brigadier.arguments.StringArgumentType;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v1.ClientCommandManager;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1657;
import net.minecraft.class_239;
import net.minecraft.class_2585;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_3966;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

import quarelix.nofrienddmage.ClientConfig;
import quarelix.nofrienddmage.FriendManager;

public class NoFriendDmageClient implements ClientModInitializer {
	/**
	 * Time of the last friend warning, used to space the warnings out.
	 */
	private static long lastWarnMs = 0L;
	
	// Клавиша для открытия настроек HUD
	private static final class_304 HUD_CONFIG_KEY = KeyBindingHelper.registerKeyBinding(
		new class_304(
			"key.nofrienddmage.hud_config",
			class_3675.class_307.field_1668, // Тип клавиши
			GLFW.GLFW_KEY_H,
			"category.nofrienddmage" // Категория
		)
	);
	
	/**
	 * The config is loaded before any callback is registered, so the first HUD frame and the first
	 * drag already see the saved values.
	 */
	@Override
	public void onInitializeClient() {
		// Загружаем конфигурацию
		ClientConfig.load();
		
		// Регистрируем HUD рендер
		HudRenderCallback.EVENT.register((matrices, tickDelta) -> {
			// Movement is handled before drawing, so during a drag the box is drawn at the
			// position just stored in the same frame.
			FriendsHudRenderer.handleMouseMovement();
			FriendsHudRenderer.render(matrices);
		});
		
		// Friend command
		ClientCommandManager.DISPATCHER.register(
			ClientCommandManager.literal("friend")
				.then(ClientCommandManager.literal("add")
					.then(ClientCommandManager.argument("name", StringArgumentType.word())
						.executes(ctx -> {
							final class_310 mc = class_310.method_1551();
							final class_746 self = mc.field_1724;
							// Each subcommand returns 0 without acting when field_1724 is null and
							// 1 after acting; StringArgumentType.word() limits the name to one
							// unquoted word.
							if (self == null) return 0;
							final String friendName = StringArgumentType.getString(ctx, "name");
							// The friend is filed under the local player's name; FriendManager
							// lowercases both, so the case typed here does not affect later
							// checks.
							FriendManager.addFriend(self.method_7334().getName(), friendName);
							self.method_7353(new class_2585("Добавлен друг: " + friendName), false);
							return 1;
						})
					)
				)
				.then(ClientCommandManager.literal("remove")
					.then(ClientCommandManager.argument("name", StringArgumentType.word())
						.executes(ctx -> {
							final class_310 mc = class_310.method_1551();
							final class_746 self = mc.field_1724;
							if (self == null) return 0;
							final String friendName = StringArgumentType.getString(ctx, "name");
							FriendManager.removeFriend(self.method_7334().getName(), friendName);
							self.method_7353(new class_2585("Удален из друзей: " + friendName), false);
							return 1;
						})
					)
				)
				.then(ClientCommandManager.literal("list")
					.executes(ctx -> {
						final class_310 mc = class_310.method_1551();
						final class_746 self = mc.field_1724;
						if (self == null) return 0;
						// With no friends the message shows only its prefix; the names appear in
						// HashSet iteration order.
						final String list = String.join(", ", FriendManager.getFriends(self.method_7334().getName()));
						self.method_7353(new class_2585("Друзья: " + list), false);
						return 1;
					})
				)
		);

		// HUD предупреждение когда пытается атаковать друга
		ClientTickEvents.START_CLIENT_TICK.register(client -> {
			final class_746 player = client.field_1724;
			if (player == null) return;
			// Acts only while field_1886 reports method_1434 true and field_1765 is a class_3966
			// whose entity is a class_1657; every other case returns early.
			if (!client.field_1690.field_1886.method_1434()) return;
			final class_239 hit = client.field_1765;
			if (!(hit instanceof class_3966)) return;
			final class_3966 ehr = (class_3966) hit;
			if (!(ehr.method_17782() instanceof class_1657)) return;
			final class_1657 target = (class_1657) ehr.method_17782();
			if (FriendManager.areFriends(player.method_7334().getName(), target.method_7334().getName())) {
				// отменяем удар на клиенте и показываем сообщение
				client.field_1690.field_1886.method_23481(false);
				long now = System.currentTimeMillis();
				// The warning is shown only when more than 800 ms have passed since the last one,
				// so checks at 0, 400 and 850 ms show it at 0 and 850 but not at 400.
				if (now - lastWarnMs > 800) {
					player.method_7353(new class_2585("Вы не можете бить друга: " + target.method_7334().getName()), true);
					lastWarnMs = now;
				}
			}
		});
		
		// Обработка нажатия клавиши H для открытия настроек HUD
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			// Loops while method_1436 returns true, opening a HudConfigScreen each time with
			// client.field_1755 as its parent.
			while (HUD_CONFIG_KEY.method_1436()) {
				client.method_1507(new HudConfigScreen(client.field_1755));
			}
		});
	}
}
