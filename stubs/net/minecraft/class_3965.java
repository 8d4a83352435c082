// Stand-in for Minecraft 1.21.
package net.minecraft;

/** BlockHitResult: the block that was clicked. */
public record class_3965(class_2338 method_17777) {
}
