// Stand-in for Minecraft 1.21.
package net.minecraft.server;

import java.util.List;
import net.minecraft.class_3218;

/** The server and its worlds. */
public class MinecraftServer {
    private final List<class_3218> worlds;

    public MinecraftServer(class_3218... worlds) {
        this.worlds = List.of(worlds);
    }

    /** getWorlds */
    public Iterable<class_3218> method_3738() {
        return worlds;
    }
}
