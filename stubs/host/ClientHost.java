// Example host: does the part of Fabric Loader and the Minecraft client that can't be had here.
// It creates the client entrypoints that fabric.mod.json names, sets the window width and the
// player, draws one HUD frame on the recording renderer and prints each draw call.
// Usage: WIDTH [YAW]; without YAW there is no player, as with no world loaded.
package host;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;

public final class ClientHost {
    public static void main(String[] args) throws Exception {
        loadClientEntrypoints();
        frame(Integer.parseInt(args[0]), args.length > 1 ? Float.valueOf(args[1]) : null).forEach(System.out::println);
    }

    public static void loadClientEntrypoints() throws Exception {
        try (Reader reader = new InputStreamReader(
                ClientHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            // Only string entries are read here; Fabric Loader also accepts objects with an
            // adapter and a value.
            for (JsonElement entrypoint : JsonParser.parseReader(reader).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                Class<?> type = Class.forName(entrypoint.getAsString());
                ((ClientModInitializer) type.getDeclaredConstructor().newInstance()).onInitializeClient();
            }
        }
    }

    /** Draws one HUD frame on a window WIDTH GUI pixels wide, with a player at YAW or none for null. */
    public static List<String> frame(int width, Float yaw) {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.getWindow().setGuiScaledWidth(width);
        minecraft.player = null;
        if (yaw != null) {
            minecraft.player = new LocalPlayer();
            minecraft.player.setYRot(yaw);
        }
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        HudElementRegistry.render(graphics, new DeltaTracker());
        return graphics.lines();
    }
}
