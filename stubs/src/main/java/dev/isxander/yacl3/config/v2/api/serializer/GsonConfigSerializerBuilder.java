// Stand-in for YACL: writes a config's @SerialEntry fields to a JSON file with Gson and reads them
// back, leniently, so comments and other JSON5 leniencies load too.
package dev.isxander.yacl3.config.v2.api.serializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import dev.isxander.yacl3.config.v2.api.ConfigClassHandler;
import dev.isxander.yacl3.config.v2.api.SerialEntry;

import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

public class GsonConfigSerializerBuilder<T> {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private Path path;

    public static <T> GsonConfigSerializerBuilder<T> create(ConfigClassHandler<T> handler) {
        return new GsonConfigSerializerBuilder<>();
    }

    public GsonConfigSerializerBuilder<T> setPath(Path path) {
        this.path = path;
        return this;
    }

    /** The file is written as plain JSON, which JSON5 readers take as it is. */
    public GsonConfigSerializerBuilder<T> setJson5(boolean json5) {
        return this;
    }

    public GsonConfigSerializerBuilder<T> build() {
        return this;
    }

    public void save(T config) {
        JsonObject json = new JsonObject();
        try {
            for (Field field : config.getClass().getFields()) {
                if (field.isAnnotationPresent(SerialEntry.class)) {
                    json.add(field.getName(), GSON.toJsonTree(field.get(config), field.getGenericType()));
                }
            }
            Files.createDirectories(path.getParent());
            Files.writeString(path, GSON.toJson(json));
        } catch (Exception e) {
            System.getLogger("yacl").log(System.Logger.Level.ERROR, "Could not save config " + path, e);
        }
    }

    /** Keeps the defaults when the file is missing or does not parse. */
    public void load(T config) {
        if (!Files.exists(path)) {
            return;
        }
        try (Reader reader = Files.newBufferedReader(path)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            for (Field field : config.getClass().getFields()) {
                JsonElement value = json.get(field.getName());
                if (field.isAnnotationPresent(SerialEntry.class) && value != null) {
                    field.set(config, GSON.fromJson(value, field.getGenericType()));
                }
            }
        } catch (Exception e) {
            System.getLogger("yacl").log(System.Logger.Level.ERROR, "Could not load config " + path, e);
        }
    }
}
