// Stand-in for Minecraft's MutableComponent (stubs/): the stand-in shows no colours, so a style is dropped.
package net.minecraft.network.chat;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final Supplier<String> text;

    MutableComponent(Supplier<String> text) {
        this.text = text;
    }

    public MutableComponent withStyle(ChatFormatting format) {
        return this;
    }

    @Override
    public String getString() {
        return text.get();
    }
}
