// Stand-in for Minecraft's game window: its width in GUI-scaled pixels, set by the host.
package com.mojang.blaze3d.platform;

public final class Window {
    /**
     * Minecraft computes this from framebuffer width and GUI scale; here the host sets it.
     */
    private int guiScaledWidth;

    public int getGuiScaledWidth() {
        return guiScaledWidth;
    }

    public void setGuiScaledWidth(int guiScaledWidth) {
        this.guiScaledWidth = guiScaledWidth;
    }
}
