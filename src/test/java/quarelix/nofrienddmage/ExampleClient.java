/*
 * Drives the stubbed client from the command line: start builds the one shared client and runs the
 * mod's client entrypoint, and main turns each line of standard input into key presses, chat,
 * attacks, mouse events or frames, then prints and empties client.log. The two nested subclasses
 * stand in for woven classes by routing their calls through inject, which runs a mixin's @Inject
 * handlers by reflection and lets the super method run unless the returned callback info is
 * cancelled. The test class reuses start, say, attack, click and ChatScreen against the same
 * client.
 */
package quarelix.nofrienddmage;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import com.mojang.authlib.GameProfile;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_3966;
import net.minecraft.class_408;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;

import org.lwjgl.glfw.GLFW;

import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import quarelix.nofrienddmage.client.ModMenuIntegration;
import quarelix.nofrienddmage.client.NoFriendDmageClient;
import quarelix.nofrienddmage.mixin.ChatScreenMixin;
import quarelix.nofrienddmage.mixin.ClientPlayerInteractionManagerMixin;

/**
 * Does the host's part: joins a world, starts the mod as Fabric Loader would, weaves the mixins as
 * Mixin does at HEAD, and runs the commands typed on standard input, printing what the game shows.
 */
public final class ExampleClient {
	/**
	 * Set by the first start call; later calls, even with another name, return the client as it
	 * is, so the player is added and the mod initialised only once.
	 */
	private static boolean started;

	public static void main(final String[] args) throws IOException {
		final class_310 client = start(args.length > 0 ? args[0] : "Steve");
		final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null; ) {
			// Limit 2 keeps everything after the first space as one argument, so "join Alex Smith"
			// adds a player named "Alex Smith"; an empty line gives words[0] "" and reaches the
			// unknown-command branch.
			final String[] words = line.trim().split(" ", 2);
			final String rest = words.length > 1 ? words[1] : "";
			// Split for every command but read only by click and move, which expect two numbers
			// such as "click 20 15".
			final String[] xy = rest.split(" ");
			switch (words[0]) {
				case "join" -> client.field_1687.method_18456().add(new class_1657(new GameProfile(rest)));
				case "say" -> say(client, rest);
				case "chat" -> client.method_1507(new ChatScreen(""));
				// No name attacks a plain class_1297; a name attacks a player with that profile,
				// so friends can be tried.
				case "attack" -> attack(client, rest.isEmpty() ? new class_1297() : new class_1657(new GameProfile(rest)));
				case "press" -> {
					// A single character is sent as its upper-case code, which for letters equals
					// the GLFW key code ("press h" sends 72, GLFW_KEY_H); anything else must be a
					// numeric code. The tick lets bindings act on a queued press; with a screen
					// open the key goes to the screen instead.
					client.pressKey(rest.length() == 1 ? Character.toUpperCase(rest.charAt(0)) : Integer.parseInt(rest));
					client.tick();
				}
				case "click" -> click(client, Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
				case "move" -> client.method_22683().move(Double.parseDouble(xy[0]), Double.parseDouble(xy[1]));
				case "release" -> client.method_22683().press(false);
				case "frame" -> client.frame();
				// No tick follows, so this only reaches an open screen or queues presses on
				// bindings.
				case "esc" -> client.pressKey(GLFW.GLFW_KEY_ESCAPE);
				// The currently open screen, possibly null, becomes the settings screen's parent.
				case "mods" -> client.method_1507(new ModMenuIntegration().getModConfigScreenFactory().create(client.field_1755));
				default -> System.out.println("unknown command: " + line);
			}
			// Each command's output is printed in order and then dropped, so it doesn't mix with
			// the next command's.
			client.log.forEach(System.out::println);
			client.log.clear();
		}
	}

	/** Joins a world as the named player and starts the mod, once. */
	static class_310 start(final String name) {
		final class_310 client = class_310.method_1551();
		if (!started) {
			started = true;
			// The player and world are set up before the entrypoint runs, and interactionManager
			// before any tick, since tick calls it for each queued attack.
			client.field_1724 = new class_746(new GameProfile(name));
			client.field_1687 = new class_638();
			client.field_1687.method_18456().add(client.field_1724);
			client.interactionManager = new InteractionManager();
			new NoFriendDmageClient().onInitializeClient();
		}
		return client;
	}

	/** Opens chat, types the text and presses Enter. */
	static void say(final class_310 client, final String text) {
		client.method_1507(new ChatScreen(text));
		// With the chat screen open, pressKey hands Enter to ChatScreen.method_25404, so
		// ChatScreenMixin's handlers see it first.
		client.pressKey(GLFW.GLFW_KEY_ENTER);
	}

	/** The crosshair on the target, the attack key pressed for one tick, then released. */
	static void attack(final class_310 client, final class_1297 target) {
		// tick attacks only when field_1765 is a class_3966, using the entity it holds.
		client.field_1765 = new class_3966(target);
		client.field_1690.field_1886.press();
		client.tick();
		// One queued press makes tick call method_2918 once; releasing afterwards keeps the key
		// from staying held.
		client.field_1690.field_1886.method_23481(false);
	}

	/** Mouse button 0 pressed, and held, at scaled coordinates. */
	static void click(final class_310 client, final double x, final double y) {
		client.method_22683().move(x, y);
		// The button stays down until press(false), so a later move acts as a drag.
		client.method_22683().press(true);
	}

	/**
	 * Calls the mixin's @Inject handlers for the named method as Mixin does at HEAD: on a fresh
	 * instance, its @Shadow fields taken from the target. The callback info tells whether one cancelled.
	 */
	static CallbackInfo inject(final Class<?> mixin, final String method, final Object target, final Object... args) {
		try {
			// Needs a no-argument constructor; each call uses a fresh instance, so non-shadow
			// mixin fields start at their defaults.
			final Object instance = mixin.getDeclaredConstructor().newInstance();
			for (final Field shadow : mixin.getDeclaredFields()) {
				if (!shadow.isAnnotationPresent(Shadow.class)) continue;
				Class<?> owner = target.getClass();
				while (Arrays.stream(owner.getDeclaredFields()).noneMatch(field -> field.getName().equals(shadow.getName()))) owner = owner.getSuperclass();
				final Field field = owner.getDeclaredField(shadow.getName());
				field.setAccessible(true);
				shadow.setAccessible(true);
				// Read once here, so a handler's writes to a shadow field stay on the mixin
				// instance and never reach the target.
				shadow.set(instance, field.get(target));
			}
			CallbackInfo info = null;
			for (final Method handler : mixin.getDeclaredMethods()) {
				final Inject inject = handler.getAnnotation(Inject.class);
				// Matches the plain name in method(), such as "keyPressed", not a descriptor.
				if (inject == null || !Arrays.asList(inject.method()).contains(method)) continue;
				final Class<?>[] types = handler.getParameterTypes();
				// A last parameter of exactly CallbackInfo gets one; anything else gets a
				// CallbackInfoReturnable. Each handler gets its own cancellable info and only the
				// last matched one is returned; with no match the result is null.
				info = types[types.length - 1] == CallbackInfo.class ? new CallbackInfo(method, true) : new CallbackInfoReturnable<>(method, true);
				// Target arguments first, callback info appended last, as HEAD handlers take them.
				final Object[] all = Arrays.copyOf(args, args.length + 1);
				all[args.length] = info;
				handler.setAccessible(true);
				handler.invoke(instance, all);
			}
			return info;
		} catch (final ReflectiveOperationException e) {
			// Any reflective failure, including an exception thrown inside a handler and wrapped
			// as InvocationTargetException, surfaces as IllegalStateException.
			throw new IllegalStateException(e);
		}
	}

	/** ChatScreen with ChatScreenMixin woven in. */
	static final class ChatScreen extends class_408 {
		ChatScreen(final String text) {
			super(text);
		}

		@Override
		public boolean method_25402(final double mouseX, final double mouseY, final int button) {
			final CallbackInfo info = inject(ChatScreenMixin.class, "mouseClicked", this, mouseX, mouseY, button);
			// A cancelled call returns the boolean the handler set; otherwise class_408's own
			// method runs.
			return info.isCancelled() ? ((CallbackInfoReturnable<?>) info).getReturnValueZ() : super.method_25402(mouseX, mouseY, button);
		}

		@Override
		public boolean method_25404(final int keyCode, final int scanCode, final int modifiers) {
			final CallbackInfo info = inject(ChatScreenMixin.class, "keyPressed", this, keyCode, scanCode, modifiers);
			return info.isCancelled() ? ((CallbackInfoReturnable<?>) info).getReturnValueZ() : super.method_25404(keyCode, scanCode, modifiers);
		}
	}

	/** ClientPlayerInteractionManager with ClientPlayerInteractionManagerMixin woven in. */
	static final class InteractionManager extends class_636 {
		@Override
		public void method_2918(final class_1657 player, final class_1297 target) {
			// The vanilla attack runs only if ClientPlayerInteractionManagerMixin did not cancel
			// it.
			if (!inject(ClientPlayerInteractionManagerMixin.class, "attackEntity", this, player, target).isCancelled()) super.method_2918(player, target);
		}
	}
}
