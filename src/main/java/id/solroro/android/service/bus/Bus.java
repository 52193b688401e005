/*
 * Forwards to EventBus.getDefault(), so every caller shares one process-wide bus. A subscriber
 * must register before it receives posts, and should unregister when it goes away.
 */
package id.solroro.android.service.bus;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's event bus: EventBus's default bus.
 */
public class Bus {
    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
