// Stand-in for Minecraft 1.21.
package net.minecraft;

/** ParticleEffect. */
public record class_2394(String id) {
}
