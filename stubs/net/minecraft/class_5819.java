// Stand-in for Minecraft 1.21.
package net.minecraft;

import java.util.Random;

/** Random: a seeded generator, so that a run can be repeated. */
public class class_5819 {
    private final Random random;

    public class_5819(long seed) {
        random = new Random(seed);
    }

    /** nextDouble */
    public double method_43058() {
        return random.nextDouble();
    }

    /** nextFloat */
    public float method_43057() {
        return random.nextFloat();
    }
}
