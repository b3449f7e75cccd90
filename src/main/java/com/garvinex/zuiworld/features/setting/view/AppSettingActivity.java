/*
 * Settings screen that shows the avatar and cache size, and shows the logout row only while a user
 * is logged in. It also wires row clicks to cache clearing, feedback, sharing, about, store
 * rating, profile editing or login, and developer API-base switches. Login state and the stored
 * user come from SettingsPrefs. Cache size and clearing go through the SettingPresenter, which the
 * code reaches by casting getPresenter. The screen registers on the event bus in initViews and
 * unregisters in onDestroy. While registered it refreshes the avatar on LoginSuccessEvent, and a
 * confirmed logout posts LogoutEvent.
 */
package com.garvinex.zuiworld.features.setting.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.base.LoadingMvpActivity;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.bus.event.LoginSuccessEvent;
import com.garvinex.zuiworld.common.bus.event.LogoutEvent;
import com.garvinex.zuiworld.common.utils.AppStoreOpener;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.discover.view.GoodEvaluateTipsActivity;
import com.garvinex.zuiworld.features.setting.presenter.SettingPresenter;
import com.garvinex.zuiworld.features.setting.view.contract.UserSettingView;
import com.garvinex.zuiworld.features.user.model.UserModel;
import com.garvinex.zuiworld.features.user.view.EditUserInfoActivity;
import com.garvinex.zuiworld.features.user.view.LoginActivity;

/**
 * Implements UserSettingView so the presenter can push a loaded user into showUser.
 */
public class AppSettingActivity extends LoadingMvpActivity implements UserSettingView {

    @Bind(R.id.message_switch) Switch mMessageSwh;
    @Bind(R.id.clean_cache_box) View mCleanCacheBox;
    @Bind(R.id.feed_back_box) View mFeedBackBox;
    @Bind(R.id.share_to_friend_box) View mShareToFriendBox;
    @Bind(R.id.about_us_box) View mAboutUsBox;
    @Bind(R.id.good_evaluation_box) View mGodEvaluationBox;
    @Bind(R.id.login_out_box) View mLogoutBox;

    @Bind(R.id.user_info_box) View mUserInfoBox;
    @Bind(R.id.img_user_avatar) SimpleDraweeView mUserAvatarImg;

    @Bind(R.id.cache_num_txt) TextView mCacheNumTxt;

    /**
     * Developer area and its three rows, each of which stores a different API base URL.
     */
    @Bind(R.id.dev_box) ViewGroup mDevBox;
    @Bind(R.id.normal_api_box_box) ViewGroup mNormalApi;
    @Bind(R.id.pre_api_box_box) ViewGroup mPreApi;
    @Bind(R.id.test_api_box_box) ViewGroup mTestApi;

    /**
     * Delegates to createSettingPresenter so a subclass can supply its own SettingPresenter. The
     * casts in initViews, initData and the cache dialog depend on the result being a
     * SettingPresenter.
     */
    @Override
    protected BasePresenter createPresenter(Context ctx) {
        return createSettingPresenter(ctx);
    }

    @Override protected int getLayoutId() {
        return R.layout.app_setting_activity;
    }

    @Override protected void initViews() {
        // Paired with the unregister in onDestroy. onLoginSucc receives events only between these
        // two calls.
        BusHelper.register(this);
        ((SettingPresenter) getPresenter()).getCacheSize();
    }

    @Override protected void initData() {
        // The logout row is shown only when SettingsPrefs reports a logged-in user.
        if(SettingsPrefs.hasLoginUser()) {
            mLogoutBox.setVisibility(View.VISIBLE);
        } else {
            mLogoutBox.setVisibility(View.GONE);
        }
        // The presenter's cache size is shown as the text of the cache row.
        mCacheNumTxt.setText(((SettingPresenter) getPresenter()).getCacheSize());

        // The stored avatar URL is read only under the same login check.
        if(SettingsPrefs.hasLoginUser()) {
            mUserAvatarImg.setImageURI(SettingsPrefs.getUserInfo().getAvatarUrl());
        }
        // The developer area is hidden whenever initData runs.
        mDevBox.setVisibility(View.GONE);
    }

    @Override protected void initListeners() {
        mCleanCacheBox.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Each row handler records a named analytics event before it acts.
                EventUtils.logEvent("click_setting_clean_cache");
                showCleanCacheDialog();
            }
        });
        mFeedBackBox.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventUtils.logEvent("click_setting_feed_back");
                FeedbackAPI.openFeedbackActivity();
            }
        });

        mShareToFriendBox.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventUtils.logEvent("click_share_to_friend");
                // Builds a plain-text ACTION_SEND and wraps it in a chooser so the user picks the
                // app that receives it.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The share link fills the placeholder in the share_to_friend_content string.
                String text = getString(R.string.share_to_friend_content,
                        "http://www.app.example/app.html?utm_source=sys_share&utm_medium=android");
                // The text extra is attached only when the formatted string is non-empty.
                if(!TextUtils.isEmpty(text)) {
                    intent.putExtra(Intent.EXTRA_TEXT, text);
                }
                Intent sendChooser = Intent.createChooser(intent, getContext().getString(R.string.share_to));
                getContext().startActivity(sendChooser);
            }
        });

        mLogoutBox.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventUtils.logEvent("click_setting_login_out");
                showLogoutDialog();
            }
        });
        // The message switch has no action attached
        mMessageSwh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        mAboutUsBox.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventUtils.logEvent("click_setting_about_us");
                Intent intent = new Intent(getContext(), AboutUsActivity.class);
                startActivity(intent);
            }
        });
        mGodEvaluationBox.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                EventUtils.logEvent("click_setting_good_evaluate");
                AppStoreOpener.openAppStore(getContext());
                // Opens the tip screen 800 ms after the store is launched, posted on the
                // activity's handler. The tip screen is started with FLAG_ACTIVITY_NEW_TASK.
                getHandler().postDelayed(new Runnable() {
                    @Override public void run() {
                        Intent intent = new Intent(getContext(), GoodEvaluateTipsActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(intent);
                    }
                }, 800);
            }
        });
        mUserInfoBox.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // A logged-in user goes to profile editing with request code 22. Anyone else goes
                // to login through navigateToLogin with no extras, which uses request code 21.
                if(SettingsPrefs.hasLoginUser()) {
                    EventUtils.logEvent("click_setting_edit_userinfo");
                    Intent intent = new Intent(getContext(), EditUserInfoActivity.class);
                    startActivityForResult(intent, 22);
                    EventUtils.logEvent("click_mine_edit");
                } else {
                    navigateToLogin(null);
                }
            }
        });

        // Developer switches: store the chosen API base URL and restart the process
        mNormalApi.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                // Each developer row writes its base URL and then ends the process at once with
                // exit status -1. The three handlers differ only in the URL they store.
                SettingsPrefs.setApiBaseUrl("http://www.app.example/");
                System.exit(-1);
            }
        });
        mTestApi.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                SettingsPrefs.setApiBaseUrl("http://test.app.example/");
                System.exit(-1);
            }
        });
        mPreApi.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                SettingsPrefs.setApiBaseUrl("http://pre.app.example/");
                System.exit(-1);
            }
        });
    }

    @Override protected String getTitleText() {
        return getString(R.string.setting);
    }

    /**
     * Default factory behind createPresenter. Override it to supply a different SettingPresenter.
     */
    protected SettingPresenter createSettingPresenter(Context ctx) {
        return new SettingPresenter(ctx);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown so no further bus events reach this screen.
        BusHelper.unregister(this);
    }

    /**
     * Asks for confirmation before logging out. Cancel has a null listener, so it only dismisses
     * the dialog.
     */
    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.are_you_sure_logout));
        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                EventUtils.logEvent("click_login_out");
                // The push alias is built as "USER:" plus the stored uid. This call must stay
                // before clearLoginUserInfo, which clears the stored login user.
                com.xiaomi.mipush.sdk.MiPushClient.unsetAlias(getContext(),
                        "USER:" + SettingsPrefs.getUserInfo().getUid()
                        , null);
                SettingsPrefs.clearLoginUserInfo();
                // LogoutEvent tells other subscribers about the logout. This screen updates itself
                // directly: it hides the logout row, clears the avatar with an empty URI and signs
                // off the analytics profile.
                BusHelper.getBus().post(new LogoutEvent());
                mLogoutBox.setVisibility(View.GONE);
                mUserAvatarImg.setImageURI("");
                MobclickAgent.onProfileSignOff();
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.show();
    }

    private void showCleanCacheDialog() {
        // Confirmation dialog with the question as its title and an empty message.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.are_you_sure_clean_cache));
        builder.setMessage("");

        builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
                ((SettingPresenter) getPresenter()).clearCache();
                mCacheNumTxt.setText(getString(R.string.none_cache));
            }
        });
        builder.setNegativeButton(getString(R.string.cancel), null);
        builder.show();
    }

    /**
     * Bus callback, live only while registered. It reloads the avatar from the user now stored in
     * SettingsPrefs.
     */
    @Subscribe public void onLoginSucc(LoginSuccessEvent event) {
        mUserAvatarImg.setImageURI(SettingsPrefs.getUserInfo().getAvatarUrl());
    }

    @Override public void showUser(UserModel user) {
        // Shows the avatar of the user the presenter supplies.
        mUserAvatarImg.setImageURI(user.getAvatarUrl());
    }

    /**
     * The extras in args are copied into the login intent only when args is non-null. The activity
     * is always started with request code 21.
     */
    public void navigateToLogin(Bundle args) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        if(args != null) {
            intent.putExtras(args);
        }
        startActivityForResult(intent, 21);
    }
}
