// Stand-in for Minecraft 1.21.
package net.minecraft;

/** SoundEvents. */
public final class class_3417 {
    /**
     * Plain string ids here, unlike the game's identifiers.
     */
    public static final class_3414 field_14779 = new class_3414("item.bottle.fill");
    public static final class_3414 field_14826 = new class_3414("item.bottle.empty");
    public static final class_3414 field_15102 = new class_3414("block.fire.extinguish");
    public static final class_3414 field_14978 = new class_3414("block.brewing_stand.brew");
}
