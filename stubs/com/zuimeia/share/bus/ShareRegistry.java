package com.zuimeia.share.bus;

import com.squareup.otto.Bus;

/**
 * Stand-in for the maker's share event registry (com.zuimeia.share, no artifact): an Otto bus of
 * its own that carries the share library's events (SinaWeiboAuthEvent) to registered objects.
 */
public class ShareRegistry {
    private static final Bus BUS = new Bus();

    public static void register(Object subscriber) {
        BUS.register(subscriber);
    }

    public static void unregister(Object subscriber) {
        BUS.unregister(subscriber);
    }

    public static void post(Object event) {
        BUS.post(event);
    }
}
