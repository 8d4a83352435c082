/*
 * Runs the mod's main entrypoints once, then fires the use-block event on cauldrons with potions
 * in hand and checks the result, what stays in the hand and the drops, compared as strings from
 * ExampleServer.describe. One test drives the end-of-server-tick event to check particles, and one
 * calls the PotionMixingHandler level helpers directly.
 */
package calvira.cubed_potions;

import static org.junit.jupiter.api.Assertions.*;

import example.ExampleServer;
import java.util.List;
import java.util.Optional;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The mod as the loader joins it, driven through its events; the cauldron map is static, so each test has its own pos. */
class CubedPotionsTest {
    /**
     * describe names effects by identity against these same class_1294 entries, so drops must use
     * them.
     */
    static final class_6880<class_1291> SPEED = class_1294.field_5904, STRENGTH = class_1294.field_5910,
            REGENERATION = class_1294.field_5924;
    static final class_1269 SUCCESS = class_1269.field_5812, PASS = class_1269.field_5811;
    /**
     * JUnit makes a new instance per test, so each test's world starts with no drops or particles.
     */
    final class_3218 world = new class_3218();
    final class_1657 player = new class_1657();

    @BeforeAll
    static void loadMod() throws Exception {
        // Once per class: the events are static, so initializing again would register the
        // listeners twice.
        for (Object entrypoint : ExampleServer.entrypoints("main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }
    }

    static class_1293 effect(class_6880<class_1291> type, int amplifier) {
        // The expected drop strings carry this 600.
        return new class_1293(type, 600, amplifier, false, true);
    }

    static class_1799 potion(class_1293... effects) {
        // Custom effects only, no registered potion; no arguments gives an empty effect list.
        class_1799 potion = new class_1799(class_1802.field_8574);
        potion.method_57379(class_9334.field_49651, new class_1844(Optional.empty(), Optional.empty(), List.of(effects)));
        return potion;
    }

    static class_2338 cauldron(class_1937 world, int x) {
        class_2338 pos = new class_2338(x, 64, 0);
        world.method_8501(pos, class_2246.field_10593.method_9564());
        return pos;
    }

    class_1269 click(class_1937 world, class_2338 pos, class_1799 held) {
        player.method_6122(class_1268.field_5808, held);
        // The invoker returns the first non-PASS listener result, or PASS.
        return UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, new class_3965(pos));
    }

    /** Pours count alike potions: each is taken. */
    void pour(class_2338 pos, int count, class_1293 effect) {
        for (int i = 0; i < count; i++) {
            class_1799 held = potion(effect);
            assertEquals(SUCCESS, click(world, pos, held));
            // A taken potion is counted down to zero, so the stack reads as empty.
            assertTrue(held.method_7960());
        }
    }

    List<String> drops() {
        // One string per spawned stack, in spawn order; earlier drops stay listed.
        return world.entities.stream().map(entity -> ExampleServer.describe(entity.method_6983())).toList();
    }

    void assertUntouched(class_1937 world, class_2338 pos, class_1799 held) {
        assertEquals(PASS, click(world, pos, held));
        assertEquals(1, held.method_7947());
    }

    @Test
    void fabricModJsonNamesEachEntrypoint() throws Exception {
        assertInstanceOf(ModInitializer.class, ExampleServer.entrypoints("main").get(0));
        assertInstanceOf(ClientModInitializer.class, ExampleServer.entrypoints("client").get(0));
        // The data generator entrypoint is also run, against the stub generator.
        assertInstanceOf(DataGeneratorEntrypoint.class, ExampleServer.entrypoints("fabric-datagen").get(0))
                .onInitializeDataGenerator(new FabricDataGenerator());
    }

    @Test
    void pourAndTakeBack() {
        class_2338 pos = cauldron(world, 1);
        pour(pos, 2, effect(SPEED, 1));
        // An empty hand takes both back: one drop per poured bottle, amplifier unchanged; the
        // cauldron is then empty, so the next click passes.
        assertEquals(SUCCESS, click(world, pos, class_1799.field_8037));
        assertEquals(List.of("'Зелье из котла': speed 1 (600 ticks)", "'Зелье из котла': speed 1 (600 ticks)"), drops());
        assertEquals(PASS, click(world, pos, class_1799.field_8037));

        // poured from the off hand: the off-hand potion is used up, not what the main hand holds
        class_1799 mainHand = new class_1799(new class_1792()), offHand = potion(effect(SPEED, 1));
        player.method_6122(class_1268.field_5808, mainHand);
        player.method_6122(class_1268.field_5810, offHand);
        assertEquals(SUCCESS, UseBlockCallback.EVENT.invoker().interact(player, world, class_1268.field_5810, new class_3965(pos)));
        assertEquals(List.of(1, 0), List.of(mainHand.method_7947(), offHand.method_7947()));
    }

    @Test
    void threeAlikeUpgrade() {
        class_2338 pos = cauldron(world, 2);
        class_1799 registered = new class_1799(class_1802.field_8574);
        registered.method_57379(class_9334.field_49651, new class_1844(
                Optional.of(class_6880.method_40223(new class_1842(effect(SPEED, 1)))), Optional.empty(), List.of()));
        // A registered potion's effect counts alike with custom speed-1 effects.
        assertEquals(SUCCESS, click(world, pos, registered));
        pour(pos, 2, effect(SPEED, 1));
        // The third alike potion upgrades at once, without a take-back click: one drop, amplifier
        // 1 + 1 = 2.
        assertEquals(List.of("'Улучшенное зелье': speed 2 (600 ticks)"), drops());
        assertEquals(PASS, click(world, pos, class_1799.field_8037));
    }

    @Test
    void upgradePastFourGivesThePotionsBack() {
        // Speed 4 would upgrade to 5, past the limit of 4, so all three come back unchanged.
        pour(cauldron(world, 3), 3, effect(SPEED, 4));
        assertEquals(List.of("'Зелье из котла': speed 4 (600 ticks)", "'Зелье из котла': speed 4 (600 ticks)",
                "'Зелье из котла': speed 4 (600 ticks)"), drops());
    }

    @Test
    void twoDifferentMix() {
        class_2338 pos = cauldron(world, 4);
        pour(pos, 1, effect(SPEED, 1));
        pour(pos, 1, effect(STRENGTH, 2));
        // Each effect drops one level, 1 to 0 and 2 to 1, and one mixed copy drops per poured
        // bottle.
        String mixed = "'Смешанное зелье': speed 0 (600 ticks), strength 1 (600 ticks)";
        assertEquals(List.of(mixed, mixed), drops());
    }

    @Test
    void mixBelowZeroGivesThePotionsBack() {
        class_2338 kept = cauldron(world, 5);
        // Speed 0 cannot go lower, so both come back as poured.
        pour(kept, 1, effect(SPEED, 0));
        pour(kept, 1, effect(REGENERATION, 1));
        assertEquals(List.of("'Зелье из котла': speed 0 (600 ticks)", "'Зелье из котла': regeneration 1 (600 ticks)"), drops());

        world.entities.clear();
        class_2338 poured = cauldron(world, 6);
        pour(poured, 1, effect(REGENERATION, 1));
        pour(poured, 1, effect(SPEED, 0));
        // In the other order they also come back unchanged, but with no custom name.
        assertEquals(List.of("'(no name)': regeneration 1 (600 ticks)", "'(no name)': speed 0 (600 ticks)"), drops());
    }

    @Test
    void passesWhatIsNotAPotionPouredIntoACauldron() {
        class_1937 client = new class_1937(true);
        assertUntouched(client, cauldron(client, 7), potion(effect(SPEED, 0)));
        // Position 8 was never set, so it reads as air, not a cauldron.
        assertUntouched(world, new class_2338(8, 64, 0), potion(effect(SPEED, 0)));
        class_2338 pos = cauldron(world, 9);
        assertUntouched(world, pos, new class_1799(new class_1792()));
        // A potion with an empty effect list is not taken either.
        assertUntouched(world, pos, potion());
    }

    @Test
    void cauldronInUseGivesOffParticles() {
        class_2338 pos = cauldron(world, 10);
        MinecraftServer server = new MinecraftServer(world);
        Runnable ticks = () -> {
            for (int tick = 0; tick < 200; tick++) {
                ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
            }
        };
        pour(pos, 1, effect(SPEED, 0));
        ticks.run();
        // A cauldron holding a potion spawns particles over 200 ticks.
        assertFalse(world.particles.isEmpty());

        click(world, pos, class_1799.field_8037);
        world.particles.clear();
        ticks.run();
        assertEquals(List.of(), world.particles);

        // a cauldron broken while in use: a new one at that spot starts empty
        pour(pos, 1, effect(SPEED, 0));
        // The ticks run while the spot is air, before a new cauldron is placed, so the fresh one
        // has nothing to give back.
        world.method_8501(pos, class_2246.field_10124.method_9564());
        ticks.run();
        cauldron(world, 10);
        assertEquals(PASS, click(world, pos, class_1799.field_8037));
    }

    @Test
    void handlerLevelRules() {
        for (int amplifier = 0; amplifier <= 4; amplifier++) {
            // Amplifiers 0 to 4 can mix; 5 and null cannot.
            assertTrue(PotionMixingHandler.canMix(effect(SPEED, amplifier)));
        }
        assertFalse(PotionMixingHandler.canMix(effect(SPEED, 5)));
        assertFalse(PotionMixingHandler.canMix(null));

        // Upgrading 3 gives 4 with duration and both flags kept; 4 and null give null.
        assertEquals(new class_1293(SPEED, 600, 4, true, false),
                PotionMixingHandler.upgradePotionLevel(new class_1293(SPEED, 600, 3, true, false)));
        assertNull(PotionMixingHandler.upgradePotionLevel(effect(SPEED, 4)));
        assertNull(PotionMixingHandler.upgradePotionLevel(null));
        // Lowering 1 gives 0; 0 and null give null.
        assertEquals(new class_1293(SPEED, 600, 0, true, false),
                PotionMixingHandler.lowerPotionLevel(new class_1293(SPEED, 600, 1, true, false)));
        assertNull(PotionMixingHandler.lowerPotionLevel(effect(SPEED, 0)));
        assertNull(PotionMixingHandler.lowerPotionLevel(null));
    }
}
