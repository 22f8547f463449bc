// Stand-in for Mod Menu: the entrypoint through which a mod hands over its config screen.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
