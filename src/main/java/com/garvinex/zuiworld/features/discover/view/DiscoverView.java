/*
 * Declares one hook that a discover screen receives with a visibility flag for page-view tracking.
 */
package com.garvinex.zuiworld.features.discover.view;

public interface DiscoverView {

    void setPvTracking(boolean isVisibleToUser);
}
