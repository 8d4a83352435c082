// Stand-in for Minecraft 1.21.
package net.minecraft;

/** SoundEvent. */
public record class_3414(String id) {
}
