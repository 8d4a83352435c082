// Stand-in for Minecraft 1.21.
package net.minecraft;

/** Item. */
public class class_1792 {
}
