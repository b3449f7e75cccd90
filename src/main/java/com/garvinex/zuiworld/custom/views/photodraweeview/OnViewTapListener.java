/*
 * Also called for taps on the photo when no photo tap listener is set.
 */
package com.garvinex.zuiworld.custom.views.photodraweeview;

import android.view.View;

/**
 * A tap on the view that no OnPhotoTapListener took, at x and y in pixels.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
