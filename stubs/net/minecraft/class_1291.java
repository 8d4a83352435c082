// Stand-in for Minecraft 1.21.
package net.minecraft;

/** StatusEffect. */
public class class_1291 {
}
