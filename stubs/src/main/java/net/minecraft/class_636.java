// Stand-in for Minecraft's ClientPlayerInteractionManager (intermediary class_636).
package net.minecraft;

public class class_636 {
	/** The attack lands. */
	public void method_2918(final class_1657 player, final class_1297 target) {
		class_310.method_1551().log.add("attack lands on: " + (target instanceof class_1657 hit ? hit.method_7334().getName() : "an entity"));
	}
}
