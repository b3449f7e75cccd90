/*
 * Binds the settings screen's views to the fields of an AppSettingActivity and clears them again.
 * bind looks up each view by resource id inside source through the ButterKnife Finder.
 * findRequiredView fails with an error naming the field if the id is absent, and castView narrows
 * the result to the field's declared type. unbind nulls the same fourteen fields, so the two
 * methods must list the same fields.
 */
package com.garvinex.zuiworld.features.setting.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

/**
 * The type parameter lets one binder fill an AppSettingActivity or any subclass. It writes the
 * fields directly, so in the activity they must stay non-private.
 */
public class AppSettingActivity$$ViewBinder<T extends com.garvinex.zuiworld.features.setting.view.AppSettingActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The quoted strings only describe the field in the failure message for a missing view. They
     * have no effect when the view is found.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The local view is reused as scratch for every field whose type is narrower than View,
        // here a Switch.
        view = finder.findRequiredView(source, R.id.message_switch, "field 'mMessageSwh'");
        target.mMessageSwh = finder.castView(view, R.id.message_switch, "field 'mMessageSwh'");
        // Fields declared as plain View need no cast, so the found view is assigned straight away.
        target.mCleanCacheBox = finder.findRequiredView(source, R.id.clean_cache_box, "field 'mCleanCacheBox'");
        target.mFeedBackBox = finder.findRequiredView(source, R.id.feed_back_box, "field 'mFeedBackBox'");
        target.mShareToFriendBox = finder.findRequiredView(source, R.id.share_to_friend_box, "field 'mShareToFriendBox'");
        target.mAboutUsBox = finder.findRequiredView(source, R.id.about_us_box, "field 'mAboutUsBox'");
        target.mGodEvaluationBox = finder.findRequiredView(source, R.id.good_evaluation_box, "field 'mGodEvaluationBox'");
        target.mLogoutBox = finder.findRequiredView(source, R.id.login_out_box, "field 'mLogoutBox'");
        target.mUserInfoBox = finder.findRequiredView(source, R.id.user_info_box, "field 'mUserInfoBox'");
        view = finder.findRequiredView(source, R.id.img_user_avatar, "field 'mUserAvatarImg'");
        target.mUserAvatarImg = finder.castView(view, R.id.img_user_avatar, "field 'mUserAvatarImg'");
        view = finder.findRequiredView(source, R.id.cache_num_txt, "field 'mCacheNumTxt'");
        target.mCacheNumTxt = finder.castView(view, R.id.cache_num_txt, "field 'mCacheNumTxt'");
        view = finder.findRequiredView(source, R.id.dev_box, "field 'mDevBox'");
        target.mDevBox = finder.castView(view, R.id.dev_box, "field 'mDevBox'");
        view = finder.findRequiredView(source, R.id.normal_api_box_box, "field 'mNormalApi'");
        target.mNormalApi = finder.castView(view, R.id.normal_api_box_box, "field 'mNormalApi'");
        view = finder.findRequiredView(source, R.id.pre_api_box_box, "field 'mPreApi'");
        target.mPreApi = finder.castView(view, R.id.pre_api_box_box, "field 'mPreApi'");
        view = finder.findRequiredView(source, R.id.test_api_box_box, "field 'mTestApi'");
        target.mTestApi = finder.castView(view, R.id.test_api_box_box, "field 'mTestApi'");
    }

    /**
     * Releases every view reference taken in bind so the target no longer holds views after
     * teardown. A field added to bind must also be added here.
     */
    @Override public void unbind(T target) {
        target.mMessageSwh = null;
        target.mCleanCacheBox = null;
        target.mFeedBackBox = null;
        target.mShareToFriendBox = null;
        target.mAboutUsBox = null;
        target.mGodEvaluationBox = null;
        target.mLogoutBox = null;
        target.mUserInfoBox = null;
        target.mUserAvatarImg = null;
        target.mCacheNumTxt = null;
        target.mDevBox = null;
        target.mNormalApi = null;
        target.mPreApi = null;
        target.mTestApi = null;
    }
}
