// Stand-in for Minecraft 1.21.
package net.minecraft;

/** StatusEffectInstance; accessors getEffectType, getDuration, getAmplifier, isAmbient, shouldShowParticles. */
public record class_1293(class_6880<class_1291> method_5579, int method_5584, int method_5578,
                         boolean method_5591, boolean method_5581) {
}
