/*
 * JUnit tests drive the mod through the singleton client from ExampleClient.start, checking what
 * lands in client.log (chat, action-bar, sent, fill and text lines), the HUD settings in
 * ClientConfig, the config file and the packaged resources. Client, players, friends, settings and
 * the file are static state shared by all tests, so reset runs before each one, and a test needing
 * a clean slate midway calls it directly. The client opens a real GLFW window and mouse input goes
 * through the X server, so the tests need an X display.
 */
package quarelix.nofrienddmage;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import io.github.prospector.modmenu.api.ModMenuApi;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v1.ClientCommandManager;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_437;
import net.minecraft.class_746;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import org.objectweb.asm.Type;
import org.spongepowered.asm.mixin.injection.Inject;

import quarelix.nofrienddmage.client.HudConfigScreen;
import quarelix.nofrienddmage.client.ModMenuIntegration;

class NoFriendDmageTest {
	/**
	 * Class initialisation starts the client as Steve, the owner of every friend list the tests
	 * touch.
	 */
	private static final class_310 client = ExampleClient.start("Steve");
	/**
	 * Kept so reset can restore field_1724 after tests that set it to null.
	 */
	private static final class_746 player = client.field_1724;
	/**
	 * Relative to the working directory, the same place the FabricLoader stub reports as the
	 * config directory.
	 */
	private static final Path file = Path.of("config", "nofrienddmage.json");

	@BeforeEach
	void reset() {
		client.field_1724 = player;
		// click leaves button 0 held, so it is released before the next test clicks.
		client.method_22683().press(false);
		// Closing logs "screen: closed", one reason the log is cleared last.
		client.method_1507(null);
		// Leaves only the local player in the list.
		client.field_1687.method_18456().retainAll(List.of(player));
		FriendManager.getFriends("Steve").forEach(friend -> FriendManager.removeFriend("Steve", friend));
		// The tests rely on these setters saving the config file at once, so this also rewrites
		// it.
		ClientConfig.setHudEnabled(true);
		ClientConfig.setHudX(10);
		ClientConfig.setHudY(10);
		client.log.clear();
	}

	private static void say(final String text) {
		ExampleClient.say(client, text);
	}

	private static void join(final String name) {
		client.field_1687.method_18456().add(new class_1657(new GameProfile(name)));
	}

	/**
	 * Keeps order; the prefix "chat:" leaves out the dispatcher's "chat error:" lines.
	 */
	private static List<String> shown(final String prefix) {
		return client.log.stream().filter(line -> line.startsWith(prefix)).toList();
	}

	@Test
	void friendCommandsRunThroughTheDispatcher() {
		say("/friend add Alex");
		say("/friend list");
		say("/friend remove alex");
		say("/friend list");
		assertEquals(List.of("chat: Добавлен друг: Alex", "chat: Друзья: alex", "chat: Удален из друзей: alex", "chat: Друзья: "), shown("chat:"));
		assertEquals(List.of(), shown("sent"));
	}

	@Test
	void friendCommandWantsANameAndAPlayer() throws CommandSyntaxException {
		// A bare add writes no chat: line and adds nobody.
		say("/friend add");
		client.field_1724 = null;
		// With field_1724 null the command returns 0 and writes nothing, even with a name.
		assertEquals(0, ClientCommandManager.DISPATCHER.execute("friend add Alex", null));
		assertEquals(List.of(), shown("chat:"));
		assertEquals(Set.of(), FriendManager.getFriends("Steve"));
	}

	@Test
	void dotFriendCommandsAreTakenByTheChatMixin() {
		// Dot commands are taken by the chat mixin: nothing is sent and the chat screen ends up
		// closed.
		say(".friend add Bob");
		say(".friend list");
		say(".friend remove BOB");
		assertEquals(List.of("chat: Добавлен друг: Bob", "chat: Друзья: bob", "chat: Удален из друзей: BOB"), shown("chat:"));
		assertEquals(List.of(), shown("sent"));
		assertNull(client.field_1755);
	}

	@Test
	void chatMixinLeavesOtherTextAlone() {
		// An unknown subcommand prints only the usage line; plain text goes to the server, and
		// with no player even .friend list is sent unhandled.
		say(".friend x");
		say("hello");
		client.field_1724 = null;
		say(".friend list");
		assertEquals(List.of("chat: Использование: .friend add/remove/list"), shown("chat:"));
		assertEquals(List.of("sent to server: hello", "sent to server: .friend list"), shown("sent"));
	}

	@Test
	void anAttackOnAFriendIsCancelled() {
		final class_304 attackKey = client.field_1690.field_1886;
		FriendManager.addFriend("Steve", "Carl");
		client.field_1765 = new class_3966(new class_1657(new GameProfile("Carl")));
		// One queued press and one tick: no hit line, the warning twice on the action bar, and the
		// key no longer held although press() held it.
		attackKey.press();
		client.tick();
		assertFalse(attackKey.method_1434());
		assertEquals(List.of("action bar: Вы не можете бить друга: Carl", "action bar: Вы не можете бить друга: Carl"), client.log);
	}

	@Test
	void othersAreHitAsUsual() {
		// A plain entity and a non-friend player are both hit.
		ExampleClient.attack(client, new class_1297());
		ExampleClient.attack(client, new class_1657(new GameProfile("Dave")));
		assertEquals(List.of("attack lands on: an entity", "attack lands on: Dave"), client.log);
	}

	@Test
	void hudListsOnlineFriends() {
		// Erin is a friend and online, Frank only online. With hudX and hudY at 10 the fill starts
		// 2 above and left, at 8,8, the title at 10,10 and the entry 12 lower, at 10,22.
		FriendManager.addFriend("Steve", "Erin");
		join("Erin");
		join("Frank");
		client.frame();
		assertEquals(List.of("fill 8,8 to 132,34 colour 80000000", "text 10,10 colour FFFFFF: §aДрузья онлайн:", "text 10,22 colour FFFFFF: §7• §aErin"), client.log);
	}

	@Test
	void hudHiddenWhenOffOrNoFriendIsOnlineAndPlaceholderInChat() {
		// Nothing is drawn outside chat with no friend online, nor with a friend online but the
		// HUD off.
		client.frame();
		FriendManager.addFriend("Steve", "Gina");
		join("Gina");
		ClientConfig.setHudEnabled(false);
		client.frame();
		assertEquals(List.of(), client.log);
		// Called directly to clear the friend, HUD flag and log before the chat half.
		reset();
		client.method_1507(new ExampleClient.ChatScreen(""));
		// In chat the HUD shows with no friend online: a placeholder, a darker A0 background and a
		// drag hint, after the "screen: Chat" line that opening logged.
		client.frame();
		assertEquals(List.of("screen: Chat", "fill 8,8 to 132,34 colour A0000000", "text 10,10 colour FFFFFF: §aДрузья онлайн:",
				"text 10,22 colour FFFFFF: §7Нет друзей онлайн", "text without shadow 10,27 colour 808080: §8[Перетащите для перемещения]"), client.log);
	}

	@Test
	void hudIsDraggedInChatWhileButtonZeroIsHeld() {
		client.method_1507(new ExampleClient.ChatScreen(""));
		client.frame();
		// The click at 20,15 grabs the HUD 10,5 from its corner, so the move to 400,235 would put
		// it at 390,230; the result 303,214 is the 427×240 scaled window less the 124×26 fill.
		// After release the move to 100,100 changes nothing.
		ExampleClient.click(client, 20, 15);
		client.method_22683().move(400, 235);
		client.frame();
		client.method_22683().press(false);
		client.method_22683().move(100, 100);
		client.frame();
		assertEquals(List.of(303, 214), List.of(ClientConfig.getHudX(), ClientConfig.getHudY()));
	}

	@Test
	void aClickBesideTheHudIsNotTaken() {
		client.method_1507(new ExampleClient.ChatScreen(""));
		client.frame();
		// x 135 lies right of the fill's 132 edge, so the press isn't taken and hudX stays 10.
		ExampleClient.click(client, 135, 15);
		client.method_22683().move(300, 100);
		client.frame();
		assertEquals(10, ClientConfig.getHudX());
	}

	@Test
	void keyHOpensSettingsThatSave() throws Exception {
		// With no screen open, H queues a press on the mod's binding and the tick opens
		// HudConfigScreen.
		client.pressKey(GLFW.GLFW_KEY_H);
		client.tick();
		assertTrue(client.field_1755 instanceof HudConfigScreen);
		// x 213 is the centre of the 427-wide scaled screen; after the clicks at y 60 and 90 the
		// pretty-printed file shows the HUD off and hudX 213, and the one at y 220 closes the
		// screen.
		ExampleClient.click(client, 213, 60);
		ExampleClient.click(client, 213, 90);
		assertTrue(Files.readString(file).contains("\"hudEnabled\": false,\n  \"hudX\": 213,"));
		ExampleClient.click(client, 213, 220);
		assertNull(client.field_1755);
	}

	@Test
	void modMenuOpensTheSettingsOverItsScreen() {
		final class_437 parent = new ExampleClient.ChatScreen("");
		client.method_1507(parent);
		client.method_1507(new ModMenuIntegration().getModConfigScreenFactory().create(parent));
		assertTrue(client.field_1755 instanceof HudConfigScreen);
		ExampleClient.click(client, 213, 220);
		// Closing returns to the parent given to the factory rather than to no screen.
		assertSame(parent, client.field_1755);
	}

	@Test
	void settingsAreWrittenAndReadBack() throws Exception {
		// Setters save at once, so saved holds #123abc and 42; the later values are overwritten on
		// disk and load brings back the saved ones, colour as 0x123ABC.
		ClientConfig.setColorHex("#123abc");
		ClientConfig.setHudY(42);
		final String saved = Files.readString(file);
		ClientConfig.setColorHex("#00FF00");
		ClientConfig.setHudY(7);
		Files.writeString(file, saved);
		ClientConfig.load();
		assertEquals(0x123ABC, ClientConfig.getColorRgb());
		assertEquals(42, ClientConfig.getHudY());
	}

	@Test
	void badSettingsLeaveTheOldValues() throws Exception {
		// Colour input is trimmed and upper-cased; null or five digits returns false and keeps the
		// old colour.
		assertTrue(ClientConfig.setColorHex(" #00ff7f "));
		assertFalse(ClientConfig.setColorHex(null));
		assertFalse(ClientConfig.setColorHex("#00FF7"));
		assertEquals("#00FF7F", ClientConfig.getColorHex());
		// hudX −5 and a hudY beyond int range both leave 10, and load recreates a deleted file.
		Files.writeString(file, "{\"hudX\": -5, \"hudY\": 99999999999}");
		ClientConfig.load();
		assertEquals(List.of(10, 10), List.of(ClientConfig.getHudX(), ClientConfig.getHudY()));
		Files.delete(file);
		ClientConfig.load();
		assertTrue(Files.readString(file).contains("\"hudX\": 10"));
	}

	@Test
	void friendshipIgnoresCaseGoesBothWaysAndSkipsYourself() {
		// Friendship ignores case and goes both ways, removing from either side ends it, and Jo
		// befriending jo adds nothing.
		FriendManager.addFriend("Hana", "IVAN");
		assertTrue(FriendManager.areFriends("ivan", "hana"));
		FriendManager.removeFriend("ivan", "HANA");
		assertFalse(FriendManager.areFriends("Hana", "Ivan"));
		FriendManager.addFriend("Jo", "jo");
		assertEquals(Set.of(), FriendManager.getFriends("Jo"));
	}

	@Test
	void resourcesNameWhatExists() throws Exception {
		final JsonObject mod = json("fabric.mod.json");
		final JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
		// Each entrypoint class named in fabric.mod.json must load and implement the interface its
		// loader calls.
		assertTrue(ClientModInitializer.class.isAssignableFrom(Class.forName(entrypoints.getAsJsonArray("client").get(0).getAsString())));
		assertTrue(ModMenuApi.class.isAssignableFrom(Class.forName(entrypoints.getAsJsonArray("modmenu").get(0).getAsString())));
		assertTrue(json("assets/nofrienddmage/lang/en_us.json").has("key.nofrienddmage.hud_config"));
		final JsonObject mixins = json(mod.getAsJsonArray("mixins").get(0).getAsString());
		final JsonObject refmap = json(mixins.get("refmap").getAsString()).getAsJsonObject("mappings");
		for (final JsonElement name : mixins.getAsJsonArray("client")) {
			final Class<?> mixin = Class.forName(mixins.get("package").getAsString() + "." + name.getAsString());
			for (final Method handler : mixin.getDeclaredMethods()) {
				// Each declared method of a client mixin must be an @Inject handler whose first
				// target has a refmap entry; an entry such as
				// Lnet/minecraft/class_408;method_25404(III)Z splits into an owner class and a
				// name plus descriptor that owner must declare.
				final String target = refmap.getAsJsonObject(mixin.getName().replace('.', '/')).get(handler.getAnnotation(Inject.class).method()[0]).getAsString();
				final Class<?> owner = Class.forName(target.substring(1, target.indexOf(';')).replace('/', '.'));
				assertTrue(Arrays.stream(owner.getDeclaredMethods()).anyMatch(method -> target.endsWith(";" + method.getName() + Type.getMethodDescriptor(method))), target);
			}
		}
	}

	private static JsonObject json(final String resource) {
		// Read as UTF-8 from the classpath root; a missing resource gives a null stream and a
		// NullPointerException.
		return new JsonParser().parse(new InputStreamReader(NoFriendDmageTest.class.getResourceAsStream("/" + resource), StandardCharsets.UTF_8)).getAsJsonObject();
	}
}
