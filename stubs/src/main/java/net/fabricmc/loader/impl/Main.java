// Stand-in for Fabric Loader and the game (the host), the start: runs the mod's client
// entrypoints, opens its Mod Menu config screen, draws one frame of the local player's fishing
// line and of another player's, then closes the game. Run with this jar as the Java agent.
package net.fabricmc.loader.impl;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Path;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.FishingHookRenderer;
import net.minecraft.client.renderer.entity.state.FishingHookRenderState;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;

public class Main {
    public static void main(String[] args) throws Exception {
        JsonObject entrypoints = MixinAgent.modJson().getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
            System.out.println("Client entrypoint ran: " + name.getAsString());
        }
        Minecraft minecraft = Minecraft.getInstance();
        ModMenuApi modMenu = (ModMenuApi) create(entrypoints.getAsJsonArray("modmenu").get(0));
        minecraft.setScreen(modMenu.getModConfigScreenFactory().create(null));
        minecraft.screenshot(Path.of("screenshot.png"));
        System.out.println("Mod Menu screen (screenshot.png): "
                + minecraft.screen.children().stream().map(widget -> widget.getMessage().getString()).toList());
        for (Player player : List.of(new LocalPlayer(0, 2, 0), new Player(0, 2, 0))) {
            System.out.println(player.getClass().getSimpleName() + "'s line, vertex colours: "
                    + drawFishingLine(player).stream().map(color -> String.format("%08X", color)).toList());
        }
        minecraft.close();
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    /** Draws one frame of the line of a hook cast by player, and gives its vertex colours. */
    public static List<Integer> drawFishingLine(Player player) {
        FishingHookRenderer renderer = new FishingHookRenderer();
        FishingHookRenderState state = new FishingHookRenderState();
        renderer.extractRenderState(new FishingHook(player, 3, 0, 1), state, 1.0F);
        SubmitNodeCollector collector = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), collector);
        VertexConsumer buffer = new VertexConsumer();
        collector.draw(buffer);
        return buffer.colors;
    }
}
