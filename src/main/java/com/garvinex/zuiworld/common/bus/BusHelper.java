/*
 * Keeps one Otto Bus, created when the class loads, and routes register, unregister and post
 * through it, so every caller shares the same subscribers.
 */
package com.garvinex.zuiworld.common.bus;

import com.dodola.rocoo.Hack;
import com.squareup.otto.Bus;

public class BusHelper {
    private static final Bus bus = new Bus();

    static {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static Bus getBus() {
        return bus;
    }

    public static void register(Object subscriber) {
        // Exceptions from registering are swallowed, so a failed register leaves the caller
        // silently unsubscribed.
        try {
            bus.register(subscriber);
        } catch (Exception e) {
        }
    }

    public static void unregister(Object subscriber) {
        try {
            bus.unregister(subscriber);
        } catch (Exception e) {
        }
    }

    public static void post(Object event) {
        bus.post(event);
    }
}
