// Stand-in for Fabric API's Event: its invoker calls every registered listener, in order.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public class Event<T> {
	private final List<T> listeners = new ArrayList<>();
	private final T invoker;

	/** The invoker is made once, over the live list of listeners. */
	public Event(final Function<List<T>, T> invokerFactory) {
		invoker = invokerFactory.apply(listeners);
	}

	public void register(final T listener) {
		listeners.add(listener);
	}

	public T invoker() {
		return invoker;
	}
}
