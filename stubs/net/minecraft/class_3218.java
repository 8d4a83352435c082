// Stand-in for Minecraft 1.21.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** ServerWorld: records the particles spawned, one entry a particle. */
public class class_3218 extends class_1937 {
    public final List<class_2394> particles = new ArrayList<>();

    public class_3218() {
        super(false);
    }

    /** spawnParticles */
    public int method_14199(class_2394 particle, double x, double y, double z, int count,
                            double deltaX, double deltaY, double deltaZ, double speed) {
        particles.addAll(Collections.nCopies(count, particle));
        // Returns count; the game returns how many players were sent the particles.
        return count;
    }
}
