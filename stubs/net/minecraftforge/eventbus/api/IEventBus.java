// Stand-in for Forge's IEventBus (stubs/).
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** Registers the static @SubscribeEvent methods of a class. */
    void register(Object target);

    <T extends Event> void addListener(Class<T> type, Consumer<T> listener);

    /** Calls every listener of the event's type; true when a listener cancelled it. */
    boolean post(Event event);
}
