// Stand-in for Minecraft 1.21.
package net.minecraft;

/** StatusEffects: one entry for each effect. */
public final class class_1294 {
    public static final class_6880<class_1291> field_5904 = class_6880.method_40223(new class_1291()); // SPEED
    public static final class_6880<class_1291> field_5910 = class_6880.method_40223(new class_1291()); // STRENGTH
    public static final class_6880<class_1291> field_5924 = class_6880.method_40223(new class_1291()); // REGENERATION
}
