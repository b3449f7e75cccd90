/*
 * Looks up the settings screen's eight views by id in source and stores them in the activity's
 * fields. The switch, the cache text and the back button are cast to their field types, while the
 * five box views are stored as plain Views. findRequiredView fails if an id is missing from the
 * layout, and the quoted field name identifies which one in that failure. unbind clears all eight
 * fields so the activity stops holding the views.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.zuiworld.R;

public class AppSettingActivity$$ViewBinder<T extends AppSettingActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settingMessageSwh, "field 'mMessageSwh'");
    target.mMessageSwh = finder.castView(view, R.id.settingMessageSwh, "field 'mMessageSwh'");
    view = finder.findRequiredView(source, R.id.settingCleanCacheBox, "field 'mCleanCacheBox'");
    target.mCleanCacheBox = view;
    view = finder.findRequiredView(source, R.id.settingFeedbackBox, "field 'mFeedBackBox'");
    target.mFeedBackBox = view;
    view = finder.findRequiredView(source, R.id.settingShareBox, "field 'mShareToFriendBox'");
    target.mShareToFriendBox = view;
    view = finder.findRequiredView(source, R.id.aboutUsBox, "field 'mAboutUsBox'");
    target.mAboutUsBox = view;
    view = finder.findRequiredView(source, R.id.settingLogoutBox, "field 'mLogoutBox'");
    target.mLogoutBox = view;
    view = finder.findRequiredView(source, R.id.cacheNumTxt, "field 'mCacheNumTxt'");
    target.mCacheNumTxt = finder.castView(view, R.id.cacheNumTxt, "field 'mCacheNumTxt'");
    view = finder.findRequiredView(source, R.id.backBtn, "field 'mBackBtn'");
    target.mBackBtn = finder.castView(view, R.id.backBtn, "field 'mBackBtn'");
  }

  @Override public void unbind(T target) {
    target.mMessageSwh = null;
    target.mCleanCacheBox = null;
    target.mFeedBackBox = null;
    target.mShareToFriendBox = null;
    target.mAboutUsBox = null;
    target.mLogoutBox = null;
    target.mCacheNumTxt = null;
    target.mBackBtn = null;
  }
}
