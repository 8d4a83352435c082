// Stand-in for Minecraft 1.21.
package net.minecraft;

/** Items. */
public final class class_1802 {
    public static final class_1792 field_8574 = new class_1792(); // POTION
    public static final class_1792 field_8436 = new class_1792(); // SPLASH_POTION
    public static final class_1792 field_8150 = new class_1792(); // LINGERING_POTION
}
