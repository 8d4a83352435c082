// Stand-in for Minecraft 1.21.
package net.minecraft;

/** ComponentType: the key of one kind of data on an ItemStack. */
public class class_9331<T> {
}
