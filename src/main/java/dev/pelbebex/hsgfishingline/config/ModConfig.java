/*
 * Binds the mod's settings to a config handler that stores them as JSON5 in the loader's config
 * directory. It loads them once when the class is initialised and saves them on request.
 */
package dev.pelbebex.hsgfishingline.config;

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.SerialEntry;
import dev.isxander.yacl3.config.v2.api.serializer.GsonConfigSerializerBuilder;
import dev.pelbebex.hsgfishingline.HSGFishingLine;

import net.fabricmc.loader.api.FabricLoader;

public class ModConfig {
    private static final ConfigClassHandler<ModConfig> HOLDER = ConfigClassHandler
            .createBuilder(ModConfig.class)
            .id(HSGFishingLine.id("main"))
            .serializer(config -> GsonConfigSerializerBuilder
                    .create(config)
                    .setPath(FabricLoader.getInstance()
                            .getConfigDir()
                            .resolve("hsgfishingline.json5"))
                    .setJson5(true)
                    .build()
            )
            .build();

    /**
     * @return 模组配置的静态实例
     */
    public static ModConfig getInstance() {
        return HOLDER.instance();
    }

    /**
     * 保存配置
     */
    public static void save() {
        HOLDER.save();
    }

    /**
     * 预加载
     */
    static {
        // Runs at class initialisation, so the first getInstance call already sees the values read
        // from disk.
        HOLDER.load();
    }

    /**
     * The only field marked for serialisation; its nested entries and frames are written through
     * it.
     */
    @SerialEntry public CfgFishingLine cfgFishingLine = new CfgFishingLine();
}
