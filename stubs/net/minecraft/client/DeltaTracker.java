// Stand-in for Minecraft's frame timing, handed to each HUD element.
package net.minecraft.client;

/**
 * Empty class here; Minecraft's DeltaTracker is an interface giving tick progress.
 */
public class DeltaTracker {
}
