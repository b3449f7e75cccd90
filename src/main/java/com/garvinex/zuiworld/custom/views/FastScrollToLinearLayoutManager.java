/*
 * Linear layout manager whose smooth scrolling uses a fixed, short duration.
 * smoothScrollToPosition starts a FastSmoothScroller, which returns 90 ms for any scroll distance
 * and asks the outer manager for the scroll direction.
 */
package com.garvinex.zuiworld.custom.views;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

import com.dodola.rocoo.Hack;

public class FastScrollToLinearLayoutManager extends LinearLayoutManager {

    public FastScrollToLinearLayoutManager(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new FastSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);

    }

    private class FastSmoothScroller extends LinearSmoothScroller {

        public FastSmoothScroller(Context context) {
            super(context);
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        protected int calculateTimeForScrolling(int dx) {
            // The same time is returned for every dx, so a long jump finishes about as fast as a
            // short one.
            return 90;
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            // The outer LinearLayoutManager works out the direction from its orientation and the
            // target position.
            return FastScrollToLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }
    }
}
