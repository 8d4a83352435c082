// Stand-in for Minecraft 1.21.
package net.minecraft;

/** DataComponentTypes. */
public final class class_9334 {
    public static final class_9331<class_1844> field_49651 = new class_9331<>(); // POTION_CONTENTS
    public static final class_9331<class_2561> field_49631 = new class_9331<>(); // CUSTOM_NAME
}
