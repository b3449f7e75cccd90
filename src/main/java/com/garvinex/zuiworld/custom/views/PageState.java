/*
 * Read from RhombusViewPager.state and reset to ORIGIN by SpringScrollListener whenever the spring
 * rests.
 */
package com.garvinex.zuiworld.custom.views;

/**
 * Where RhombusViewPager's current page is going: resting, springing back, or leaving to a side.
 */
public enum PageState {
    ORIGIN, MOVING, OUT_LEFT, OUT_RIGHT
}
