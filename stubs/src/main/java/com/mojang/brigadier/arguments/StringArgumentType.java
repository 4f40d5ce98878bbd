// Stand-in for Brigadier's StringArgumentType: word() alone.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringArgumentType implements ArgumentType<String> {
	public static StringArgumentType word() {
		return new StringArgumentType();
	}

	public static String getString(final CommandContext<?> context, final String name) {
		return context.getArgument(name, String.class);
	}

	@Override
	public String parse(final String word) throws CommandSyntaxException {
		// Any non-empty word passes; Brigadier's word() allows only unquoted-string characters.
		if (word.isEmpty()) throw new CommandSyntaxException("Expected a word");
		return word;
	}
}
