/*
 * Called on a confirmed single tap, so never for either tap of a double tap.
 */
package com.garvinex.zuiworld.custom.views.photodraweeview;

import android.view.View;

/**
 * A tap on the photo itself, at x and y as fractions (0 to 1) of the photo's width and height.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(View view, float x, float y);
}
