/*
 * Draws a compass strip centred at the top of the HUD, registered once at client start to render
 * just before the chat layer. Each frame the render callback reads the local player's yaw, sizes
 * the bar from the scaled screen width, then paints in order a gradient background with clipped
 * corners, direction labels placed by their angle from the current yaw, a centre pointer, and the
 * numeric heading. Later draws cover earlier ones, so this order decides layering. All four steps
 * share the same bar bounds and constants.
 */
package ru.dranemex.compasshud.client;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;

public final class CompassHudClient implements ClientModInitializer {
    public static final String MOD_ID = "compasshud";

    private static final int BAR_WIDTH = 260;
    private static final int BAR_HEIGHT = 34;
    private static final int TOP_MARGIN = 10;
    private static final int EDGE_CUT = 12;
    /**
     * A label moves this many pixels per degree between its yaw and the player's, so a mark 45
     * degrees to the right sits round(105.75) = 106 px right of centre.
     */
    private static final float PIXELS_PER_DEGREE = 2.35f;
    private static final int MIN_LABEL_GAP = 22;

    /**
     * F3-style directions: N=180, NE=-135, E=-90, SE=-45,
     * S=0/360, SW=45, W=90, NW=135.
     */
    private static final DirectionMark[] MARKS = new DirectionMark[]{
            new DirectionMark("N", 180.0f, true),
            new DirectionMark("NE", -135.0f, false),
            new DirectionMark("E", -90.0f, true),
            new DirectionMark("SE", -45.0f, false),
            new DirectionMark("S", 0.0f, true),
            new DirectionMark("SW", 45.0f, false),
            new DirectionMark("W", 90.0f, true),
            new DirectionMark("NW", 135.0f, false)
    };

    @Override
    public void onInitializeClient() {
        HudElementRegistry.attachElementBefore(
                VanillaHudElements.CHAT,
                Identifier.fromNamespaceAndPath(MOD_ID, "compass"),
                CompassHudClient::renderCompass
        );
    }

    private static void renderCompass(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        Minecraft minecraft = Minecraft.getInstance();
        LocalPlayer player = minecraft.player;
        if (player == null) {
            return;
        }

        int screenWidth = minecraft.getWindow().getGuiScaledWidth();
        int centerX = screenWidth / 2;
        // The bar is at most 260 px wide and at least 150 px. On a 200 px screen, for example,
        // max(150, 176) = 176 and min(260, 176) = 176.
        int barWidth = Math.min(BAR_WIDTH, Math.max(150, screenWidth - 24));
        // Halving with integer division drops one pixel on odd widths. A width of 175 gives edges
        // at centre minus 87 and centre plus 87.
        int barX1 = centerX - barWidth / 2;
        int barY1 = TOP_MARGIN;
        int barX2 = centerX + barWidth / 2;
        int barY2 = barY1 + BAR_HEIGHT;

        // Wrapping into the -180 to 180 range puts the player's yaw in the same range as the mark
        // yaws.
        float yaw = Mth.wrapDegrees(player.getYRot());
        float degrees = f3Degrees(yaw);

        renderOctagonGradientBackground(graphics, barX1, barY1, barX2, barY2);
        renderDirectionMarks(graphics, minecraft, centerX, barX1, barX2, barY1, barY2, yaw);
        renderCenterPointer(graphics, centerX, barY1);
        renderDegrees(graphics, minecraft, centerX, barY2, degrees);
    }

    private static void renderOctagonGradientBackground(
            GuiGraphicsExtractor graphics,
            int x1,
            int y1,
            int x2,
            int y2
    ) {
        int height = y2 - y1;
        // The cut is capped at half the height so the top and bottom corner insets never overlap.
        // With the 34 px bar it stays at 12.
        int cut = Math.min(EDGE_CUT, height / 2);

        for (int row = 0; row < height; row++) {
            int inset;
            if (row < cut) {
                inset = cut - row;
            } else if (row >= height - cut) {
                // Bottom rows mirror the top ones. With height 34 and cut 12, row 22 is inset 1 px
                // and row 33 is inset 12 px, just as row 0 is inset 12 px.
                inset = row - (height - cut) + 1;
            } else {
                inset = 0;
            }

            // t runs from 0 at the top row to 1 at the bottom, so alpha fades from 168 to 86. The
            // height check avoids dividing by zero on a one-row bar.
            float t = height <= 1 ? 0.0f : (float) row / (height - 1);
            int alpha = Math.round(Mth.lerp(t, 168.0f, 86.0f));
            int color = (alpha << 24) | 0x16243a;
            graphics.fill(x1 + inset, y1 + row, x2 - inset, y1 + row + 1, color);
        }

        // A light line along the top and a dark line along the bottom cover only the flat span
        // between the clipped corners.
        graphics.fill(x1 + cut, y1, x2 - cut, y1 + 1, 0x55ffffff);
        graphics.fill(x1 + cut, y2 - 1, x2 - cut, y2, 0x26000000);
    }

    private static void renderDirectionMarks(
            GuiGraphicsExtractor graphics,
            Minecraft minecraft,
            int centerX,
            int barX1,
            int barX2,
            int barY1,
            int barY2,
            float yaw
    ) {
        List<VisibleMark> visible = new ArrayList<>();

        for (DirectionMark mark : MARKS) {
            // Wrapping keeps marks behind the player near plus or minus 180, far off the bar. With
            // yaw 170, N at 180 gives relative 10 and x = centre + 24.
            float relative = Mth.wrapDegrees(mark.yaw - yaw);
            int x = centerX + Math.round(relative * PIXELS_PER_DEGREE);
            int width = minecraft.font.width(mark.label);

            // A label must fit inside the flat region with a 4 px margin, or it is skipped.
            if (x - width / 2 < barX1 + EDGE_CUT + 4 || x + width / 2 > barX2 - EDGE_CUT - 4) {
                continue;
            }

            visible.add(new VisibleMark(mark, x, width));
        }

        // Sorting left to right lets one pass drop labels that crowd the previously drawn one. The
        // first label always passes because lastRight starts at the minimum int.
        visible.sort(Comparator.comparingInt(VisibleMark::x));

        int lastRight = Integer.MIN_VALUE;
        int textY = barY1 + 11;

        for (VisibleMark visibleMark : visible) {
            int labelLeft = visibleMark.x - visibleMark.textWidth / 2;
            int labelRight = visibleMark.x + visibleMark.textWidth / 2;

            if (labelLeft <= lastRight + MIN_LABEL_GAP) {
                continue;
            }

            lastRight = labelRight;
            // Intercardinal labels are drawn slightly translucent, cardinal ones fully opaque.
            int color = visibleMark.mark.cardinal ? 0xffffffff : 0xe8ffffff;
            drawOutlinedText(graphics, minecraft, visibleMark.mark.label, labelLeft, textY, color);
        }
    }

    private static void renderCenterPointer(GuiGraphicsExtractor graphics, int centerX, int barY1) {
        int y = barY1 + 3;

        // Three dark copies offset by one pixel are drawn first, and the white shape on top makes
        // them read as a shadow.
        drawPointerShape(graphics, centerX + 1, y + 1, 0xb0000000);
        drawPointerShape(graphics, centerX + 1, y, 0x78000000);
        drawPointerShape(graphics, centerX, y + 1, 0x78000000);
        drawPointerShape(graphics, centerX, y, 0xffffffff);
    }

    private static void drawPointerShape(GuiGraphicsExtractor graphics, int centerX, int y, int color) {
        // Four 2 px rows that are 9, 7, 5 and 3 px wide form a downward triangle centred on
        // centerX.
        graphics.fill(centerX - 4, y, centerX + 5, y + 2, color);
        graphics.fill(centerX - 3, y + 2, centerX + 4, y + 4, color);
        graphics.fill(centerX - 2, y + 4, centerX + 3, y + 6, color);
        graphics.fill(centerX - 1, y + 6, centerX + 2, y + 8, color);
    }

    private static void renderDegrees(GuiGraphicsExtractor graphics, Minecraft minecraft, int centerX, int barY2, float degrees) {
        String degreeText = String.format(Locale.ROOT, "%.1f°", degrees);
        int degreeWidth = minecraft.font.width(degreeText);
        // A dark copy one pixel right and down sits under the heading text in the bar's bottom 10
        // px.
        graphics.text(minecraft.font, degreeText, centerX - degreeWidth / 2 + 1, barY2 - 10 + 1, 0xaa000000, false);
        graphics.text(minecraft.font, degreeText, centerX - degreeWidth / 2, barY2 - 10, 0xefffffff, false);
    }

    private static void drawOutlinedText(
            GuiGraphicsExtractor graphics,
            Minecraft minecraft,
            String text,
            int x,
            int y,
            int color
    ) {
        // Manual dark outline drawn behind the label.
        graphics.text(minecraft.font, text, x + 1, y, 0x8a000000, false);
        graphics.text(minecraft.font, text, x, y + 1, 0x8a000000, false);
        graphics.text(minecraft.font, text, x + 1, y + 1, 0xb0000000, false);
        // The final pass also enables the font's own shadow.
        graphics.text(minecraft.font, text, x, y, color, true);
    }

    private static float f3Degrees(float minecraftYaw) {
        float value = Mth.wrapDegrees(minecraftYaw);
        // Headings within 0.05 of zero are snapped to 0 so one-decimal formatting shows "0.0°"
        // rather than "-0.0°".
        if (Math.abs(value) < 0.05f) {
            return 0.0f;
        }
        return value;
    }

    /**
     * The yaw uses the same convention as player rotation. The cardinal flag chooses the label
     * colour.
     */
    private record DirectionMark(String label, float yaw, boolean cardinal) {
    }

    /**
     * x is the label's centre pixel, and textWidth is used to find its edges for the spacing
     * check.
     */
    private record VisibleMark(DirectionMark mark, int x, int textWidth) {
    }
}
