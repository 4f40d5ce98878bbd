// Stand-in for Fabric API's ClientCommandManager: client commands typed in chat.
package net.fabricmc.fabric.api.client.command.v1;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.class_310;

public final class ClientCommandManager {
	public static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();

	public static LiteralArgumentBuilder<FabricClientCommandSource> literal(final String name) {
		return new LiteralArgumentBuilder<>(name);
	}

	public static <T> RequiredArgumentBuilder<FabricClientCommandSource, T> argument(final String name, final ArgumentType<T> type) {
		return new RequiredArgumentBuilder<>(name, type);
	}

	/**
	 * Runs chat text that is a slash and a registered command through the dispatcher; a parse error
	 * becomes an error line in chat. False leaves the text to the server.
	 */
	public static boolean run(final String text) {
		if (!text.startsWith("/") || !DISPATCHER.has(text.substring(1).split(" ")[0])) return false;
		try {
			DISPATCHER.execute(text.substring(1), new FabricClientCommandSource() {});
		} catch (final CommandSyntaxException e) {
			class_310.method_1551().log.add("chat error: " + e.getMessage());
		}
		return true;
	}
}
