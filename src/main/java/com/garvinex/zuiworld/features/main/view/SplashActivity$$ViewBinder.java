/*
 * Binds SplashActivity's five views by id: the web view stub, the background image, the ad image,
 * the skip text and the ad frame. unbind sets every one of them back to null.
 */
package com.garvinex.zuiworld.features.main.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when an id is missing, so each
        // of these five ids must exist in the bound layout. Each view is then cast to its field's
        // type.
        view = finder.findRequiredView(source, R.id.stub_web_view, "field 'mViewStub'");
        target.mViewStub = finder.castView(view, R.id.stub_web_view, "field 'mViewStub'");
        view = finder.findRequiredView(source, R.id.splash_bg_iv, "field 'mSplashBgIv'");
        target.mSplashBgIv = finder.castView(view, R.id.splash_bg_iv, "field 'mSplashBgIv'");
        view = finder.findRequiredView(source, R.id.ad_splash_sdv, "field 'mAdSplashSdv'");
        target.mAdSplashSdv = finder.castView(view, R.id.ad_splash_sdv, "field 'mAdSplashSdv'");
        view = finder.findRequiredView(source, R.id.splash_ad_past_tv, "field 'mSplashAdPastTv'");
        target.mSplashAdPastTv = finder.castView(view, R.id.splash_ad_past_tv, "field 'mSplashAdPastTv'");
        view = finder.findRequiredView(source, R.id.ad_splash_fl, "field 'mAdSplashFl'");
        target.mAdSplashFl = finder.castView(view, R.id.ad_splash_fl, "field 'mAdSplashFl'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references after unbind lets the views be released with the activity.
        target.mViewStub = null;
        target.mSplashBgIv = null;
        target.mAdSplashSdv = null;
        target.mSplashAdPastTv = null;
        target.mAdSplashFl = null;
    }
}
