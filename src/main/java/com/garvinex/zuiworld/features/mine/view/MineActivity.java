/*
 * Shows the user's profile screen: an avatar, a name and three counters for favourite articles,
 * followed designers and marked products, each row opening its own screen. A MinePresenter2 made
 * in createPresenter drives the screen through updateUserInfo, which fills the views or, when
 * given null, shows the login prompt. Taps go to onClick, which lets back and settings through for
 * anyone but sends every other bound view to login unless LoginManager reports a logged-in user.
 * The activity registers with the event bus in onCreate and unregisters in onDestroy, and its
 * logout subscription resets the views to the logged-out state.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.otto.Subscribe;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.activity.BaseActivity2;
import com.garvinex.zuiworld.common.bus.EventBusHelper;
import com.garvinex.zuiworld.common.bus.event.LogoutEvent;
import com.garvinex.zuiworld.common.utils.Analytics;
import com.garvinex.zuiworld.common.utils.LoginManager;
import com.garvinex.zuiworld.common.utils.ScreenUtils;
import com.garvinex.zuiworld.features.mine.presenter.MinePresenter2;
import com.garvinex.zuiworld.features.user.model.Gender;
import com.garvinex.zuiworld.features.user.view.LoginActivity;

public class MineActivity extends BaseActivity2 implements View.OnClickListener , MineView {
    @Bind(R.id.mine_avatar_image)
    SimpleDraweeView mMineAvatarIv;
    @Bind(R.id.mine_user_avatar_box)
    RelativeLayout mAvatarBox;
    @Bind(R.id.mine_name)
    TextView mMineNameTxt;
    @Bind(R.id.mine_collections_ll)
    View mMineCollectionsLL;
    @Bind(R.id.mine_collections_num_txt)
    TextView mFavorArticleNumTxt;
    @Bind(R.id.mine_design_ll)
    View mMineDesignersLL;
    @Bind(R.id.mine_design_num_txt)
    TextView mFollowDesignerNumTxt;
    @Bind(R.id.mine_wishlist_product_ll)
    View mMineWishListLL;
    @Bind(R.id.mine_wishlist_product_num_txt)
    TextView mMarkProductNumTxt;
    @Bind(R.id.left_img)
    View mBackBtn;
    @Bind(R.id.mine_settings_btn)
    View mSettingBtn;
    @Bind(R.id.mine_edit_user_info_btn_ll)
    View mEditViewLL;
    @Bind(R.id.two_fl)
    View mMessageFL;

    /**
     * Delegates to createMinePresenter so the presenter type is chosen in one overridable method.
     */
    @Override
    protected com.garvinex.zuiworld.base.presenter.BasePresenter createPresenter(Context context) {
        return createMinePresenter(context);
    }

    @Override
    public void updateUserInfo(Gender gender) {
        // A null Gender is the logged-out case. Each counter shows its number only when it is
        // above zero: a count of 3 shows "3", while 0 or a negative count leaves the text empty.
        if (gender != null) {
            mMineAvatarIv.setImageURI(Uri.parse(gender.getAvatarUrl()));
            mMineNameTxt.setText(gender.getName());
            mFavorArticleNumTxt.setText(gender.getFavorArticleCount() > 0 ? String.valueOf(gender.getFavorArticleCount()) : "");
            mFollowDesignerNumTxt.setText(gender.getFollowDesignerCount() > 0 ? String.valueOf(gender.getFollowDesignerCount()) : "");
            mMarkProductNumTxt.setText(gender.getMarkProductCount() > 0 ? String.valueOf(gender.getMarkProductCount()) : "");
            mEditViewLL.setVisibility(View.VISIBLE);
            mMessageFL.setVisibility(View.GONE);
        } else {
            mMineNameTxt.setText(getString(R.string.mine_click_to_login_txt));
            mEditViewLL.setVisibility(View.GONE);
            mMessageFL.setVisibility(View.GONE);

        }

    }
    /**
     * Opens the login screen for a result under request code 21. Any bundle given is copied into
     * the intent as extras; onClick passes null.
     */
    public void startLoginActivity(Bundle bundle) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent , 21);
    }

    protected MinePresenter2 createMinePresenter(Context context) {
        return new MinePresenter2(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    protected void initViews() {
        // The outer check adds nothing beyond the inner one, so the translucent status bar flag is
        // set only on API 21 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

    }

    @Override
    protected void setupViews() {
        // Makes the avatar header as wide as the screen with a 1.6 width-to-height ratio. For
        // example, 1080 pixels wide gives 1080 / 1.6 = 675 pixels high, and the int cast drops any
        // fraction.
        ViewGroup.LayoutParams layoutParams = mAvatarBox.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = (int) (layoutParams.width / 1.6f);
        mAvatarBox.setLayoutParams(layoutParams);
    }

    @Override
    protected void bindListeners() {
        mMineCollectionsLL.setOnClickListener(this);
        mMineDesignersLL.setOnClickListener(this);
        mMineWishListLL.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        mSettingBtn.setOnClickListener(this);
        mEditViewLL.setOnClickListener(this);
        mMineAvatarIv.setOnClickListener(this);
        mMineNameTxt.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Back and settings return here, before the login check.
        switch (v.getId()) {
            case R.id.left_img:
                goBack();
                return;
            case R.id.mine_settings_btn:
                startActivity(new Intent(MineActivity.this, AppSettingActivity.class));
                Analytics.logEvent("click_mine_setting");
                return;
        }
        // The remaining entries need a logged-in user
        if (!LoginManager.isLoggedIn()) {
            startLoginActivity(null);
            return;
        }
        // Reached only with a logged-in user. The avatar and name ids fall to default here, so for
        // a logged-in user those taps do nothing, while for a logged-out user the check above
        // sends them to login. Edit opens for a result under request code 22.
        switch (v.getId()) {
            case R.id.mine_collections_ll:
                startActivity(new Intent(MineActivity.this, MineCollectionsActivity.class));
                Analytics.logEvent("click_mine_collections");
                break;
            case R.id.mine_design_ll:
                startActivity(new Intent(MineActivity.this, MineDesignersActivity.class));
                Analytics.logEvent("click_mine_designers");
                break;
            case R.id.mine_wishlist_product_ll:
                startActivity(new Intent(MineActivity.this, MineWishListActivity.class));
                Analytics.logEvent("click_mine_wish_list");
                break;
            case R.id.mine_edit_user_info_btn_ll:
                startActivityForResult(new Intent(this , EditUserInfoActivity.class), 22);
                Analytics.logEvent("click_mine_edit");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering after super.onCreate, and unregistering in onDestroy, keeps the subscriber
        // on the bus only for the activity's lifetime, so logout events can reach
        // updateMineInfoWhenLogout.
        EventBusHelper.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    /**
     * Called through the bus when a LogoutEvent is posted. It clears the avatar and all three
     * counters, hides edit and restores the login prompt, matching the null branch of
     * updateUserInfo.
     */
    @Subscribe
    public void updateMineInfoWhenLogout(LogoutEvent event) {
        mMineNameTxt.setText(getString(R.string.mine_click_to_login_txt));
        mEditViewLL.setVisibility(View.GONE);
        mMineAvatarIv.setImageURI(null);
        mFavorArticleNumTxt.setText("");
        mFollowDesignerNumTxt.setText("");
        mMarkProductNumTxt.setText("");
    }
}
