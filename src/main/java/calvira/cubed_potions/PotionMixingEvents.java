/*
 * Turns cauldrons into potion-combining stations, keeping each one's contents in a static map that
 * the block-use handler and the tick pass share. Right-clicking a class_5546 block with one of
 * three potion item kinds pours in its effects. The first potion creates the entry. Matching
 * potions raise the count until the third one upgrades every effect by one level. A non-matching
 * potion lowers both sides by one level and yields two mixed potions. An empty hand takes back the
 * stored potions, and any step that would push a level outside PotionMixingHandler's 0 to 4 range
 * returns what was poured in. tickCauldronEffects runs each server tick, emits ambient particles
 * on every tenth call and drops entries whose block is gone.
 */
package calvira.cubed_potions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1293;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5546;
import net.minecraft.class_9334;
import net.minecraft.server.MinecraftServer;

public class PotionMixingEvents {
    /**
     * Mutable contents of one cauldron: the effect list taken from the first potion poured in,
     * plus how many potions with matching effects have gone in since.
     */
    private static class CauldronState {
        List<class_1293> effects;
        /**
         * Starts at 1 with the first potion, and reaching 3 triggers the upgrade. It also sets how
         * many potions are handed back on retrieval or failure.
         */
        int count;

        CauldronState(List<class_1293> effects, int count) {
            this.effects = effects;
            this.count = count;
        }
    }

    // Хранилище для содержимого котлов
    private static final Map<class_2338, CauldronState> CAULDRON_CONTENTS = new HashMap<>();

    // Таймер для периодического эффекта
    private static int tickCounter = 0;

    /**
     * Registers one UseBlockCallback that narrows a click down to a use on a class_5546 block. It
     * then either empties the cauldron for an empty hand or passes a potion's effects to
     * processPotionInCauldron. Rejected cases return field_5811 and handled ones return
     * field_5812.
     */
    public static void register() {
        UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> {
            // Nothing is read or changed when world.field_9236 is set or there is no player.
            if (world.field_9236 || player == null) {
                return class_1269.field_5811;
            }

            class_2338 pos = hitResult.method_17777();

            // Only the block's class is checked. The map key is the position alone, so blocks at
            // equal coordinates in different worlds share one entry.
            if (!(world.method_8320(pos).method_26204() instanceof class_5546)) {
                return class_1269.field_5811;
            }

            class_1799 item = player.method_5998(hand);

            // Если рука пуста, забираем уже сваренные зелья
            if (item.method_7960()) {
                // Retrieval gives back count copies of the stored effects, so two matching potions
                // in means two named potions out, and then the entry is cleared. An empty hand on
                // a cauldron with no entry is not handled.
                CauldronState cauldronState = CAULDRON_CONTENTS.get(pos);
                if (cauldronState != null) {
                    // Выбрасываем все зелья у котла
                    for (int i = 0; i < cauldronState.count; i++) {
                        class_1799 potion = createNamedPotion(cauldronState.effects, "Зелье из котла");
                        potion.method_57379(class_9334.field_49651,
                                new class_1844(Optional.empty(), Optional.empty(), cauldronState.effects));
                        dropItemAtCauldron(pos, potion, world);
                    }

                    CAULDRON_CONTENTS.remove(pos);

                    world.method_8396(null, pos, class_3417.field_14779, class_3419.field_15245, 1.0F, 1.0F);
                    return class_1269.field_5812;
                }
                return class_1269.field_5811;
            }

            // Проверяем, является ли предмет зельем
            if (item.method_7909() != class_1802.field_8574 &&
                    item.method_7909() != class_1802.field_8436 &&
                    item.method_7909() != class_1802.field_8150) {
                // Any of these three item kinds is accepted, but every potion made here is a
                // field_8574 item.
                return class_1269.field_5811;
            }

            // A stack without a contents component is passed over rather than stored.
            class_1844 potionContents = item.method_57824(class_9334.field_49651);
            if (potionContents == null) {
                return class_1269.field_5811;
            }

            List<class_1293> inputEffects = new ArrayList<>();

            // Effects from the optional base potion come first, then the custom effects. This
            // order matters because isSamePotions compares index by index.
            if (potionContents.comp_2378().isPresent()) {
                inputEffects.addAll(potionContents.comp_2378().get().comp_349().method_8049());
            }
            inputEffects.addAll(potionContents.comp_2380());

            // A potion with no effects is rejected here, so a stored entry never holds an empty
            // list.
            if (inputEffects.isEmpty()) {
                return class_1269.field_5811;
            }

            // May be null, which processPotionInCauldron reads as an empty cauldron.
            CauldronState cauldronState = CAULDRON_CONTENTS.get(pos);
            processPotionInCauldron(pos, inputEffects, cauldronState, player, hand, world);
            return class_1269.field_5812;
        });
    }

    /**
     * Applies one poured potion to the cauldron at pos. The held stack is fetched from the hand
     * again and reduced by one once the outcome is known. Every branch that ends the cycle drops
     * its items and then removes the map entry.
     */
    private static void processPotionInCauldron(class_2338 pos, List<class_1293> inputEffects,
                                                CauldronState cauldronState,
                                                class_1657 player, class_1268 hand, class_1937 world) {

        if (cauldronState == null) {
            // Первое зелье
            cauldronState = new CauldronState(new ArrayList<>(inputEffects), 1);
            // The effects are copied into a new list, so later changes to inputEffects don't reach
            // the stored state.
            CAULDRON_CONTENTS.put(pos, cauldronState);
            player.method_5998(hand).method_7934(1);
            world.method_8396(null, pos, class_3417.field_14826, class_3419.field_15245, 1.0F, 1.0F);
            return;
        }

        // Only an exact match on the compared values takes the upgrade path. A potion with the
        // same effect but a different level takes the mixing path.
        if (isSamePotions(inputEffects, cauldronState.effects)) {
            // Одинаковые зелья - улучшаем
            cauldronState.count++;

            // count is raised before this test, so the third matching potion triggers it: count is
            // 1 after the first potion, 2 after the second, and 3 now.
            if (cauldronState.count >= 3) {
                // УСПЕХ! Улучшаем уровень зелья
                List<class_1293> upgradedEffects = new ArrayList<>();
                // The incoming list is upgraded, which agrees with the stored one on every
                // compared value.
                for (class_1293 effect : inputEffects) {
                    class_1293 upgraded = PotionMixingHandler.upgradePotionLevel(effect);
                    // null means the level would pass 4; for example, an effect at level 4 would
                    // become 5. A single such effect aborts the whole upgrade.
                    if (upgraded != null) {
                        upgradedEffects.add(upgraded);
                    } else {
                        // The third potion still leaves the hand, but count already includes it,
                        // so dropping count copies of the stored effects returns all three.
                        player.method_5998(hand).method_7934(1);
                        spawnFailureParticles(pos, world);
                        world.method_8396(null, pos, class_3417.field_15102, class_3419.field_15245, 0.5F, 1.0F);

                        for (int i = 0; i < cauldronState.count; i++) {
                            class_1799 potion = createNamedPotion(cauldronState.effects, "Зелье из котла");
                            potion.method_57379(class_9334.field_49651,
                                    new class_1844(Optional.empty(), Optional.empty(), cauldronState.effects));
                            dropItemAtCauldron(pos, potion, world);
                        }

                        CAULDRON_CONTENTS.remove(pos);
                        return;
                    }
                }

                // Three matching potions become one upgraded potion, so an effect at level 0 comes
                // out at level 1.
                class_1799 result = createNamedPotion(upgradedEffects, "Улучшенное зелье");
                result.method_57379(class_9334.field_49651,
                        new class_1844(Optional.empty(), Optional.empty(), upgradedEffects));
                dropItemAtCauldron(pos, result, world);
                CAULDRON_CONTENTS.remove(pos);
                player.method_5998(hand).method_7934(1);

                spawnUpgradeSuccessParticles(pos, world);
                world.method_8396(null, pos, class_3417.field_14978, class_3419.field_15245, 1.0F, 1.5F);
            } else {
                player.method_5998(hand).method_7934(1);
                // Pitch rises with the fill: count 2 plays at 1.0 + 2 × 0.1 = 1.2.
                world.method_8396(null, pos, class_3417.field_14826, class_3419.field_15245, 1.0F, 1.0F + cauldronState.count * 0.1F);
            }

        } else {
            // Разные зелья - смешиваем с понижением уровня
            List<class_1293> mixedEffects = new ArrayList<>();

            // Stored effects are lowered first, then the incoming ones, all into one list. An
            // effect already at level 0 would drop below 0, lowerPotionLevel returns null and the
            // whole mix is called off.
            for (class_1293 effect : cauldronState.effects) {
                class_1293 lowered = PotionMixingHandler.lowerPotionLevel(effect);
                if (lowered != null) {
                    mixedEffects.add(lowered);
                } else {
                    player.method_5998(hand).method_7934(1);
                    spawnFailureParticles(pos, world);
                    world.method_8396(null, pos, class_3417.field_15102, class_3419.field_15245, 0.5F, 1.0F);

                    // A failure returns count stored potions plus the poured one. With a count of
                    // 2, three potions drop while one leaves the hand.
                    for (int i = 0; i < cauldronState.count; i++) {
                        class_1799 potion = createNamedPotion(cauldronState.effects, "Зелье из котла");
                        potion.method_57379(class_9334.field_49651,
                                new class_1844(Optional.empty(), Optional.empty(), cauldronState.effects));
                        dropItemAtCauldron(pos, potion, world);
                    }

                    class_1799 currentPotion = createNamedPotion(inputEffects, "Зелье из котла");
                    currentPotion.method_57379(class_9334.field_49651,
                            new class_1844(Optional.empty(), Optional.empty(), inputEffects));
                    dropItemAtCauldron(pos, currentPotion, world);

                    CAULDRON_CONTENTS.remove(pos);
                    return;
                }
            }

            // Same rule for the incoming effects; if one fails, the stored effects already lowered
            // into mixedEffects are discarded.
            for (class_1293 effect : inputEffects) {
                class_1293 lowered = PotionMixingHandler.lowerPotionLevel(effect);
                if (lowered != null) {
                    mixedEffects.add(lowered);
                } else {
                    player.method_5998(hand).method_7934(1);
                    spawnFailureParticles(pos, world);
                    world.method_8396(null, pos, class_3417.field_15102, class_3419.field_15245, 0.5F, 1.0F);

                    for (int i = 0; i < cauldronState.count; i++) {
                        // Unlike the failure loop above, these returned potions are plain
                        // field_8574 items without the custom name.
                        class_1799 potion = new class_1799(class_1802.field_8574);
                        potion.method_57379(class_9334.field_49651,
                                new class_1844(Optional.empty(), Optional.empty(), cauldronState.effects));
                        dropItemAtCauldron(pos, potion, world);
                    }

                    class_1799 currentPotion = new class_1799(class_1802.field_8574);
                    currentPotion.method_57379(class_9334.field_49651,
                            new class_1844(Optional.empty(), Optional.empty(), inputEffects));
                    dropItemAtCauldron(pos, currentPotion, world);

                    CAULDRON_CONTENTS.remove(pos);
                    return;
                }
            }

            // Success yields exactly two mixed potions whatever the count. For example, stored
            // effect A at level 1 plus a potion of effect B at level 2 gives two potions holding A
            // at level 0 and B at level 1.
            class_1799 potion1 = createNamedPotion(mixedEffects, "Смешанное зелье");
            class_1799 potion2 = createNamedPotion(mixedEffects, "Смешанное зелье");

            potion1.method_57379(class_9334.field_49651,
                    new class_1844(Optional.empty(), Optional.empty(), mixedEffects));
            potion2.method_57379(class_9334.field_49651,
                    new class_1844(Optional.empty(), Optional.empty(), mixedEffects));

            dropItemAtCauldron(pos, potion1, world);
            dropItemAtCauldron(pos, potion2, world);
            CAULDRON_CONTENTS.remove(pos);
            player.method_5998(hand).method_7934(1);

            spawnMixSuccessParticles(pos, world);
            world.method_8396(null, pos, class_3417.field_14978, class_3419.field_15245, 1.0F, 0.8F);
        }
    }

    /**
     * Order-sensitive match: the lists must be the same size and agree at each index on
     * method_5579 and method_5578. Other effect data is not compared, and an empty list never
     * matches.
     */
    private static boolean isSamePotions(List<class_1293> first, List<class_1293> second) {
        if (first.isEmpty() || second.isEmpty()) return false;
        if (first.size() != second.size()) return false;

        for (int i = 0; i < first.size(); i++) {
            if (first.get(i).method_5579() != second.get(i).method_5579() ||
                    first.get(i).method_5578() != second.get(i).method_5578()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a field_8574 stack that holds the given effects, with its field_49631 component set
     * to the given text.
     */
    private static class_1799 createNamedPotion(List<class_1293> effects, String name) {
        class_1799 potion = new class_1799(class_1802.field_8574);
        potion.method_57379(class_9334.field_49651,
                new class_1844(Optional.empty(), Optional.empty(), effects));

        potion.method_57379(class_9334.field_49631, class_2561.method_43470(name));

        return potion;
    }

    /**
     * Spawns the stack as an item entity centered over the block, one block above its base, so
     * block (10, 64, -3) gives (10.5, 65.0, -2.5).
     */
    private static void dropItemAtCauldron(class_2338 pos, class_1799 stack, class_1937 world) {
        double x = pos.method_10263() + 0.5;
        double y = pos.method_10264() + 1.0;
        double z = pos.method_10260() + 0.5;

        class_1542 itemEntity = new class_1542(world, x, y, z, stack);
        itemEntity.method_6988();
        world.method_8649(itemEntity);
    }

    /**
     * Like the other burst helpers, this does nothing unless the world is a class_3218, whose
     * method_14199 emits each particle at a random point above the cauldron.
     */
    private static void spawnFailureParticles(class_2338 pos, class_1937 world) {
        if (world instanceof class_3218) {
            class_3218 serverWorld = (class_3218)world;
            double x = pos.method_10263() + 0.5;
            double y = pos.method_10264() + 1.0;
            double z = pos.method_10260() + 0.5;

            for (int i = 0; i < 15; i++) {
                // Subtracting 0.5 centers the draw. With draws in [0,1), the horizontal spread is
                // ±0.25 and the vertical one runs from 0 to 0.5.
                double offsetX = (world.field_9229.method_43058() - 0.5) * 0.5;
                double offsetY = world.field_9229.method_43058() * 0.5;
                double offsetZ = (world.field_9229.method_43058() - 0.5) * 0.5;

                serverWorld.method_14199(
                        class_2398.field_11209,
                        x + offsetX,
                        y + offsetY,
                        z + offsetZ,
                        1, 0.0D, 0.0D, 0.0D, 0.0D
                );
            }

            // A second, tighter burst: the 0.3 scale keeps it within ±0.15 horizontally.
            for (int i = 0; i < 10; i++) {
                double offsetX = (world.field_9229.method_43058() - 0.5) * 0.3;
                double offsetY = world.field_9229.method_43058() * 0.3;
                double offsetZ = (world.field_9229.method_43058() - 0.5) * 0.3;

                serverWorld.method_14199(
                        class_2398.field_11237,
                        x + offsetX,
                        y + offsetY,
                        z + offsetZ,
                        1, 0.0D, 0.1D, 0.0D, 0.01D
                );
            }
        }
    }

    /**
     * Upgrade burst: 20 particles over a 0.6-scaled spread, then 8 more over a 0.4-scaled one.
     */
    private static void spawnUpgradeSuccessParticles(class_2338 pos, class_1937 world) {
        if (world instanceof class_3218) {
            class_3218 serverWorld = (class_3218)world;
            double x = pos.method_10263() + 0.5;
            double y = pos.method_10264() + 1.0;
            double z = pos.method_10260() + 0.5;

            for (int i = 0; i < 20; i++) {
                double offsetX = (world.field_9229.method_43058() - 0.5) * 0.6;
                double offsetY = world.field_9229.method_43058() * 0.6;
                double offsetZ = (world.field_9229.method_43058() - 0.5) * 0.6;

                serverWorld.method_14199(
                        class_2398.field_11215,
                        x + offsetX,
                        y + offsetY,
                        z + offsetZ,
                        1, 0.0D, 0.05D, 0.0D, 0.5D
                );
            }

            for (int i = 0; i < 8; i++) {
                double offsetX = (world.field_9229.method_43058() - 0.5) * 0.4;
                double offsetY = world.field_9229.method_43058() * 0.4;
                double offsetZ = (world.field_9229.method_43058() - 0.5) * 0.4;

                serverWorld.method_14199(
                        class_2398.field_11211,
                        x + offsetX,
                        y + offsetY,
                        z + offsetZ,
                        1, 0.0D, 0.0D, 0.0D, 0.0D
                );
            }
        }
    }

    /**
     * Mix burst in three rounds of 25, 12 and 15 particles, each with its own particle type and
     * spread.
     */
    private static void spawnMixSuccessParticles(class_2338 pos, class_1937 world) {
        if (world instanceof class_3218) {
            class_3218 serverWorld = (class_3218)world;
            double x = pos.method_10263() + 0.5;
            double y = pos.method_10264() + 1.0;
            double z = pos.method_10260() + 0.5;

            for (int i = 0; i < 25; i++) {
                double offsetX = (world.field_9229.method_43058() - 0.5) * 0.5;
                double offsetY = world.field_9229.method_43058() * 0.5;
                double offsetZ = (world.field_9229.method_43058() - 0.5) * 0.5;

                serverWorld.method_14199(
                        class_2398.field_11249,
                        x + offsetX,
                        y + offsetY,
                        z + offsetZ,
                        1, 0.0D, 0.1D, 0.0D, 0.1D
                );
            }

            for (int i = 0; i < 12; i++) {
                double offsetX = (world.field_9229.method_43058() - 0.5) * 0.3;
                double offsetY = world.field_9229.method_43058() * 0.4;
                double offsetZ = (world.field_9229.method_43058() - 0.5) * 0.3;

                serverWorld.method_14199(
                        class_2398.field_11241,
                        x + offsetX,
                        y + offsetY,
                        z + offsetZ,
                        1, 0.0D, 0.0D, 0.0D, 0.0D
                );
            }

            for (int i = 0; i < 15; i++) {
                double offsetX = (world.field_9229.method_43058() - 0.5) * 0.4;
                double offsetY = world.field_9229.method_43058() * 0.5;
                double offsetZ = (world.field_9229.method_43058() - 0.5) * 0.4;

                serverWorld.method_14199(
                        class_2398.field_23114,
                        x + offsetX,
                        y + offsetY,
                        z + offsetZ,
                        1, 0.0D, 0.05D, 0.0D, 0.02D
                );
            }
        }
    }

    /**
     * Called every server tick, but it does work only when the counter is a multiple of 10, such
     * as ticks 10, 20 and 30.
     */
    public static void tickCauldronEffects(MinecraftServer server) {
        tickCounter++;

        if (tickCounter % 10 != 0) {
            return;
        }

        // An explicit iterator lets entries be removed during the walk without a
        // ConcurrentModificationException.
        for (Iterator<Map.Entry<class_2338, CauldronState>> iterator = CAULDRON_CONTENTS.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<class_2338, CauldronState> entry = iterator.next();
            class_2338 pos = entry.getKey();
            CauldronState state = entry.getValue();
            boolean cauldronFound = false;

            // The key carries no world, so an entry is kept if any world from method_3738 has a
            // class_5546 block at that position. Particles go to the first such world only.
            for (class_3218 world : server.method_3738()) {
                if (world.method_8320(pos).method_26204() instanceof class_5546) {
                    spawnAmbientCauldronParticles(pos, world, state.count);
                    cauldronFound = true;
                    break;
                }
            }

            // Котла больше нет - его содержимое пропадает
            if (!cauldronFound) {
                iterator.remove();
            }
        }
    }

    /**
     * Emits at most two particles per call, each behind a random gate. The second can appear only
     * once the cauldron holds at least two potions.
     */
    private static void spawnAmbientCauldronParticles(class_2338 pos, class_1937 world, int count) {
        if (world instanceof class_3218) {
            class_3218 serverWorld = (class_3218)world;
            double x = pos.method_10263() + 0.5;
            double y = pos.method_10264() + 0.3;
            double z = pos.method_10260() + 0.5;

            // With method_43057 drawing in [0,1), about 30% of passes spawn one particle 0.8 above
            // the base (0.3 + 0.5).
            if (world.field_9229.method_43057() < 0.3f) {
                double offsetX = (world.field_9229.method_43058() - 0.5) * 0.2;
                double offsetZ = (world.field_9229.method_43058() - 0.5) * 0.2;

                serverWorld.method_14199(
                        class_2398.field_11251,
                        x + offsetX,
                        y + 0.5,
                        z + offsetZ,
                        1, 0.0D, 0.02D, 0.0D, 0.005D
                );
            }

            // The count test comes first, so no random draw is made for a cauldron holding a
            // single potion.
            if (count >= 2 && world.field_9229.method_43057() < 0.2f) {
                double offsetX = (world.field_9229.method_43058() - 0.5) * 0.4;
                double offsetY = world.field_9229.method_43058() * 0.3;
                double offsetZ = (world.field_9229.method_43058() - 0.5) * 0.4;

                serverWorld.method_14199(
                        class_2398.field_11249,
                        x + offsetX,
                        y + offsetY,
                        z + offsetZ,
                        1, 0.0D, 0.0D, 0.0D, 0.0D
                );
            }
        }
    }
}
