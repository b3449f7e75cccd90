/*
 * Empty event class; subscribers react to its type alone.
 */
package com.garvinex.zuiworld.common.event.events;

public class PagerScrollEvent {
}
