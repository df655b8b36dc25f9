// Stand-in for Minecraft's GUI renderer: records each draw call, in order, as one line.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

public final class GuiGraphicsExtractor {
    private final List<String> lines = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {
        lines.add(String.format("fill %d %d %d %d #%08x", x1, y1, x2, y2, color));
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        lines.add(String.format("text \"%s\" %d %d #%08x %b", text, x, y, color, shadow));
    }

    public List<String> lines() {
        return lines;
    }
}
