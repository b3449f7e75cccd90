/*
 * Settings screen built on BaseActivity2's hooks. createPresenter supplies an AppSettingPresenter,
 * and getLayoutId names the layout whose views fill the @Bind fields. loadData and updateView
 * query the presenter for the cache size, and updateView also shows or hides the logout row.
 * bindListeners gives every box, the switch and the back button a listener object holding this
 * activity. showClearCacheDialog and showLogoutDialog build confirmation dialogs whose confirm
 * buttons go to listeners that also hold this activity.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.activity.BaseActivity2;
import com.garvinex.zuiworld.base.presenter.BasePresenter;
import com.garvinex.zuiworld.common.utils.LoginManager;
import com.garvinex.zuiworld.features.mine.presenter.AppSettingPresenter;

public class AppSettingActivity extends BaseActivity2 implements AppSettingView {
    @Bind(R.id.settingMessageSwh)
    Switch mMessageSwh;
    @Bind(R.id.settingCleanCacheBox)
    View mCleanCacheBox;
    @Bind(R.id.settingFeedbackBox)
    View mFeedBackBox;
    @Bind(R.id.settingShareBox)
    View mShareToFriendBox;
    @Bind(R.id.aboutUsBox)
    View mAboutUsBox;
    @Bind(R.id.settingLogoutBox)
    View mLogoutBox;
    @Bind(R.id.cacheNumTxt)
    TextView mCacheNumTxt;
    @Bind(R.id.backBtn)
    ImageButton mBackBtn;

    @Override
    protected BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    /**
     * Returns the concrete presenter type; loadData and updateView cast getPresenter() to
     * AppSettingPresenter, so any override must return that class or a subclass.
     */
    protected AppSettingPresenter newPresenter(Context context) {
        return new AppSettingPresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.settings_layout;
    }

    @Override
    protected void loadData() {
       ( (AppSettingPresenter) getPresenter()).getCacheSize();
    }

    @Override
    protected void updateView() {
        // Login state is read on every updateView, so the logout row follows the current session
        // each time the view is refreshed.
        if (LoginManager.isLoggedIn()) {
            mLogoutBox.setVisibility(View.VISIBLE);
        } else {
            mLogoutBox.setVisibility(View.GONE);
        }

        mCacheNumTxt.setText(((AppSettingPresenter) getPresenter()).getCacheSize());
    }

    @Override
    protected void bindListeners() {
        mCleanCacheBox.setOnClickListener(new CleanCacheListener(this));
        mFeedBackBox.setOnClickListener(new FeedBackListener(this));
        mShareToFriendBox.setOnClickListener(new ShareListener(this));
        mLogoutBox.setOnClickListener(new LogoutListener(this));
        mMessageSwh.setOnCheckedChangeListener(new MessageCheckedListener(this));
        mBackBtn.setOnClickListener(new BackListener(this));
        mAboutUsBox.setOnClickListener(new AboutUsListener(this));
    }

    final void showClearCacheDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.clean_cache_info));
        builder.setMessage("");

        builder.setPositiveButton(getString(R.string.confirm), new ClearCacheConfirmListener(this));
        // A null listener on the cancel button means cancel only dismisses the dialog.
        builder.setNegativeButton(getString(R.string.cancel), null);

        builder.show();
    }

    final void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getString(R.string.login_out_info));
        // The dialog carries only the title string; the message is left empty.
        builder.setMessage("");

        builder.setPositiveButton(getString(R.string.confirm), new LogoutConfirmListener(this));
        builder.setNegativeButton(getString(R.string.cancel), null);

        builder.show();
    }
}
