// Stand-in for Brigadier's CommandContext: the parsed arguments by name.
package com.mojang.brigadier.context;

import java.util.HashMap;
import java.util.Map;

public class CommandContext<S> {
	private final Map<String, Object> arguments = new HashMap<>();

	public void put(final String name, final Object value) {
		arguments.put(name, value);
	}

	public <V> V getArgument(final String name, final Class<V> type) {
		return type.cast(arguments.get(name));
	}
}
