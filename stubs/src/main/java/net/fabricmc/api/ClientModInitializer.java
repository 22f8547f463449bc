// Stand-in for Fabric Loader (the host): the client entrypoint a mod's fabric.mod.json names.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
