// Stand-in for Forge's SimpleChannel (stubs/): a sent message is encoded with its id into a buffer, and the
// single-player client decodes it and runs the handler.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private final Map<Integer, Message<?>> byId = new HashMap<>();
    private final Map<Class<?>, Integer> ids = new HashMap<>();

    private record Message<M>(BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public <M> void registerMessage(int id, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        byId.put(id, new Message<>(encoder, decoder, handler));
        ids.put(type, id);
    }

    /**
     * The target is ignored, and the handler runs at once on the sending thread, while Forge
     * delivers the packet to the target's side over the network.
     */
    @SuppressWarnings("unchecked")
    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        int id = ids.get(message.getClass());
        buf.writeInt(id);
        ((Message<M>) byId.get(id)).encoder().accept(message, buf);
        Message<Object> received = (Message<Object>) byId.get(buf.readInt());
        NetworkEvent.Context context = new NetworkEvent.Context();
        received.handler().accept(received.decoder().apply(buf), () -> context);
    }
}
