// Stand-in for Minecraft 1.21.
package net.minecraft;

/** ActionResult. */
public enum class_1269 {
    /**
     * Two results only; the game's enum also has FAIL and CONSUME.
     */
    field_5812, // SUCCESS
    field_5811  // PASS
}
