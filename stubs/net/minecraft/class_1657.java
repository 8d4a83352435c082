// Stand-in for Minecraft 1.21.
package net.minecraft;

import java.util.EnumMap;
import java.util.Map;

/** PlayerEntity: what it holds in each hand. */
public class class_1657 {
    private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);

    /** getStackInHand */
    public class_1799 method_5998(class_1268 hand) {
        return hands.getOrDefault(hand, class_1799.field_8037);
    }

    /** getMainHandStack */
    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    /** setStackInHand */
    public void method_6122(class_1268 hand, class_1799 stack) {
        hands.put(hand, stack);
    }
}
