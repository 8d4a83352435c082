// Stand-in for Minecraft 1.21.
package net.minecraft;

/** ItemEntity: a stack dropped in the world. */
public class class_1542 {
    private final class_1799 stack;
    private int pickupDelay;

    /**
     * World and position are not kept here; the game's entity keeps both.
     */
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) {
        this.stack = stack;
    }

    /** setToDefaultPickupDelay */
    public void method_6988() {
        pickupDelay = 10;
    }

    /** getStack */
    public class_1799 method_6983() {
        return stack;
    }
}
