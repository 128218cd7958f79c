// Stand-in for Forge's IEventBus
package net.minecraftforge.eventbus.api;

/**
 * Forge's interface also has addListener and unregister.
 */
public interface IEventBus {
    // An object: its non-static @SubscribeEvent methods; a Class: its static ones.
    void register(Object target);

    // Returns true when a listener canceled the event.
    boolean post(Event event);

    void start();
}
