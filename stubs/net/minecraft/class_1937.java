// Stand-in for Minecraft 1.21.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** World: keeps its block states and the entities spawned in it, and records the sounds played. */
public class class_1937 {
    public final boolean field_9236; // isClient
    public final class_5819 field_9229 = new class_5819(0); // random
    private final Map<class_2338, class_2680> blockStates = new HashMap<>();
    public final List<class_1542> entities = new ArrayList<>();
    public final List<class_3414> sounds = new ArrayList<>();

    public class_1937(boolean isClient) {
        field_9236 = isClient;
    }

    /** getBlockState: air where nothing is set */
    public class_2680 method_8320(class_2338 pos) {
        return blockStates.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    /** setBlockState */
    public void method_8501(class_2338 pos, class_2680 state) {
        blockStates.put(pos, state);
    }

    /** playSound */
    public void method_8396(class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
        sounds.add(sound);
    }

    /** spawnEntity */
    public boolean method_8649(class_1542 entity) {
        return entities.add(entity);
    }
}
