// Stand-in for the game's loader and dedicated server (Fabric Loader, Minecraft 1.21): it loads the mod
// through its fabric.mod.json, then lets a player right-click a cauldron, once per argument, and ticks the server.
package example;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.*;
import net.minecraft.server.MinecraftServer;

public class ExampleServer {
    /** The effects that the arguments can name. */
    static final Map<String, class_6880<class_1291>> EFFECTS = Map.of(
            "speed", class_1294.field_5904,
            "strength", class_1294.field_5910,
            "regeneration", class_1294.field_5924);

    /** Makes each entrypoint of this kind that fabric.mod.json names, as the loader does. */
    public static List<Object> entrypoints(String kind) throws Exception {
        try (Reader in = new InputStreamReader(
                ExampleServer.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            List<Object> made = new ArrayList<>();
            // A kind absent from fabric.mod.json gives a null array here and the loop fails, where
            // the real loader gives an empty list.
            for (JsonElement name : JsonParser.parseReader(in).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray(kind)) {
                // Each entry is read only as a class-name string; the real loader also accepts an
                // object with a value and an adapter, which getAsString rejects.
                made.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            }
            return made;
        }
    }

    public static void main(String[] args) throws Exception {
        for (Object entrypoint : entrypoints("main")) {
            ((ModInitializer) entrypoint).onInitialize();
        }
        class_3218 world = new class_3218();
        class_2338 pos = new class_2338(0, 64, 0);
        world.method_8501(pos, class_2246.field_10593.method_9564());
        class_1657 player = new class_1657();

        for (String arg : args) {
            player.method_6122(class_1268.field_5808, held(arg));
            class_1269 result = UseBlockCallback.EVENT.invoker()
                    .interact(player, world, class_1268.field_5808, new class_3965(pos));
            System.out.println(arg + ": " + (result == class_1269.field_5812 ? "SUCCESS" : "PASS")
                    + ", left in hand: " + player.method_6047().method_7947());
            System.out.println("  sounds: " + world.sounds.stream().map(class_3414::id).toList());
            printParticles(world);
            for (class_1542 entity : world.entities) {
                System.out.println("  dropped " + describe(entity.method_6983()));
            }
            world.sounds.clear();
            world.entities.clear();
        }

        MinecraftServer server = new MinecraftServer(world);
        // Only the end-of-tick event fires, back to back, where a real server also fires
        // start-of-tick events and paces its ticks in time.
        for (int tick = 0; tick < 200; tick++) {
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        }
        System.out.println("200 ticks:");
        printParticles(world);
    }

    /** What the player holds for one argument: empty, water, or EFFECT:AMPLIFIER joined by '+'. */
    static class_1799 held(String arg) {
        if (arg.equals("empty")) {
            return class_1799.field_8037;
        }
        List<class_1293> effects = new ArrayList<>();
        if (!arg.equals("water")) {
            for (String effect : arg.split("\\+")) {
                String[] parts = effect.split(":");
                class_6880<class_1291> type = EFFECTS.get(parts[0]);
                if (type == null || parts.length != 2) {
                    throw new IllegalArgumentException(arg + ": not empty, water or EFFECT:AMPLIFIER, EFFECT in " + EFFECTS.keySet());
                }
                effects.add(new class_1293(type, 3600, Integer.parseInt(parts[1]), false, true));
            }
        }
        class_1799 potion = new class_1799(class_1802.field_8574);
        potion.method_57379(class_9334.field_49651, new class_1844(Optional.empty(), Optional.empty(), effects));
        return potion;
    }

    /** A potion's custom name and its effects: 'Смешанное зелье': speed 0 (3600 ticks), strength 1 (3600 ticks) */
    public static String describe(class_1799 potion) {
        String name = Optional.ofNullable(potion.method_57824(class_9334.field_49631))
                .map(class_2561::getString).orElse("(no name)");
        return "'" + name + "': " + potion.method_57824(class_9334.field_49651).comp_2380().stream()
                .map(effect -> EFFECTS.entrySet().stream()
                        .filter(entry -> entry.getValue() == effect.method_5579()).findFirst().orElseThrow().getKey()
                        + " " + effect.method_5578() + " (" + effect.method_5584() + " ticks)")
                .collect(Collectors.joining(", "));
    }

    static void printParticles(class_3218 world) {
        Map<String, Long> counts = world.particles.stream()
                .collect(Collectors.groupingBy(class_2394::id, LinkedHashMap::new, Collectors.counting()));
        System.out.println("  particles: " + counts);
        world.particles.clear();
    }
}
