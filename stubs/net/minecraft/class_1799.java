// Stand-in for Minecraft 1.21.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** ItemStack: an item, a count and data components. */
public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null); // EMPTY
    private final class_1792 item;
    private int count = 1;
    /**
     * Starts empty; the game's stacks start with their item's default components.
     */
    private final Map<class_9331<?>, Object> components = new HashMap<>();

    public class_1799(class_1792 item) {
        this.item = item;
    }

    /** isEmpty */
    public boolean method_7960() {
        return item == null || count <= 0;
    }

    /** getItem */
    public class_1792 method_7909() {
        return item;
    }

    /** getCount */
    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    /** decrement */
    public void method_7934(int amount) {
        count -= amount;
    }

    /** get: the component's value, null when unset */
    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<T> type) {
        return (T) components.get(type);
    }

    /** set */
    public <T> void method_57379(class_9331<T> type, T value) {
        components.put(type, value);
    }
}
