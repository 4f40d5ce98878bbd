// Stand-in for Brigadier's LiteralArgumentBuilder: matches its own word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.context.CommandContext;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
	/**
	 * Public here; Brigadier exposes it through getLiteral().
	 */
	public final String name;

	public LiteralArgumentBuilder(final String name) {
		this.name = name;
	}

	@Override
	protected boolean accept(final String word, final CommandContext<S> context) {
		return name.equals(word);
	}
}
