// Stand-in for ByteDance's message bus (com.ss.android.messagebus): hands posted events to the registered subscribers.
package com.ss.android.messagebus;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BusProvider {
    private static final List<Object> SUBSCRIBERS = new CopyOnWriteArrayList<>();

    private BusProvider() {
    }

    public static void register(Object subscriber) {
        if (subscriber != null && !SUBSCRIBERS.contains(subscriber)) {
            SUBSCRIBERS.add(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        SUBSCRIBERS.remove(subscriber);
    }

    /** Calls each subscriber's public one-argument methods that take the event's type. */
    public static void post(Object event) {
        if (event == null) {
            return;
        }
        for (Object subscriber : SUBSCRIBERS) {
            for (Method m : subscriber.getClass().getMethods()) {
                Class<?>[] types = m.getParameterTypes();
                if (types.length == 1 && types[0] != Object.class && types[0].isInstance(event)) {
                    try {
                        m.invoke(subscriber, event);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
