// Stand-in for Minecraft's FriendlyByteBuf (stubs/), over a Netty buffer.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

/**
 * Wraps the Netty buffer rather than extending ByteBuf, as Minecraft's class does.
 */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public void writeBoolean(boolean value) {
        source.writeBoolean(value);
    }

    public void writeInt(int value) {
        source.writeInt(value);
    }

    public void writeLong(long value) {
        source.writeLong(value);
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public int readInt() {
        return source.readInt();
    }

    public long readLong() {
        return source.readLong();
    }
}
