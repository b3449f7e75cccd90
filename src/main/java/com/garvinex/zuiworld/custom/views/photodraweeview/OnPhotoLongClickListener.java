/*
 * PhotoDraweeView calls this from its gesture detector's long press and ignores the returned
 * value.
 */
package com.garvinex.zuiworld.custom.views.photodraweeview;

import android.view.MotionEvent;
import android.view.View;

/**
 * A long press on the view, with the press event (for its position).
 */
public interface OnPhotoLongClickListener {
    boolean onLongClick(View view, MotionEvent event);
}
