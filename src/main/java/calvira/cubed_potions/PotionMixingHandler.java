package calvira.cubed_potions;

import net.minecraft.class_1293;

public class PotionMixingHandler {

    /**
     * Проверяет, подходит ли уровень эффекта для смешивания
     */
    public static boolean canMix(class_1293 effect) {
        return effect != null && effect.method_5578() >= 0 && effect.method_5578() <= 4; // Максимум уровень 4
    }

    /**
     * Улучшает уровень эффекта на 1 уровень
     */
    public static class_1293 upgradePotionLevel(class_1293 effect) {
        // A null input gives null.
        if (effect == null) return null;

        // The cap is 4: level 3 becomes 4, and level 4 gives null, which makes the caller return
        // every potion unchanged. All other fields are copied.
        int newLevel = effect.method_5578() + 1;

        // Проверяем лимит уровня (максимум 4)
        if (newLevel > 4) {
            return null;
        }

        return new class_1293(
                effect.method_5579(),
                effect.method_5584(),
                newLevel,
                effect.method_5591(),
                effect.method_5581()
        );
    }

    /**
     * Понижает уровень эффекта на 1 уровень
     */
    public static class_1293 lowerPotionLevel(class_1293 effect) {
        if (effect == null) return null;

        // Level 0 gives null, so a level-0 effect cannot be mixed; level 2 becomes 1.
        int newLevel = effect.method_5578() - 1;

        // Если уровень станет отрицательным, возвращаем null
        if (newLevel < 0) {
            return null;
        }

        return new class_1293(
                effect.method_5579(),
                effect.method_5584(),
                newLevel,
                effect.method_5591(),
                effect.method_5581()
        );
    }
}
