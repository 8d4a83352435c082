// Stand-in for Fabric API.
package net.fabricmc.fabric.api.datagen.v1;

public class FabricDataGenerator {
    public Pack createPack() {
        return new Pack();
    }

    /** A pack that data providers are added to; the mod adds none. */
    public final class Pack {
    }
}
