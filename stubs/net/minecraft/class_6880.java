// Stand-in for Minecraft 1.21.
package net.minecraft;

/** RegistryEntry; comp_349 is value. */
public record class_6880<T>(T comp_349) {
    /** of */
    public static <T> class_6880<T> method_40223(T value) {
        return new class_6880<>(value);
    }
}
