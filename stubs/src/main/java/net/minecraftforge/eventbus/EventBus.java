// Stand-in for Forge's EventBus
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Object target, Method method) {
    }

    private final List<Listener> listeners = new ArrayList<>();

    @Override
    public synchronized void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> type = isClass ? (Class<?>) target : target.getClass();
        for (Method method : type.getMethods()) {
            SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
            if (subscribe == null || Modifier.isStatic(method.getModifiers()) != isClass) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent but does not take one Event");
            }
            method.setAccessible(true);
            listeners.add(new Listener(subscribe.priority(), subscribe.receiveCanceled(), params[0], isClass ? null : target, method));
        }
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(listeners);
        }
        try {
            for (EventPriority priority : EventPriority.values()) {
                for (Listener listener : snapshot) {
                    if (listener.priority() == priority && listener.type().isInstance(event)
                            && (!event.isCanceled() || listener.receiveCanceled())) {
                        event.setPhase(priority);
                        invoke(listener, event);
                    }
                }
            }
        } finally {
            event.setPhase(null);
        }
        return event.isCanceled();
    }

    /**
     * Forge's bus passes a listener's exception to its exception handler and rethrows it
     * unchanged; here no handler runs, and a checked cause comes back wrapped in a
     * RuntimeException.
     */
    private static void invoke(Listener listener, Event event) {
        try {
            listener.method().invoke(listener.target(), event);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) {
                throw r;
            }
            if (e.getCause() instanceof Error err) {
                throw err;
            }
            throw new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void start() {
        // The stand-in's buses deliver events from the start.
    }
}
