/*
 * A Rebound listener that reads and writes RhombusViewPager fields directly: maxOffset, triangles,
 * state and currentIndex. Updates move every page by the same shift. A rest after a page has left
 * to a side moves the index and reloads the images.
 */
package com.garvinex.zuiworld.custom.views;

import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

/**
 * Moves RhombusViewPager's pages with its spring (the spring's value over maxOffset is the shift in
 * pages), and when a page that left to a side comes to rest, makes the next or previous photo
 * current.
 */
public class SpringScrollListener extends SimpleSpringListener {
    private final RhombusViewPager pager;

    public SpringScrollListener(RhombusViewPager pager) {
        this.pager = pager;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // Turns the spring value into pages; a maxOffset of 0 gives 0 instead of dividing by zero.
        // A value of -maxOffset gives -1, moving every triangle one width left.
        float shift = pager.maxOffset == 0 ? 0 : (float) (spring.getCurrentValue() / pager.maxOffset);
        for (TriangleImageView triangle : pager.triangles) {
            triangle.setScrollOffset(shift);
        }
    }

    @Override
    public void onSpringAtRest(Spring spring) {
        PageState state = pager.state;
        // The state is read first and then reset, so every rest ends at ORIGIN.
        pager.state = PageState.ORIGIN;
        if (state == PageState.OUT_LEFT || state == PageState.OUT_RIGHT) {
            // A page that left to the left brings the next photo, giving +1; one that left to the
            // right gives -1.
            pager.currentIndex += state == PageState.OUT_LEFT ? 1 : -1;
            pager.updateImages();
            // Once updateImages has reloaded the slots, the value goes back to 0, so the pages sit
            // in their own slots with no shift.
            spring.setCurrentValue(0);
        }
    }
}
