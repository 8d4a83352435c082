// Stand-in for Minecraft 1.21.
package net.minecraft;

import java.util.List;

/** Potion: a registered potion and its effects. */
public class class_1842 {
    private final List<class_1293> effects;

    public class_1842(class_1293... effects) {
        this.effects = List.of(effects);
    }

    /** getEffects */
    public List<class_1293> method_8049() {
        return effects;
    }
}
