/*
 * Client entry point that holds the mod namespace and logger; client initialization does nothing.
 */
package dev.pelbebex.hsgfishingline;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HSGFishingLine implements ClientModInitializer {
	public static final String MOD_ID = "hsgfishingline";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitializeClient() {

	}

	/**
	 * Builds an identifier in the mod namespace, e.g. "line" becomes hsgfishingline:line.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
