// Stand-in for Minecraft 1.21.
package net.minecraft;

/** ParticleTypes. */
public final class class_2398 {
    /**
     * Plain id records here, not the game's registered particle types.
     */
    public static final class_2394 field_11209 = new class_2394("damage_indicator");
    public static final class_2394 field_11237 = new class_2394("large_smoke");
    public static final class_2394 field_11215 = new class_2394("enchant");
    public static final class_2394 field_11211 = new class_2394("happy_villager");
    public static final class_2394 field_11249 = new class_2394("witch");
    public static final class_2394 field_11241 = new class_2394("bubble_pop");
    public static final class_2394 field_23114 = new class_2394("soul");
    public static final class_2394 field_11251 = new class_2394("smoke");
}
