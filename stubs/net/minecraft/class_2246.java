// Stand-in for Minecraft 1.21.
package net.minecraft;

/** Blocks. */
public final class class_2246 {
    public static final class_2248 field_10124 = new class_2248(); // AIR
    public static final class_2248 field_10593 = new class_5546(); // CAULDRON
}
