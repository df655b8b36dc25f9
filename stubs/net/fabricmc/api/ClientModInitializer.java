// Stand-in for Fabric Loader's client entrypoint type, which the real host provides.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
