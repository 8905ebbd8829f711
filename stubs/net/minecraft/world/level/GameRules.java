// Stand-in for Minecraft's GameRules (stubs/): rules registered before a level is made, with values per level.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.server.MinecraftServer;

public class GameRules {
    private static final Map<Key<?>, Type<?>> TYPES = new LinkedHashMap<>();
    private final Map<Key<?>, Value<?>> rules = new HashMap<>();

    public GameRules() {
        TYPES.forEach((key, type) -> rules.put(key, type.factory.get()));
    }

    /**
     * The category is ignored, and registering a name twice silently replaces its type, where
     * Minecraft throws on the duplicate.
     */
    public static <T extends Value<T>> Key<T> register(String name, Category category, Type<T> type) {
        Key<T> key = new Key<>(name);
        TYPES.put(key, type);
        return key;
    }

    @SuppressWarnings("unchecked")
    public <T extends Value<T>> T getRule(Key<T> key) {
        return (T) rules.get(key);
    }

    public int getInt(Key<IntegerValue> key) {
        return getRule(key).value;
    }

    public boolean getBoolean(Key<BooleanValue> key) {
        return getRule(key).value;
    }

    public record Key<T extends Value<T>>(String id) {
    }

    public enum Category { PLAYER }

    public static class Type<T extends Value<T>> {
        private final Supplier<T> factory;

        Type(Supplier<T> factory) {
            this.factory = factory;
        }
    }

    public abstract static class Value<T extends Value<T>> {
    }

    public static class IntegerValue extends Value<IntegerValue> {
        private int value;

        public static Type<IntegerValue> create(int value) {
            return new Type<>(() -> {
                IntegerValue rule = new IntegerValue();
                rule.value = value;
                return rule;
            });
        }

        /**
         * The server is ignored and no change callback runs, unlike Minecraft; the same holds for
         * the boolean setter.
         */
        public void set(int value, MinecraftServer server) {
            this.value = value;
        }
    }

    public static class BooleanValue extends Value<BooleanValue> {
        private boolean value;

        public static Type<BooleanValue> create(boolean value) {
            return new Type<>(() -> {
                BooleanValue rule = new BooleanValue();
                rule.value = value;
                return rule;
            });
        }

        public void set(boolean value, MinecraftServer server) {
            this.value = value;
        }
    }
}
