// Stand-in for Brigadier's RequiredArgumentBuilder: a named argument parsed by its type.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
	private final String name;
	private final ArgumentType<T> type;

	/**
	 * Public here; Brigadier's constructor is private, used through its static argument().
	 */
	public RequiredArgumentBuilder(final String name, final ArgumentType<T> type) {
		this.name = name;
		this.type = type;
	}

	@Override
	protected boolean accept(final String word, final CommandContext<S> context) {
		try {
			context.put(name, type.parse(word));
			return true;
		} catch (final CommandSyntaxException e) {
			return false;
		}
	}
}
