// Stand-in for Minecraft 1.21.
package net.minecraft;

/** SoundCategory. */
public enum class_3419 {
    field_15245 // BLOCKS
}
