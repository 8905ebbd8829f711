// Stand-in for Minecraft's Component (stubs/): chat text, translated through the loaded mods' en_us.json.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(() -> text);
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(() -> String.format(Language.getInstance().getOrDefault(key), args));
    }
}
