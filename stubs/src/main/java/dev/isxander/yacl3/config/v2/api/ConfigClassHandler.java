// Stand-in for YACL: holds one instance of a config class and saves or loads it through its
// serializer.
package dev.isxander.yacl3.config.v2.api;

import dev.isxander.yacl3.config.v2.api.serializer.GsonConfigSerializerBuilder;

import java.util.function.Function;

import net.minecraft.resources.Identifier;

public class ConfigClassHandler<T> {
    private final T instance;
    private GsonConfigSerializerBuilder<T> serializer;

    private ConfigClassHandler(Class<T> configClass) throws ReflectiveOperationException {
        instance = configClass.getDeclaredConstructor().newInstance();
    }

    public static <T> Builder<T> createBuilder(Class<T> configClass) {
        return new Builder<>(configClass);
    }

    public T instance() {
        return instance;
    }

    public void load() {
        serializer.load(instance);
    }

    public void save() {
        serializer.save(instance);
    }

    public static class Builder<T> {
        private final Class<T> configClass;
        private Function<ConfigClassHandler<T>, GsonConfigSerializerBuilder<T>> serializer;

        private Builder(Class<T> configClass) {
            this.configClass = configClass;
        }

        /**
         * The id is ignored in this stub, unlike YACL, where the handler keeps it and returns it
         * from id().
         */
        public Builder<T> id(Identifier id) {
            return this;
        }

        public Builder<T> serializer(Function<ConfigClassHandler<T>, GsonConfigSerializerBuilder<T>> serializer) {
            this.serializer = serializer;
            return this;
        }

        public ConfigClassHandler<T> build() {
            try {
                ConfigClassHandler<T> handler = new ConfigClassHandler<>(configClass);
                handler.serializer = serializer.apply(handler);
                return handler;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
