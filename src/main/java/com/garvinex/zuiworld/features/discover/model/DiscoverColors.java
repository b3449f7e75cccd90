/*
 * Twelve packed int values shared through a public, non-final static array.
 */
package com.garvinex.zuiworld.features.discover.model;

public class DiscoverColors {

    public static int[] PALETTE = new int[] {
            -14209690, -15247496, -15959961, -13863874, -10654168, -7830732,
            -10931587, -8247207, -5557185, -4700877, -5022932, -5339075,
    };
}
