/*
 * Shows a user's profile screen: avatar, name, counts for articles, followed designers and marked
 * products, and three rows that open the collections, designers and wish-list screens. The
 * presenter built by createPresenter supplies the user through showUserInfo, and onClick reads
 * that same presenter's user back to hand to each opened screen. initData sizes the avatar header
 * from the screen width, and initListeners routes the clicks of seven views to onClick.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.LazyMvpActivity;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.features.designer.view.activity.MineFowllowDesignerListActivity;
import com.garvinex.zuiworld.features.mine.presenter.UserPresenter;
import com.garvinex.zuiworld.features.mine.view.contract.MineUserInfoView;
import com.garvinex.zuiworld.features.user.model.UserModel;

public class UserCenterActivity extends LazyMvpActivity implements View.OnClickListener, MineUserInfoView {
    @Bind(R.id.iv_mine_avatar)
    SimpleDraweeView mMineAvatarIv;
    @Bind(R.id.mine_avatar_box)
    RelativeLayout mAvatarBox;
    @Bind(R.id.txt_mine_name)
    TextView mMineNameTxt;
    @Bind(R.id.ll_mine_collections)
    View mMineCollectionsLL;
    @Bind(R.id.text_favor_article_num)
    TextView mFavorArticleNumTxt;
    @Bind(R.id.ll_mine_designers)
    View mMineDesignersLL;
    @Bind(R.id.text_follow_designer_num)
    TextView mFollowDesignerNumTxt;
    @Bind(R.id.ll_mine_wish_list)
    View mMineWishListLL;
    @Bind(R.id.his_collections_txt)
    TextView mHisCollectionsTxt;
    @Bind(R.id.his_designers_txt)
    TextView mHisDesignersTxt;
    @Bind(R.id.his_wish_list)
    TextView mHisWishListTxt;
    @Bind(R.id.text_mark_product_num)
    TextView mMarkProductNumTxt;
    @Bind(R.id.btn_back)
    View mBackBtn;
    @Bind(R.id.user_center_back_iv)
    ImageView mUserCenterBackIv;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // The header is as wide as the screen with a 1.6 to 1 ratio; a width of 1080 px gives 1080
        // / 1.6 = 675 px of height, truncated by the int cast.
        ViewGroup.LayoutParams imgParams = mAvatarBox.getLayoutParams();
        imgParams.width = AppContext.getScreenWidth();
        imgParams.height = (int) (imgParams.width / 1.6f);
        mAvatarBox.setLayoutParams(imgParams);
    }

    @Override
    protected void initListeners() {
        mMineCollectionsLL.setOnClickListener(this);
        mMineDesignersLL.setOnClickListener(this);
        mMineWishListLL.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        mMineAvatarIv.setOnClickListener(this);
        mMineNameTxt.setOnClickListener(this);
        mUserCenterBackIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_mine_collections:
                Intent collectionsIntent = new Intent(this, MineCollectionsActivity.class);
                // The cast holds only while createPresenter returns a UserPresenter; all three row
                // branches pass the user under the same "extra_model" key and log a distinct event
                // after starting the screen.
                collectionsIntent.putExtra("extra_model", ((UserPresenter) getPresenter()).getUser());
                startActivity(collectionsIntent);
                EventUtils.logEvent("click_mine_collections");
                break;
            case R.id.ll_mine_designers:
                Intent designerIntent = new Intent(this, MineFowllowDesignerListActivity.class);
                designerIntent.putExtra("extra_model", ((UserPresenter) getPresenter()).getUser());
                startActivity(designerIntent);
                EventUtils.logEvent("click_mine_designers");
                break;
            case R.id.ll_mine_wish_list:
                Intent wishIntent = new Intent(this, MineWishListActivity.class);
                wishIntent.putExtra("extra_model", ((UserPresenter) getPresenter()).getUser());
                startActivity(wishIntent);
                EventUtils.logEvent("click_mine_wish_list");
                break;
            // Both back controls end the screen the same way, letting any shared-element return
            // transition run before the activity finishes.
            case R.id.btn_back:
                supportFinishAfterTransition();
                break;
            case R.id.user_center_back_iv:
                supportFinishAfterTransition();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context) {
        // Goes through createMinePresenter so a subclass can swap the presenter by overriding that
        // one protected method, as long as it still returns a UserPresenter for the casts in
        // onClick.
        return createMinePresenter(context);
    }

    @Override
    public void showUserInfo(UserModel user) {
        if (user != null) {
            mMineAvatarIv.setImageURI(Uri.parse(user.getAvatarUrl()));
            mMineNameTxt.setText(user.getUsername());

            // Favored and liked articles are shown as one number: 3 favored and 2 liked display
            // "5", and a total of zero or less leaves the field empty instead of showing 0.
            int totalArticleNum = user.getFavorArticleNum() + user.getLikeArticleNum();
            mFavorArticleNumTxt.setText(totalArticleNum > 0 ? String.valueOf(totalArticleNum) : "");
            // The designer and product counts follow the same rule: only a positive count is
            // shown.
            mFollowDesignerNumTxt.setText(user.getFollowDesignerNum() > 0 ? String.valueOf(user.getFollowDesignerNum()) : "");
            mMarkProductNumTxt.setText(user.getMarkProductNum() > 0 ? String.valueOf(user.getMarkProductNum()) : "");

            Log.e("UserCenterActivity", "showUserInfo: " + user.getGender());
            // Only the female case swaps in the "her" strings; otherwise the three labels keep
            // whatever text they already hold.
            if (user.isFemale()) {
                mHisCollectionsTxt.setText(getString(R.string.her_collections));
                mHisDesignersTxt.setText(getString(R.string.her_designers));
                mHisWishListTxt.setText(getString(R.string.her_wish_list));
            }

        } else {
            // With a null user only the name field changes, to the not-logged-in prompt; avatar,
            // counts and labels are left as they were.
            mMineNameTxt.setText(getString(R.string.mine_not_login_action));
        }
    }

    protected UserPresenter createMinePresenter(Context context) {
        return new UserPresenter(context);
    }
}
