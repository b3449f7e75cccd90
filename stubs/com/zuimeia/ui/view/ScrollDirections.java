package com.zuimeia.ui.view;

/**
 * Stand-in for the maker's scroll-direction types (com.zuimeia.ui, no artifact).
 */
public class ScrollDirections {

    public enum ScrollDirection {
        UP, DOWN
    }

    public interface OnScrollDirectionChangedListener {
        void onScrollDirectionChanged(ScrollDirection scrollDirection);
    }
}
