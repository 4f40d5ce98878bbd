// Stand-in for Minecraft's ClientWorld (intermediary class_638).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 {
	private final List<class_1657> players = new ArrayList<>();

	/** The players in the world; a player joins when added. */
	public List<class_1657> method_18456() {
		return players;
	}
}
