// Stand-in for Brigadier's CommandDispatcher: input is words split on single spaces.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
	private final Map<String, LiteralArgumentBuilder<S>> commands = new HashMap<>();

	public void register(final LiteralArgumentBuilder<S> command) {
		commands.put(command.name, command);
	}

	/** Whether a command of that name is registered. */
	public boolean has(final String name) {
		return commands.containsKey(name);
	}

	/** Runs the command of the node where the input ends; unknown, incomplete or extra input throws. */
	public int execute(final String input, final S source) throws CommandSyntaxException {
		final String[] words = input.split(" ", -1);
		final CommandContext<S> context = new CommandContext<>();
		ArgumentBuilder<S, ?> node = commands.get(words[0]);
		for (int i = 1; node != null && i < words.length; i++) {
			node = node.child(words[i], context);
		}
		if (node == null || node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
		return node.getCommand().run(context);
	}
}
