// Stand-in for Minecraft 1.21.
package net.minecraft;

/** Block. */
public class class_2248 {
    private final class_2680 defaultState = new class_2680(this);

    /** getDefaultState */
    public class_2680 method_9564() {
        return defaultState;
    }
}
