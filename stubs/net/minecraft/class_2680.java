// Stand-in for Minecraft 1.21.
package net.minecraft;

/** BlockState; method_26204 is getBlock. */
public record class_2680(class_2248 method_26204) {
}
