// Stand-in for Minecraft's PlayerEntityRenderer (intermediary class_1007): nothing is rendered here.
package net.minecraft;

public class class_1007 {
}
