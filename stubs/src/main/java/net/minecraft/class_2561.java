// Stand-in for Minecraft's Text (intermediary class_2561); its toString is what it shows.
package net.minecraft;

public interface class_2561 {
}
