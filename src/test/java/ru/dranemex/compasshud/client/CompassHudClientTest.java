/*
 * Checks the compass HUD through the recorded draw calls that ClientHost.frame returns, one
 * formatted line per fill or text call. The client entrypoints are loaded once for the class, so
 * every test shares the same static HUD registry. Each frame gets a new recorder, so no lines
 * carry over between calls.
 */
package ru.dranemex.compasshud.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import host.ClientHost;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CompassHudClientTest {
    @BeforeAll
    static void load() throws Exception {
        ClientHost.loadClientEntrypoints();
    }

    /**
     * The readout is drawn without shadow, so keeping shadowed text lines leaves only the compass
     * letters.
     */
    private static List<String> labels(List<String> lines) {
        return lines.stream().filter(line -> line.startsWith("text") && line.endsWith("true")).toList();
    }

    @Test
    void entrypointRegistersCompassBeforeChat() {
        // Chat starts the registry, and attaching before its index puts the compass first.
        assertEquals("[compasshud:compass, minecraft:chat]", HudElementRegistry.order().toString());
        assertFalse(ClientHost.frame(427, 0.0f).isEmpty());
    }

    @Test
    void facingNorthDrawsNearbyLabelsAndReadout() {
        List<String> lines = ClientHost.frame(427, 180.0f);
        assertEquals(List.of("text \"NW\" 101 21 #e8ffffff true", "text \"N\" 210 21 #ffffffff true",
                "text \"NE\" 313 21 #e8ffffff true"), labels(lines));
        // Yaw 180 wraps to -180. The 7 characters of "-180.0°" are 42 px wide, so x = 427/2 - 21 =
        // 192.
        assertEquals("text \"-180.0°\" 192 34 #efffffff false", lines.get(lines.size() - 1));
    }

    @Test
    void withoutPlayerNothingIsDrawn() {
        // The chat entry draws nothing, so with no player the frame is empty.
        assertEquals(List.of(), ClientHost.frame(427, null));
    }

    @Test
    void barWidthIsClampedBetween150And260() {
        // At 100 the bar takes the minimum of 150, centred on 50, so -25..125. At 1000 it takes
        // the maximum of 260, centred on 500, so 370..630.
        assertTrue(ClientHost.frame(100, 180.0f).stream().anyMatch(line -> line.startsWith("fill -25 22 125 23 ")));
        assertTrue(ClientHost.frame(1000, 180.0f).stream().anyMatch(line -> line.startsWith("fill 370 22 630 23 ")));
    }

    @Test
    void yawPastOneTurnDrawsAsItsWrappedHeading() {
        assertEquals(ClientHost.frame(427, 180.0f), ClientHost.frame(427, 180.0f + 360.0f * 100000));
    }

    @Test
    void headingNearZeroNeverReadsNegativeZero() {
        List<String> lines = ClientHost.frame(427, -0.04f);
        // -0.04 rounds to -0.0, which must print as 0.0. Its 24 px width gives x = 213 - 12 = 201.
        assertEquals("text \"0.0°\" 201 34 #efffffff false", lines.get(lines.size() - 1));
    }

    @Test
    void octagonRowsAreInsetAtBothEndsAndFadeDownward() {
        List<String> lines = ClientHost.frame(427, 180.0f);
        // The top colour byte, the alpha in ARGB, drops from a8 on the first row to 56 on a lower
        // one.
        assertEquals("fill 95 10 331 11 #a816243a", lines.get(0));
        assertEquals("fill 95 43 331 44 #5616243a", lines.get(33));
    }

    @Test
    void labelsReachingTheSlantedEndsAreDropped() {
        assertEquals(List.of("text \"NE\" 195 21 #e8ffffff true", "text \"E\" 304 21 #ffffffff true"),
                labels(ClientHost.frame(427, -130.0f)));
        assertEquals(List.of("text \"W\" 116 21 #ffffffff true", "text \"NW\" 219 21 #e8ffffff true"),
                labels(ClientHost.frame(427, 130.0f)));
    }
}
