// Stand-in for Minecraft 1.21.
package net.minecraft;

/** Text. */
public record class_2561(String getString) {
    /** literal */
    public static class_2561 method_43470(String string) {
        return new class_2561(string);
    }
}
