// Stand-in for Brigadier's ArgumentBuilder: the builder is also the node of the command tree.
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.context.CommandContext;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
	private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
	private Command<S> command;

	@SuppressWarnings("unchecked")
	public T then(final ArgumentBuilder<S, ?> child) {
		children.add(child);
		return (T) this;
	}

	@SuppressWarnings("unchecked")
	public T executes(final Command<S> command) {
		this.command = command;
		return (T) this;
	}

	public Command<S> getCommand() {
		return command;
	}

	/** The first child that takes the word, or null. */
	public ArgumentBuilder<S, ?> child(final String word, final CommandContext<S> context) {
		for (final ArgumentBuilder<S, ?> child : children) {
			if (child.accept(word, context)) return child;
		}
		return null;
	}

	/** Takes one word, keeping an argument's value in the context. */
	protected abstract boolean accept(String word, CommandContext<S> context);
}
