// Stand-in for Minecraft 1.21.
package net.minecraft;

/** CauldronBlock: the empty cauldron. */
public class class_5546 extends class_2248 {
}
