/*
 * Shows the user's profile tab: avatar, name, favourite and followed-designer counts, a cart
 * badge, an unread-message badge, and rows that open other screens. The overrides give
 * PresenterFragment the layout, a UserPresenter and the view setup. initView makes this fragment
 * the click listener for thirteen views and registers it on the event bus. initData sizes the
 * header and shows the stored message count. showUserInfo, from the MineUserInfoView contract,
 * fills the profile from a UserModel, while bus subscribers refresh the message badge, the cart
 * badge and the logged-out state.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.otto.Subscribe;
import com.garvinex.library.download.DownloadHelper;
import com.garvinex.library.utils.app.AppInfo;
import com.garvinex.library.utils.network.NetworkUtils;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.ui.fragment.PresenterFragment;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.CountHolder;
import com.garvinex.zuiworld.common.bus.event.LogoutEvent;
import com.garvinex.zuiworld.common.model.ValueGetterHolder;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.designer.view.activity.MineFowllowDesignerListActivity;
import com.garvinex.zuiworld.features.message.view.MessageActivity;
import com.garvinex.zuiworld.features.mine.aftersales.view.AfterSalesActivity;
import com.garvinex.zuiworld.features.mine.presenter.UserPresenter;
import com.garvinex.zuiworld.features.mine.shoppingcart.view.ShoppingCartActivity;
import com.garvinex.zuiworld.features.mine.view.contract.MineUserInfoView;
import com.garvinex.zuiworld.features.order.view.MineOrderListActivity;
import com.garvinex.zuiworld.features.setting.view.AppSettingActivity;
import com.garvinex.zuiworld.features.user.model.UserModel;
import com.garvinex.zuiworld.features.user.view.EditUserInfoActivity;
import com.garvinex.zuiworld.features.user.view.LoginActivity;

public class MineFragment extends PresenterFragment implements View.OnClickListener, MineUserInfoView {

    @Bind(R.id.iv_mine_avatar)
    SimpleDraweeView mMineAvatarIv;

    @Bind(R.id.mine_avatar_box)
    RelativeLayout mAvatarBox;

    @Bind(R.id.txt_mine_name)
    TextView mMineNameTxt;

    /**
     * Rows that only need clicks are held as plain View, matching the binder's uncast assignment.
     */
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

    @Bind(R.id.ll_edit_view)
    View mEditViewLL;

    @Bind(R.id.ll_feed_back)
    View mFeedBackTxt;

    @Bind(R.id.ll_zui_app_ad)
    View mZuiAppAdBox;
    @Bind(R.id.ll_mine_message)
    View mMessageBox;
    @Bind(R.id.mine_address)
    View mMineAddress;
    @Bind(R.id.ll_mine_orders)
    View mMineOrders;

    /**
     * Badge for unread messages; updateMessageCount shows it only for a stored count above zero.
     */
    @Bind(R.id.text_message_num)
    TextView mMessageCountTxt;
    @Bind(R.id.customer_service_ll)
    LinearLayout mCustomerServiceLl;
    @Bind(R.id.mine_shopping_cart_tv)
    TextView mMineShoppingCartTv;
    /**
     * Cart badge, written by both showUserInfo and shoppingCartNumberChange; each hides it when
     * the count is zero.
     */
    @Bind(R.id.mine_shopping_cart_num_tv)
    TextView mMineShoppingCartNumTv;


    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    protected BasePresenter createPresenter(Context context) {
        return newPresenter(context);
    }

    @Override
    protected void initView(View view) {
        mMineCollectionsLL.setOnClickListener(this);
        mMineDesignersLL.setOnClickListener(this);
        mMineWishListLL.setOnClickListener(this);
        mEditViewLL.setOnClickListener(this);
        mMineAvatarIv.setOnClickListener(this);
        mMineNameTxt.setOnClickListener(this);
        mFeedBackTxt.setOnClickListener(this);
        mZuiAppAdBox.setOnClickListener(this);
        mMessageBox.setOnClickListener(this);
        mMineAddress.setOnClickListener(this);
        mMineOrders.setOnClickListener(this);
        mCustomerServiceLl.setOnClickListener(this);
        mMineShoppingCartTv.setOnClickListener(this);

        // Registration here pairs with the unregister in onDestroy; the @Subscribe methods below
        // receive events only between the two.
        BusHelper.register(this);
    }

    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        // Header box spans the screen width with a 1.6 aspect ratio
        ViewGroup.LayoutParams lp = mAvatarBox.getLayoutParams();
        // Example: a 1080 px wide screen gives a height of (int)(1080 / 1.6f) = 675 px.
        lp.width = AppContext.getScreenWidth();
        lp.height = (int) (lp.width / 1.6f);
        mAvatarBox.setLayoutParams(lp);
        // Shows the count already stored in SettingsPrefs, before any CountHolder event arrives.
        updateMessageCount();
    }

    @Override
    public void showUserInfo(UserModel userInfo) {
        // For a null user only the name changes, to the not-logged-in prompt; avatar and counts
        // keep whatever they showed before.
        if (userInfo != null) {
            mMineAvatarIv.setImageURI(Uri.parse(userInfo.getAvatarUrl()));
            mMineNameTxt.setText(userInfo.getUsername());
            // The badge is hidden only at exactly zero; any other value, including a negative one,
            // is shown as text.
            if (userInfo.getShoppingCount() != 0) {
                mMineShoppingCartNumTv.setVisibility(View.VISIBLE);
                mMineShoppingCartNumTv.setText("" + userInfo.getShoppingCount());
            } else {
                mMineShoppingCartNumTv.setVisibility(View.GONE);
            }
            // Favourites combine favoured and liked articles, e.g. 3 + 2 shows "5"; a sum of zero
            // or less leaves the text empty.
            int favoriteCount = userInfo.getFavorArticleNum() + userInfo.getLikeArticleNum();
            mFavorArticleNumTxt.setText(favoriteCount > 0 ? String.valueOf(favoriteCount) : "");
            mFollowDesignerNumTxt.setText(userInfo.getFollowDesignerNum() > 0 ? String.valueOf(userInfo.getFollowDesignerNum()) : "");
        } else {
            mMineNameTxt.setText(getString(R.string.mine_not_login_action));
        }
    }

    protected UserPresenter newPresenter(Context context) {
        return new UserPresenter(context);
    }

    @Override
    protected void prepare() {

    }

    @Override
    public void onClick(View v) {
        // Settings, feedback, customer service and the app-ad row work without a login; every
        // other id falls to the default branch, which first checks for a stored login user.
        switch (v.getId()) {
            case R.id.customer_service_ll:
                EventUtils.logEvent("click_mine_center_sale_server");
                Intent sercer = new Intent(getActivity(), AfterSalesActivity.class);
                // Adds the "message_to" extra with value 1 for AfterSalesActivity.
                sercer.putExtra("message_to", 1);
                startActivity(sercer);
                break;
            case R.id.ll_feed_back:
                EventUtils.logEvent("CLICK_MINE_FEEDBACK");
                FeedbackAPI.openFeedbackActivity();
                break;
            case R.id.ll_zui_app_ad:
                EventUtils.logEvent("click_mine_zui_app_ad");
                // Opens the other app when it is installed; otherwise downloadNiceApp fetches it,
                // either straight away or after a confirmation dialog.
                if (AppInfo.isAppInstalled(getContext(), "com.brixd.niceapp")) {
                    Intent zuiAppIntent = AppInfo.getLaunchIntent(getContext(), "com.brixd.niceapp");
                    // The launch intent gets FLAG_ACTIVITY_NEW_TASK, so the other app starts in
                    // its own task.
                    zuiAppIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(zuiAppIntent);
                } else {
                    downloadNiceApp();
                }
                break;
            case R.id.ll_edit_view:
                Intent intent = new Intent(getContext(), AppSettingActivity.class);
                startActivity(intent);
                EventUtils.logEvent("click_mine_setting");
                break;
            default:
                // Without a login user, any guarded row opens login with no extras and request
                // code 21.
                if (!SettingsPrefs.hasLoginUser()) {
                    startLoginActivity(null);
                } else {
                    switch (v.getId()) {
                        case R.id.iv_mine_avatar:
                            // Profile editing is started for a result with request code 22, unlike
                            // the plain startActivity calls for the other rows.
                            startActivityForResult(new Intent(getContext(), EditUserInfoActivity.class), 22);
                            EventUtils.logEvent("click_mine_edit");
                            break;
                        case R.id.ll_mine_collections:
                            startActivity(new Intent(getContext(), MineCollectionsActivity.class));
                            EventUtils.logEvent("click_mine_collections");
                            break;
                        case R.id.ll_mine_designers:
                            startActivity(new Intent(getContext(), MineFowllowDesignerListActivity.class));
                            EventUtils.logEvent("click_mine_designers");
                            break;
                        case R.id.ll_mine_wish_list:
                            startActivity(new Intent(getContext(), MineWishListActivity.class));
                            EventUtils.logEvent("click_mine_wish_list");
                            break;
                        case R.id.ll_mine_orders:
                            startActivity(new Intent(getContext(), MineOrderListActivity.class));
                            EventUtils.logEvent("click_mine_orders");
                            break;
                        case R.id.mine_shopping_cart_tv:
                            EventUtils.logEvent("click_mine_shopping_cart");
                            startActivity(new Intent(getContext(), ShoppingCartActivity.class));
                            break;
                        case R.id.mine_address:
                            startActivity(new Intent(getContext(), MineReceiptAddressActivity.class));
                            EventUtils.logEvent("click_mine_address");
                            break;
                        case R.id.ll_mine_message:
                            startActivity(new Intent(getContext(), MessageActivity.class));
                            EventUtils.logEvent("click_mine_messenger");
                            break;
                        // Reached by the name text when logged in, since txt_mine_name has no case
                        // here.
                        default:
                            break;
                    }
                }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the base teardown, so subscribers can still fire until this line runs.
        BusHelper.unregister(this);
    }

    @Subscribe
    public void onMessageCountUpdated(CountHolder st) {
        // The CountHolder payload is ignored; the badge is refreshed from SettingsPrefs instead.
        updateMessageCount();
    }

    public void startLoginActivity(Bundle args) {
        Intent loginIntent = new Intent(getContext(), LoginActivity.class);
        // args may be null; the login intent then carries no extras.
        if (args != null) loginIntent.putExtras(args);
        startActivityForResult(loginIntent, 21);
    }

    @Subscribe
    public void shoppingCartNumberChange(ValueGetterHolder valueGetterHolder) {
        // Example: a value of 4 sets the text to "4" and shows the badge; 0 hides it and leaves
        // the old text.
        if (valueGetterHolder.getValue() == 0) {
            mMineShoppingCartNumTv.setVisibility(View.GONE);
        } else {
            mMineShoppingCartNumTv.setText("" + valueGetterHolder.getValue());
            mMineShoppingCartNumTv.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe
    public void updateMineInfoWhenLogout(LogoutEvent event) {
        // On logout this clears the name, avatar and both article and designer counts; the cart
        // and message badges are left as they are.
        mMineNameTxt.setText(getString(R.string.mine_not_login_action));
        mMineAvatarIv.setImageURI("");
        mFavorArticleNumTxt.setText("");
        mFollowDesignerNumTxt.setText("");
    }

    private void updateMessageCount() {
        // Reads the stored count twice, once for the check and once for the text.
        if (SettingsPrefs.getMessageCount() > 0) {
            mMessageCountTxt.setVisibility(View.VISIBLE);
            mMessageCountTxt.setText(SettingsPrefs.getMessageCount() + "");
        } else {
            mMessageCountTxt.setVisibility(View.GONE);
        }
    }

    // Downloads right away on Wi-Fi, otherwise asks for confirmation first
    private void downloadNiceApp() {
        if ("wifi".equals(NetworkUtils.getNetworkType(getContext()))) {
            // The download uses the application context and takes its title from the zui_nice_app
            // string; on this path a toast confirms that the download has started.
            DownloadHelper.getInstance(getContext().getApplicationContext()).download("https://download.example/android/niceapp_youwu.apk", getString(R.string.zui_nice_app));
            ToastUtils.show(getContext(), R.string.downloading_nice_app);
        } else {
            String alertMsg = getString(R.string.download_ad_no_wifi_alter_msg);
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getContext());
            alertDialogBuilder.setMessage(alertMsg);
            alertDialogBuilder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming starts the same download as the Wi-Fi path, but without the
                    // toast.
                    DownloadHelper.getInstance(getContext().getApplicationContext()).download("https://download.example/android/niceapp_youwu.apk", getString(R.string.zui_nice_app));
                }
            });
            // With a null listener, the cancel button simply closes the dialog and starts nothing.
            alertDialogBuilder.setNegativeButton(getString(R.string.cancel), null);
            alertDialogBuilder.show();
        }
    }
}
