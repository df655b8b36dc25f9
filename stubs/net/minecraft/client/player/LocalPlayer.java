// Stand-in for Minecraft's client-side player: its yaw in degrees, unwrapped.
package net.minecraft.client.player;

public final class LocalPlayer {
    private float yRot;

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }
}
