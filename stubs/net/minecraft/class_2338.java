// Stand-in for Minecraft 1.21.
package net.minecraft;

/** BlockPos; its accessors are getX, getY, getZ. */
public record class_2338(int method_10263, int method_10264, int method_10260) {
}
