/*
 * Glide listener that reaches into the pager's spring field. On a successful load it starts the
 * spring at -0.1 and lets it settle to 0, which SpringScrollListener turns into page movement.
 */
package com.garvinex.zuiworld.custom.views;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * On RhombusViewPager's first photo: once it shows, the pager nudges it sideways and springs back,
 * a hint that the photos can be swiped.
 */
public class PhotoLoadListener implements RequestListener<String, GlideDrawable> {
    private final RhombusViewPager pager;

    public PhotoLoadListener(RhombusViewPager pager) {
        this.pager = pager;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide's usual path.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        // Jumps the spring to -0.1 and sets 0 as the end, so the pages shift by -0.1 / maxOffset
        // and come back. Returning false still lets Glide set the drawable on the target.
        pager.spring.setCurrentValue(-0.1).setEndValue(0);
        return false;
    }
}
