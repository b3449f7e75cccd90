/*
 * WheelView calls these in order for each drag: started on the first move, changed on every move,
 * finished on release.
 */
package com.garvinex.zuiworld.custom.views.wheel.views;

/**
 * Told when a scroll starts and ends, and on each move with the scroll offset in pixels from the
 * current item (negative towards the next item) and the item height.
 */
public interface OnWheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onChanged(WheelView wheel, int scrollingOffset, int itemHeight);

    void onScrollingFinished(WheelView wheel);
}
