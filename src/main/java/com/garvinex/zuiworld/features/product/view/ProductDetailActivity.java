/*
 * Shows one product's detail page and sends the user's actions on to the purchase, cart,
 * wish-list, comment, share and customer-chat flows. ProductDetailPresenter3 holds the product,
 * the chosen sku and count, and the group-buying data; the activity reads them through
 * getPresenter() and renders them through ProductDetailAdapter holders. initView creates the
 * adapter, initData builds the holders and requests the product, and initListener wires the
 * controls, so each step depends on the one before. showContent binds all sections, starts the
 * comment carousel and recomputes the bottom bars.
 */
package com.garvinex.zuiworld.features.product.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.ChatClient;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.base2.PresenterActivity;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.ValueGetterHolder;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.common.utils.JsBridgeHandler;
import com.garvinex.zuiworld.common.utils.NumberFormatUtils;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.custom.views.ImgWithNumTipsView;
import com.garvinex.zuiworld.custom.views.ZUIBoldTextView;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;
import com.garvinex.zuiworld.custom.views.progressview.ProgressView;
import com.garvinex.zuiworld.features.comment.model.Comment;
import com.garvinex.zuiworld.features.comment.presenter.CommentArguments;
import com.garvinex.zuiworld.features.comment.view.CommentAndShowActivity;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.groupbuying.model.GroupBuying;
import com.garvinex.zuiworld.features.mine.aftersales.presenter.AfterSalesPresenter;
import com.garvinex.zuiworld.features.mine.aftersales.view.callback.AfterSalesView;
import com.garvinex.zuiworld.features.mine.shoppingcart.model.CartItem;
import com.garvinex.zuiworld.features.mine.shoppingcart.view.ShoppingCartActivity;
import com.garvinex.zuiworld.features.order.view.OrderFormActivity;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.features.product.model.Sku;
import com.garvinex.zuiworld.features.product.presenter.ProductDetailPresenter3;
import com.garvinex.zuiworld.features.product.view.adapter.BaseScrollViewDesignerDailyCommentAdapter;
import com.garvinex.zuiworld.features.product.view.adapter.ProductDetailAdapter;
import com.garvinex.zuiworld.features.product.view.contract.ProductDetailView;
import com.garvinex.zuiworld.features.user.view.BindMobileDialogActivity;
import com.garvinex.zuiworld.features.user.view.LoginActivity;
import com.zuimeia.ui.webview.WebViewActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as ProductDetailView so the presenter can drive rendering, and as AfterSalesView for the
 * after-sales presenter. As the single View.OnClickListener, one onClick method dispatches taps
 * from the header, bottom bars and group-buying block by view id.
 */
public class ProductDetailActivity extends PresenterActivity implements View.OnClickListener, AfterSalesView, ProductDetailView {

    @Bind(R.id.back_img)
    ImageButton mBackImg;
    @Bind(R.id.comment_input_txt)
    TextView mCommentInputTxt;
    @Bind(R.id.comment_img)
    ImgWithNumTipsView mCommentImg;
    @Bind(R.id.img_user_avatar)
    SimpleDraweeView mImgUserAvatar;
    @Bind(R.id.i_want_txt)
    TextView mIWantTxt;
    @Bind(R.id.bottom_menu_box)
    ViewGroup mCommonBottomMenuBox;
    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.cover_box)
    View mCoverBox;
    @Bind(R.id.product_title_box)
    View mTitleBox;
    @Bind(R.id.i_want_box)
    View mIwantBox;
    @Bind(R.id.comment_list_item_box)
    View mCommentListBox;
    @Bind(R.id.logistics_info_items_box)
    View mShoppingDescItemsBox;
    /**
     * Placeholder for the detail content, including the WebView. It is inflated only on the first
     * showContent call.
     */
    @Bind(R.id.stub_content_view)
    ViewStub mStubContentView;
    @Bind(R.id.server_explain_txt)
    TextView mServerExplainTxt;
    @Bind(R.id.designer_item_box)
    View mDesignerBox;
    @Bind(R.id.related_daily_item_box)
    View mRelateDailyBox;
    @Bind(R.id.share_img)
    View mShareImg;
    @Bind(R.id.want_buy_num_txt)
    TextView mWantBuyNumTxt;
    @Bind(R.id.shop_bottom_menu_box)
    LinearLayout mShopBottomMenuBox;
    @Bind(R.id.now_bug_txt)
    TextView mNowBugTxt;
    @Bind(R.id.add_shopping_cart)
    TextView mAddShoppingCartTxt;
    @Bind(R.id.shopping_cart_img)
    ImageView mShoppingCartIMg;
    @Bind(R.id.shooping_comment_img)
    ImgWithNumTipsView mShoppingCommentImg;
    @Bind(R.id.shopping_cart_img_box)
    ViewGroup mShoppingCartImgBox;
    @Bind(R.id.shooping_comment_box)
    ViewGroup mShoppingCommentBox;
    @Bind(R.id.shopping_cart_count_txt)
    TextView mShoppingCartCountBallView;
    @Bind(R.id.shopping_service_iv)
    ImageView mShoppingServiceIv;
    @Bind(R.id.groupbuying_progress_pv)
    ProgressView mGroupBuyingProgressPv;
    @Bind(R.id.groupbuying_book_number_zntv)
    ZUINormalTextView mGroupBuyingBookNumberZntv;
    @Bind(R.id.groupbuying_countdown_tv)
    ZUIBoldTextView mGroupBuyingCoutDownTv;
    @Bind(R.id.groupbuying_status_iv)
    ImageView mGroupBuyingStatusIv;
    @Bind(R.id.groupbuying_progress_zntv)
    ZUINormalTextView mGroupbuyingProgressZntv;
    @Bind(R.id.groupbuying_days_zntv)
    ZUINormalTextView mGroupbuyingDaysZntv;
    @Bind(R.id.product_reserver_number_zntv)
    TextView mProductReserverNumberZntv;
    /**
     * Container of the group-buying progress block. It is hidden when the booking has ended, is in
     * statistics, or when no group buying applies. It is shown for SUCCESS and for a NORMAL
     * booking that has not ended.
     */
    @Bind(R.id.product_progress_view)
    View mProductProgressView;
    @Bind(R.id.product_group_buying_rule_rl)
    RelativeLayout mProductGroupBuyingRuleRl;
    @Bind(R.id.product_bottom_groupbuying_ll)
    LinearLayout mProductBottomGroupBuyingLl;
    @Bind(R.id.product_group_buying_wish_tv)
    TextView mShoppingWishTv;
    @Bind(R.id.product_groupbuying_explain_sdv)
    SimpleDraweeView mProductGroupBuyingExplainSdv;
    @Bind(R.id.product_groupbuying_comment_fl)
    FrameLayout mProductGroupBuyingCommentFl;
    @Bind(R.id.product_groupbuying_service_tv)
    TextView mProductGroupBuyingServiceTv;
    @Bind(R.id.product_bottom_groupbuying_zntv)
    TextView mProductBottomGroupBuyingZntv;
    @Bind(R.id.groupbuying_reserve_over_instatistics_ll)
    LinearLayout mGroupBuyingReserveOverInstatisticsLl;
    @Bind(R.id.product_bottom_share_zntv)
    TextView mGroupBuyingBottomShareZntv;
    @Bind(R.id.product_groupbuying_comment_number_tv)
    TextView mProductGroupBuyingCommentNumberTv;
    @Bind(R.id.product_groupbuying_participate_rl)
    RelativeLayout mProductGroupBuyingParticipateRl;
    /**
     * Shown only when a group-buying product that is on sale with state ON_SALE has zero stock;
     * see showContent.
     */
    @Bind(R.id.product_sell_out_view)
    View mProductSellOutView;
    @Bind(R.id.product_recommend_comments_ll)
    LinearLayout mProductRecommendCommentsLl;
    @Bind(R.id.product_recommend_comments_sdv)
    SimpleDraweeView mProductRecommendCommentsSdv;
    @Bind(R.id.product_recommend_comments_tv)
    TextView mProductRecommendCommentsTv;


    /**
     * Main presenter. It is assigned in createPresenters and read everywhere through
     * getPresenter().
     */
    private ProductDetailPresenter3 presenter;
    /**
     * Used only by the two customer-service chat buttons.
     */
    private AfterSalesPresenter afterSalesPresenter;
    private ProductDetailAdapter adapter;
    /**
     * The section holders wrap the bound containers. They are created in initData and rebound by
     * the adapter whenever content is shown. They stay null until initData runs, which is why
     * refreshTitleBox checks titleBoxHolder first.
     */
    private ProductDetailAdapter.HeaderCoverHolder headerCoverHolder;
    private ProductDetailAdapter.TitleBoxHolder titleBoxHolder;
    private BaseScrollViewDesignerDailyCommentAdapter.CommentListHolder commentListHolder;
    private BaseScrollViewDesignerDailyCommentAdapter.RelatedDailyHolder relatedDailyHolder;
    private BaseScrollViewDesignerDailyCommentAdapter.DesignerHolder designerHolder;
    private ProductDetailAdapter.LogisticsInfoHolder logisticsInfoHolder;
    /**
     * Set on the first showContent call by inflating the stub. Being non-null means the stub has
     * already been used.
     */
    private View contentView;
    private WebView webView;
    /**
     * At most one countdown is kept. A new one cancels the previous, and onDestroy cancels the
     * last.
     */
    private CountDownTimer countDownTimer;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    /**
     * Drives the recommended-comment carousel. It stays null until startRecommendCarousel finds at
     * least one comment, and onPause tests it to see whether there is a carousel to stop.
     */
    private RecommendHandler recommendHandler;
    /**
     * recommendIndex is the position of the next comment to load into the strip. recommendCount is
     * how many comments one pass of the carousel shows: at most three when it falls back to
     * ordinary comments.
     */
    private int recommendIndex;
    private int recommendCount;
    /**
     * Set in onDestroy so that WebView callbacks posted afterwards leave the refresh layout alone.
     * initView clears it again.
     */
    private boolean destroyed = false;

    /**
     * Holds the activity only through a WeakReference, so delayed carousel messages waiting in its
     * queue do not keep a finished activity reachable. Message 0 shows the strip and slides it in;
     * message 1 slides it out. The animation listeners in startRecommendCarousel queue the next
     * message when each animation ends.
     */
    private static class RecommendHandler extends Handler {
        private WeakReference<ProductDetailActivity> activityRef;


        /**
         * Must be created on the UI thread, because the default Handler constructor binds to the
         * current thread's Looper.
         */
        public RecommendHandler(ProductDetailActivity activity) {
            activityRef = new WeakReference<>(activity);
        }


        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Drops the message if the activity has been collected or its views have already been
            // unbound.
            if (activityRef.get() == null || activityRef.get().mProductRecommendCommentsLl == null) {
                return;
            }

            switch (msg.what) {
                case 0:
                    activityRef.get().mProductRecommendCommentsLl.setVisibility(View.VISIBLE);
                    activityRef.get().mProductRecommendCommentsLl.startAnimation(activityRef.get().slideInAnimation);
                    break;
                case 1:
                    activityRef.get().mProductRecommendCommentsLl.startAnimation(activityRef.get().slideOutAnimation);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Adds the chosen sku and count to the cart only for a logged-in user who has a phone number.
     * Without a phone it opens the bind-mobile screen with a tip text. Without a login it opens
     * login with extra_is_goto_bind_mobile set. Both bundles carry ADD_SHOP_CART under
     * extra_action.
     */
    private void addToCart(Sku sku, int count) {
        if (SettingsPrefs.hasLoginUser()) {
            if (TextUtils.isEmpty(SettingsPrefs.getUserInfo().getPhone())) {
                Bundle bundle = new Bundle();
                bundle.putString("extra_bind_mobile_tips", getString(R.string.binder_mobile_tips));
                bundle.putSerializable("extra_action", ProductDetailPresenter3.ProductAction.ADD_SHOP_CART);
                openBindMobile(bundle);
            } else {
                getPresenter().addToShopCart(sku, count);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putBoolean("extra_is_goto_bind_mobile", true);
            bundle.putSerializable("extra_action", ProductDetailPresenter3.ProductAction.ADD_SHOP_CART);
            openLogin(bundle);
        }
    }


    /**
     * Opens the sku picker with the current product, selected sku and count, using request code 2.
     * fromBuy goes into extra_is_goto_order, so one picker serves the buy path (true) and the cart
     * and style paths (false). The group-buying extra is added only when it is true.
     */
    private void openSpecificationSelector(boolean fromBuy) {
        Intent intent = new Intent(getContext(), SpecificationSelectorActivity.class);
        intent.putExtra("extra_model", getPresenter().getProduct());
        intent.putExtra("extra_selected_sku_model", getPresenter().getSku());
        intent.putExtra("has_chose_number", getPresenter().getChooseNumber());
        intent.putExtra("extra_is_goto_order", fromBuy);
        if (getPresenter().isFromGroupBuying()) {
            intent.putExtra("extra_intent_from_groupbuying", true);
        }
        startActivityForResult(intent, 2);
    }


    /**
     * Chooses which of three bottom bars is visible. When the product is not on sale, only the
     * common bar shows. When it is on sale, opened from a group buying and has group-buying data,
     * only the group-buying bar shows. Otherwise, on sale, the shop bar shows with its cart badge.
     */
    private void updateBottomMenu() {
        if (getPresenter().getProduct().isOnSale()) {
            mShopBottomMenuBox.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE, so the common bar keeps its place in the layout while
            // the shop bar covers it.
            mCommonBottomMenuBox.setVisibility(View.INVISIBLE);

            if (getPresenter().getShoppingCartCount() > 0) {
                mShoppingCartCountBallView.setVisibility(View.VISIBLE);
                mShoppingCartCountBallView.setText("" + getPresenter().getShoppingCartCount());
            } else {
                mShoppingCartCountBallView.setVisibility(View.GONE);
            }
            // On sale but in another sale state, the buy button shows R.string.i_want_buy in bold
            // for its whole length and add-to-cart is disabled. Nothing in this method enables it
            // again.
            if (getPresenter().getProduct().getSaleState() != ProductModel.SaleState.ON_SALE) {
                SpannableString spanableInfo = new SpannableString(getString(R.string.i_want_buy));
                spanableInfo.setSpan(new StyleSpan(Typeface.BOLD), 0, spanableInfo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mNowBugTxt.setText(spanableInfo);
                mAddShoppingCartTxt.setEnabled(false);
            }
            // Needs both the group-buying data and the from-group-buying flag. If either is
            // missing, the shop bar is used.
            if (getPresenter().getGroupBuying() != null && getPresenter().isFromGroupBuying()) {
                mShopBottomMenuBox.setVisibility(View.GONE);
                mProductBottomGroupBuyingLl.setVisibility(View.VISIBLE);
                mCommonBottomMenuBox.setVisibility(View.GONE);
            } else {
                mShopBottomMenuBox.setVisibility(View.VISIBLE);
                mProductBottomGroupBuyingLl.setVisibility(View.GONE);
            }
        } else {
            mShopBottomMenuBox.setVisibility(View.INVISIBLE);
            mProductBottomGroupBuyingLl.setVisibility(View.GONE);
            mCommonBottomMenuBox.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders the group-buying block from the presenter's GroupBuying status and the time left.
     * Statuses are tested in separate if statements, in the order SUCCESS, NORMAL, FAIL,
     * INSTATISTICS. The method then binds the wish button, except on the path for an ended NORMAL
     * booking, which returns early. Without group-buying data, or when not opened from one, the
     * progress, reserve-count and rule views are hidden.
     */
    private void updateGroupBuyingView() {
        if (getPresenter().getGroupBuying() != null && getPresenter().isFromGroupBuying()) {
            mProductGroupBuyingRuleRl.setVisibility(View.VISIBLE);
            mProductGroupBuyingParticipateRl.setVisibility(View.VISIBLE);
            mGroupBuyingProgressPv.setProgress(getPresenter().getGroupBuying().getProgress());
            mProductReserverNumberZntv.setText(String.format(getString(R.string.groupbuying_reserve_number), getPresenter().getGroupBuying().getCurrentVol()));
            if (getPresenter().getProduct().getBookingExplainImage() != null) {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mProductGroupBuyingExplainSdv.getLayoutParams();
                float imgWidth = getPresenter().getProduct().getBookingExplainImage().getWidth();
                float imgHeight = getPresenter().getProduct().getBookingExplainImage().getHeight();
                // Sizes the explain image to the screen width minus one horizontal margin and
                // keeps the image's aspect ratio. For example, a 1080 px screen with a 32 px
                // margin and an 800×400 image gives width 1048 and height 1048 / 2 = 524.
                params.height = (int) ((AppContext.getScreenWidth() - AppContext.getDimensionPixelOffset(R.dimen.activity_horizontal_margin)) / ((float) imgWidth / imgHeight));
                params.width = AppContext.getScreenWidth() - AppContext.getDimensionPixelOffset(R.dimen.activity_horizontal_margin);
                mProductGroupBuyingExplainSdv.setLayoutParams(params);
                mProductGroupBuyingExplainSdv.setAspectRatio((float) imgWidth / imgHeight);
                mProductGroupBuyingExplainSdv.setImageURI(getPresenter().getProduct().getBookingExplainImage().getPictureUri());
            }
            // Milliseconds from the presenter's current time to the end of the booking. The value
            // is negative once the booking has ended.
            long leftTime = getPresenter().getGroupBuying().getFinishAt() - getPresenter().getCurrentTime();
            if (getPresenter().getGroupBuying().getStatus() == GroupBuying.Status.SUCCESS) {
                mGroupBuyingBookNumberZntv.setVisibility(View.VISIBLE );
                mGroupbuyingProgressZntv.setText(String.format(getResources().getString(R.string.groupbuying_reserve_progress), getPresenter().getGroupBuying().getProgress()));
                String text = String.format(getResources().getString(R.string.groupbuying_book_number), getPresenter().getGroupBuying().getCurrentVol() + "/" + getPresenter().getGroupBuying().getTargetVol());
                SpannableString spannableString =  new SpannableString(text);
                // Colours the text in common_red from index 3 up to, but not including, the first
                // '/'.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_red)), 3, text.indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mGroupBuyingStatusIv.setImageDrawable(getResources().getDrawable(R.drawable.icn_finishtask_normal));
                mGroupBuyingCoutDownTv.setText(getResources().getString(R.string.groupbuying_book_success));
                mGroupBuyingBookNumberZntv.setText(spannableString);
                mProductProgressView.setVisibility(View.VISIBLE);
            }
            if (getPresenter().getGroupBuying().getStatus() == GroupBuying.Status.NORMAL) {
                // An ended NORMAL booking is shown as over and in statistics, and the bottom
                // booking button is greyed and disabled. The method then returns here, which skips
                // the countdown and the wish-button setup below.
                if (getPresenter().getGroupBuying().getFinishAt() - getPresenter().getCurrentTime() < 0) {
                    mProductProgressView.setVisibility(View.GONE);
                    mGroupBuyingReserveOverInstatisticsLl.setVisibility(View.VISIBLE);
                    mProductBottomGroupBuyingZntv.setBackgroundColor(getResources().getColor(R.color.gray_bg));
                    mProductBottomGroupBuyingZntv.setEnabled(false);
                    return;
                } else {
                    mProductProgressView.setVisibility(View.VISIBLE);
                }
                // At 100 percent or more the success look is shown, even though the status is
                // still NORMAL.
                if (getPresenter().getGroupBuying().getProgress() >= 100) {
                    mGroupBuyingBookNumberZntv.setVisibility(View.VISIBLE);
                    mGroupbuyingProgressZntv.setText(String.format(getResources().getString(R.string.groupbuying_reserve_progress), getPresenter().getGroupBuying().getProgress()));
                    String text = String.format(getResources().getString(R.string.groupbuying_book_number), getPresenter().getGroupBuying().getCurrentVol() + "/" + getPresenter().getGroupBuying().getTargetVol());
                    SpannableString spannableString =  new SpannableString(text);
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_red)), 3, text.indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mGroupBuyingStatusIv.setImageDrawable(getResources().getDrawable(R.drawable.icn_finishtask_normal));
                    mGroupBuyingCoutDownTv.setText(getResources().getString(R.string.groupbuying_book_success));
                    mGroupBuyingBookNumberZntv.setText(spannableString);
                } else {
                    mGroupBuyingBookNumberZntv.setVisibility(View.GONE);
                    String text = String.format(getString(R.string.groupbuying_book_number), getPresenter().getGroupBuying().getCurrentVol() + "/" + getPresenter().getGroupBuying().getTargetVol());
                    mGroupbuyingProgressZntv.setText(text);
                }
                // Integer division turns leftTime into whole days. For example, 90,000,000 ms /
                // 1000 / 60 / 60 / 24 = 1 (from 1.04), so the days label shows 1 and the countdown
                // is hidden. Anything below 86,400,000 ms gives 0 and falls through to the hour
                // countdown.
                if (leftTime / 1000 / 60 / 60 / 24 >= 1) {
                    mGroupBuyingCoutDownTv.setVisibility(View.GONE);
                    mGroupBuyingStatusIv.setVisibility(View.GONE);
                    mGroupbuyingDaysZntv.setVisibility(View.VISIBLE);
                    mGroupbuyingDaysZntv.setText(String.format(getResources().getString(R.string.groupbuying_left_days), leftTime / 1000 / 60 / 60 / 24));
                } else {
                    mGroupBuyingCoutDownTv.setVisibility(View.VISIBLE);
                    mGroupbuyingDaysZntv.setVisibility(View.GONE);
                    mGroupBuyingStatusIv.setVisibility(View.VISIBLE);
                    mGroupBuyingStatusIv.setImageDrawable(getResources().getDrawable(R.drawable.icn_timeover_normal));
                    // leftTime cannot be negative here, because the ended case has already
                    // returned. This test only skips starting a timer at exactly zero.
                    if (leftTime > 0) {
                        // This method runs on every showContent. Without the cancel, a second
                        // timer would keep writing to the same label.
                        if (countDownTimer != null) {
                            countDownTimer.cancel();
                        }
                        // Ticks once a second. onFinish is empty, so the label keeps the value
                        // from its last tick.
                        countDownTimer = new CountDownTimer(leftTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Ticks can still arrive after the views were unbound, when this
                                // field is null.
                                if (mGroupBuyingCoutDownTv != null) {
                                    // Hours are not wrapped at 24, since this branch only runs
                                    // with less than a day left. For example, 3,725,000 ms gives
                                    // hour 1, min 3725 / 60 % 60 = 2 and second 3725 % 60 = 5.
                                    long hour = millisUntilFinished / 1000 / 60 / 60;
                                    long min = millisUntilFinished / 1000 / 60 % 60;
                                    long second = millisUntilFinished / 1000 % 60;
                                    mGroupBuyingCoutDownTv.setText(NumberFormatUtils.formatTwoDigits(hour) + ":" + NumberFormatUtils.formatTwoDigits(min) + ":" + NumberFormatUtils.formatTwoDigits(second));
                                }
                            }
                            @Override
                            public void onFinish() {

                            }
                        };
                        countDownTimer.start();
                    }
                }
            }
            // A failed booking shows the red-highlighted count in the progress text and marks the
            // progress view as failed. It also greys the status text and disables the bottom
            // booking button.
            if (getPresenter().getGroupBuying().getStatus() == GroupBuying.Status.FAIL) {
                String text = String.format(getString(R.string.groupbuying_book_number), getPresenter().getGroupBuying().getCurrentVol() + "/" + getPresenter().getGroupBuying().getTargetVol());
                SpannableString spannableString =  new SpannableString(text);
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_red)), 3, text.indexOf("/"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mGroupbuyingProgressZntv.setText(spannableString);
                mGroupBuyingBookNumberZntv.setVisibility(View.GONE);
                mGroupBuyingStatusIv.setVisibility(View.VISIBLE);
                mGroupBuyingStatusIv.setImageDrawable(getResources().getDrawable(R.drawable.icn_unfinishtask_normal));
                mGroupBuyingCoutDownTv.setText(getResources().getString(R.string.groupbuying_book_fail));
                mGroupBuyingCoutDownTv.setTextColor(getResources().getColor(R.color.black_35_alpha));
                mGroupBuyingProgressPv.setProgress(getPresenter().getGroupBuying().getProgress());
                mGroupBuyingProgressPv.setStatus(false);
                mProductBottomGroupBuyingZntv.setBackgroundColor(getResources().getColor(R.color.gray_bg));
                mProductBottomGroupBuyingZntv.setEnabled(false);
            }
            // In statistics, the block looks the same as an ended NORMAL booking, but the method
            // goes on to the wish button.
            if (getPresenter().getGroupBuying().getStatus() == GroupBuying.Status.INSTATISTICS) {
                mProductProgressView.setVisibility(View.GONE);
                mGroupBuyingReserveOverInstatisticsLl.setVisibility(View.VISIBLE);
                mProductBottomGroupBuyingZntv.setBackgroundColor(getResources().getColor(R.color.gray_bg));
                mProductBottomGroupBuyingZntv.setEnabled(false);
            }
        } else {
            // Only three views are hidden here. Other group-buying views keep whatever visibility
            // the layout gives them.
            mProductProgressView.setVisibility(View.GONE);
            mProductReserverNumberZntv.setVisibility(View.GONE);
            mProductGroupBuyingRuleRl.setVisibility(View.GONE);
        }

        // Setting the listener again on each call replaces the earlier one, so repeated renders do
        // not stack click handlers.
        mShoppingWishTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().toggleWishList(getPresenter().getProduct());
            }
        });

        // The selected state and label follow isMarked on the presenter's product. showWishState
        // applies the same rule after a toggle.
        mShoppingWishTv.setSelected(getPresenter().getProduct().isMarked());
        if (getPresenter().getProduct().isMarked()) {
            mShoppingWishTv.setText(getContext().getString(R.string.product_has_add_wish_list));
        } else {
            mShoppingWishTv.setText(getContext().getString(R.string.product_add_wish_list_no_plus));
        }

    }

    /**
     * Single access point to the main presenter. It returns null until createPresenters has run.
     */
    private ProductDetailPresenter3 getPresenter() {
        return presenter;
    }

    /**
     * Chooses the carousel's comments. It takes all the product's recommended comments if there
     * are any, otherwise the first three ordinary comments (or all of them if fewer). With
     * neither, it returns without creating a handler. The first comment is loaded at once, which
     * is why recommendIndex starts at 1.
     */
    private void startRecommendCarousel() {
        recommendIndex = 1;
        List<Comment> commentList = null;
        if (getPresenter().getProduct().getRecommendComments() != null && getPresenter().getProduct().getRecommendComments().size() > 0) {
            commentList = getPresenter().getProduct().getRecommendComments();
            recommendCount = getPresenter().getProduct().getRecommendComments().size();
        } else if (getPresenter().getProduct().getComments() != null && getPresenter().getProduct().getComments().size() > 0) {
            if (getPresenter().getProduct().getComments().size() > 3) {
                recommendCount = 3;
                commentList = getPresenter().getProduct().getComments().subList(0, 3);
            } else {
                recommendCount = getPresenter().getProduct().getComments().size();
                commentList = getPresenter().getProduct().getComments();
            }
        } else {
            return;
        }

        // The animations and their listeners are rebuilt on each call, so every showContent starts
        // a fresh pass over the comments.
        slideInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.recommend_comments_anim_in);
        slideOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.recommend_comments_anim_out);
        mProductRecommendCommentsSdv.setImageURI(commentList.get(0).getAuthor().getAvatarUrl());
        mProductRecommendCommentsTv.setText(commentList.get(0).getContent());
        recommendHandler = new RecommendHandler(this);
        // First slide-in comes after 2 s. The slide-in's end queues message 1 after 800 ms, and
        // the slide-out's end loads the next comment and queues message 0 after 2 s. With three
        // comments, after the third slide-out recommendIndex is 3, equal to recommendCount, so the
        // strip is hidden.
        recommendHandler.sendEmptyMessageDelayed(0, 2000);

        // A final copy is needed so the anonymous listener below can read the list.
        final List<Comment> comments = commentList;
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Between comments the strip is left INVISIBLE, so it is made visible as the
                // slide-in starts.
                if (mProductRecommendCommentsLl.getVisibility() == View.INVISIBLE) {
                    mProductRecommendCommentsLl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Each slide-in's end queues the slide-out, which keeps the cycle going.
                recommendHandler.sendEmptyMessageDelayed(1, 800);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (recommendIndex < recommendCount) {
                    // While the next avatar and text are swapped in, the strip is made INVISIBLE
                    // rather than GONE, so it keeps its space until the next slide-in.
                    mProductRecommendCommentsLl.setVisibility(View.INVISIBLE);
                    mProductRecommendCommentsSdv.setImageURI(comments.get(recommendIndex).getAuthor().getAvatarUrl());
                    mProductRecommendCommentsTv.setText(comments.get(recommendIndex).getContent());
                    recommendHandler.sendEmptyMessageDelayed(0, 2000);
                    recommendIndex++;
                } else {
                    // The carousel stops after one pass, and nothing restarts it until
                    // startRecommendCarousel runs again.
                    mProductRecommendCommentsLl.clearAnimation();
                    mProductRecommendCommentsLl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * The badge text is the raw count. Zero or a negative count hides the badge.
     */
    @Override
    public void showShoppingCartCount(int count) {
        if (count > 0) {
            mShoppingCartCountBallView.setVisibility(View.VISIBLE);
            mShoppingCartCountBallView.setText("" + count);
        } else {
            mShoppingCartCountBallView.setVisibility(View.GONE);
        }
    }

    /**
     * Request code 1. data may be null, as it is for the avatar tap and the adapter's login
     * request.
     */
    @Override
    public void openLogin(Bundle data) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivityForResult(intent, 1);
    }

    /**
     * The designer argument is not read. The adapter rebinds the holder itself.
     */
    @Override
    public void showDesigner(Designer designer) {
        adapter.bindDesigner(designerHolder);
    }

    /**
     * Updates whichever wish control applies: the group-buying wish text when group-buying data
     * exists, otherwise the title box's wish text. The productModel argument is not read; the
     * state comes from the presenter's product.
     */
    @Override
    public void showWishState(ProductModel productModel) {
        if (getPresenter().getGroupBuying() != null) {
            mShoppingWishTv.setSelected(getPresenter().getProduct().isMarked());
            if (getPresenter().getProduct().isMarked()) {
                mShoppingWishTv.setText(getContext().getString(R.string.product_has_add_wish_list));
            } else {
                mShoppingWishTv.setText(getContext().getString(R.string.product_add_wish_list_no_plus));
            }
        } else {
            titleBoxHolder.mAddWishTxt.setSelected(getPresenter().getProduct().isMarked());
            if (getPresenter().getProduct().isMarked()) {
                titleBoxHolder.mAddWishTxt.setText(getContext().getString(R.string.product_has_add_wish_list));
            } else {
                titleBoxHolder.mAddWishTxt.setText(getContext().getString(R.string.product_add_wish_list_no_plus));
            }
        }
    }

    /**
     * The swipe spinner doubles as the page's only loading indicator.
     */
    @Override
    public void setLoading(boolean loading) {
        mSwipeRefreshLayout.setRefreshing(loading);
    }

    /**
     * Creates both presenters and returns them in a list. presenter is assigned here, so
     * getPresenter() works as soon as this returns.
     */
    @Override
    protected List<BasePresenter2> createPresenters(Context context) {
        presenter = new ProductDetailPresenter3(context);
        afterSalesPresenter = new AfterSalesPresenter(context);

        List<BasePresenter2> presenters = new ArrayList<>();
        presenters.add(presenter);
        presenters.add(afterSalesPresenter);
        return presenters;
    }

    /**
     * Request code 3. Extras from data, such as the tip text and the pending action, are copied
     * onto the intent.
     */
    public void openBindMobile(Bundle data) {
        Intent intent = new Intent(getContext(), BindMobileDialogActivity.class);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivityForResult(intent, 3);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.product_detail_activity;
    }

    /**
     * Every call to finish sets RESULT_OK on the launching intent, adding the current product and
     * its position. The original extras go back as well.
     */
    @Override
    public void finish() {
        Intent intent = getIntent();
        intent.putExtra("extra_model", getPresenter().getProduct());
        intent.putExtra("extra_position", getPresenter().getPosition());
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    /**
     * initData and initListener both use the adapter created here, so this must run before them.
     */
    @Override
    protected void initView() {
        destroyed = false;
        adapter = new ProductDetailAdapter(getPresenter(), getContext());
    }

    /**
     * Builds the section holders and binds header and title from the presenter's current product.
     * The full content is bound in showContent once the request returns.
     */
    @Override
    protected void initData() {
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        showUserAvatar();
        headerCoverHolder = new ProductDetailAdapter.HeaderCoverHolder(mCoverBox);
        titleBoxHolder = new ProductDetailAdapter.TitleBoxHolder(mTitleBox);
        commentListHolder = new BaseScrollViewDesignerDailyCommentAdapter.CommentListHolder(mCommentListBox);
        logisticsInfoHolder = new ProductDetailAdapter.LogisticsInfoHolder(mShoppingDescItemsBox);
        designerHolder = new BaseScrollViewDesignerDailyCommentAdapter.DesignerHolder(mDesignerBox);
        relatedDailyHolder = new BaseScrollViewDesignerDailyCommentAdapter.RelatedDailyHolder(mRelateDailyBox);

        adapter.bindHeaderCover(headerCoverHolder);
        adapter.bindTitleBox(titleBoxHolder);

        // Posting runs the spinner and the product request on a later turn of the UI loop, after
        // setup has returned.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(true);
                getPresenter().requestProduct();
            }
        });

        // Initial render from the current product, before the request completes. showContent
        // repeats both calls after the load.
        updateBottomMenu();
        updateGroupBuyingView();
    }

    @Override
    protected void initListener() {
        // Turns off pull-to-refresh while a finger is down on the cover pager, so a drag inside
        // the pager is not taken as a refresh gesture. It is turned on again on release or cancel.
        headerCoverHolder.mRhombusViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        mSwipeRefreshLayout.setEnabled(false);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mSwipeRefreshLayout.setEnabled(true);
                        break;
                }
                // Returning false leaves the touch unconsumed, so the pager still handles it.
                return false;
            }
        });

        // A pull re-requests the product. The spinner is cleared by setLoading or when the WebView
        // finishes loading.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().requestProduct();
            }
        });

        // Adapter callbacks for the title, designer and comment sections. Each forwards to the
        // presenter or opens a screen.
        adapter.setProductDetailListener(new ProductDetailAdapter.ProductDetailListener() {

            @Override
            public void onSeeAllComments() {
                EventUtils.logEventWithParams("click_product_detail_see_more_comment", EventUtils.buildEventParams(getPresenter().getProduct()));
                Intent intent = new Intent();
                intent.putExtra("extra_model", getPresenter().getProduct());
                intent.putExtra("extra_comment_type", CommentArguments.CommentType.PRODUCT);
                intent.setClass(getContext(), CommentAndShowActivity.class);
                startActivity(intent);
            }

            @Override
            public void onFollowClick(Designer designer) {
                getPresenter().toggleDesignerFollow(designer);
            }

            @Override
            public void onAddWishClick(ProductModel productModel, View v) {
                getPresenter().toggleWishList(productModel);
            }

            @Override
            public void onLikeClick(ProductModel productModel, View v, int position) {
                EventUtils.logEventWithParams("click_product_detail_like", EventUtils.buildEventParams(getPresenter().getProduct()));
                getPresenter().likeProduct(productModel, position);
            }

            @Override
            public void onLoginRequired() {
                openLogin(null);
            }

            @Override
            public void onSpecificationClick(ProductModel productModel, View v) {
                EventUtils.logEvent("click_product_detail_chose_style");
                // Ignored while a product request is running, the same guard the buy and cart
                // buttons use.
                if (!getPresenter().isRequesting()) {
                    openSpecificationSelector(false);
                }
            }

            @Override
            public void onUnLikeClick(ProductModel productModel, View v, int position) {
                EventUtils.logEventWithParams("click_product_detail_unlike", EventUtils.buildEventParams(getPresenter().getProduct()));
                getPresenter().unlikeProduct(productModel, position);
            }

        });

        // All these views share the onClick switch below, which tells them apart by id.
        mBackImg.setOnClickListener(this);
        mCommentImg.setOnClickListener(this);
        mCommentInputTxt.setOnClickListener(this);
        mImgUserAvatar.setOnClickListener(this);
        mIwantBox.setOnClickListener(this);
        mShareImg.setOnClickListener(this);
        mNowBugTxt.setOnClickListener(this);
        mAddShoppingCartTxt.setOnClickListener(this);
        mShoppingCartImgBox.setOnClickListener(this);
        mShoppingCommentBox.setOnClickListener(this);
        mShoppingServiceIv.setOnClickListener(this);
        mProductGroupBuyingServiceTv.setOnClickListener(this);
        mProductGroupBuyingCommentFl.setOnClickListener(this);
        mProductBottomGroupBuyingZntv.setOnClickListener(this);
        mGroupBuyingBottomShareZntv.setOnClickListener(this);
        mProductRecommendCommentsLl.setOnClickListener(this);
    }

    /**
     * Binds the loaded product to every section and may run many times. The stub is inflated only
     * once, while counts, holders, carousel, WebView client, sold-out state and both bottom
     * sections are recomputed each time.
     */
    @Override
    public void showContent() {
        Log.e("ProductDetailActivity", "showContent: ");
        long start = System.currentTimeMillis();
        // A ViewStub can be inflated only once, since it removes itself from the hierarchy.
        // contentView therefore also serves as the already-inflated flag.
        if (contentView == null) {
            contentView = mStubContentView.inflate();
            webView = (WebView) contentView.findViewById(R.id.web_view);
            Log.e("ProductDetailActivity", "showContent: inflate1  time = " + (System.currentTimeMillis() - start));
        }
        mCommentImg.setTipsNum(getPresenter().getProduct().getCommentNum());
        startRecommendCarousel();
        mShoppingCommentImg.setTipsNum(getPresenter().getProduct().getCommentNum());
        // The group-buying comment count is written only when it is positive; at zero the text
        // stays as it was.
        if (getPresenter().getProduct().getCommentNum() > 0) {
            mProductGroupBuyingCommentNumberTv.setText("" + getPresenter().getProduct().getCommentNum());
        }
        adapter.bindDesigner(designerHolder);
        adapter.bindRelatedDaily(relatedDailyHolder);
        adapter.bindCommentList(commentListHolder);
        adapter.bindHeaderCover(headerCoverHolder);
        adapter.bindTitleBox(titleBoxHolder);
        adapter.bindLogistics(logisticsInfoHolder);
        Log.e("ProductDetailActivity", "showContent: unflate  time = " + (System.currentTimeMillis() - start));

        adapter.loadWebView(webView, getPresenter().getProduct().getDetailUrl());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);

                // The spinner stays on until the detail page finishes loading, not only until the
                // product request returns. The stop is posted to the activity handler and skipped
                // once destroyed is set.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed) {
                            return;
                        }
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                });
            }

            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
                // Each navigation URL is also passed to JsBridgeHandler on the activity handler.
                // The default result, false, still lets the WebView load the URL itself.
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        JsBridgeHandler.handleJsBridge(url, getContext(), view);
                    }
                });
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        showShoppingCartCount(getPresenter().getShoppingCartCount());
        // Publishes the cart count on the bus as a ValueGetterHolder for any subscribers.
        BusHelper.post(new ValueGetterHolder(getPresenter().getShoppingCartCount()));
        if (getPresenter().getProduct().isOnSale()) {
            mServerExplainTxt.setVisibility(View.VISIBLE);
            mServerExplainTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), WebViewActivity.class);
                    intent.putExtra("URL", getPresenter().getProduct().getFaqUrl());
                    startActivity(intent);
                }
            });
        } else {
            mServerExplainTxt.setVisibility(View.GONE);
        }


        // The sold-out state needs all four conditions: zero stock, opened from a group buying, on
        // sale, and sale state ON_SALE. The else branch only hides the overlay and leaves the
        // bottom button's label and enabled state as they were.
        if (getPresenter().getProduct().getStockNum() == 0 && getPresenter().isFromGroupBuying() && getPresenter().getProduct().isOnSale() && getPresenter().getProduct().getSaleState() == ProductModel.SaleState.ON_SALE) {
            mProductSellOutView.setVisibility(View.VISIBLE);
            mProductBottomGroupBuyingZntv.setText(getString(R.string.sell_over));
            mProductBottomGroupBuyingZntv.setBackgroundColor(getResources().getColor(R.color.groupbuying_sell_out_bg));
            mProductBottomGroupBuyingZntv.setEnabled(false);
        } else {
            mProductSellOutView.setVisibility(View.GONE);
        }

        // Runs last so both sections see the newly loaded product. updateGroupBuyingView may
        // disable the same bottom button again for an ended booking.
        updateBottomMenu();
        updateGroupBuyingView();
    }

    @Override
    public void showLoading() {

    }

    /**
     * Buys the chosen sku directly without going through the cart. It expects a selected sku; the
     * click handlers open the picker first when there is none. The order form receives a one-item
     * list, plus the booking id when group-buying data exists.
     */
    @Override
    public void buyNow() {
        if (!SettingsPrefs.hasLoginUser()) { // 不存在登录用户 调到登录界面
            Bundle bundle = new Bundle();
            bundle.putBoolean("extra_is_goto_bind_mobile", true);
            bundle.putSerializable("extra_action", ProductDetailPresenter3.ProductAction.BUY);
            openLogin(bundle);
            return;
        }

        if (SettingsPrefs.hasLoginUser() && TextUtils.isEmpty(SettingsPrefs.getUserInfo().getPhone())) { // 存在登录用户但是没有绑定手机号 调到绑定手机界面
            Bundle bundle = new Bundle();
            bundle.putString("extra_bind_mobile_tips", getString(R.string.binder_mobile_tips));
            bundle.putSerializable("extra_action", ProductDetailPresenter3.ProductAction.BUY);
            openBindMobile(bundle);
            return;
        }
        ArrayList<CartItem> items = new ArrayList<CartItem>();

        CartItem item = new CartItem();
        // Attaches the product to the sku object the presenter holds before that sku goes into the
        // order intent.
        getPresenter().getSku().setProduct(getPresenter().getProduct());
        item.setSku(getPresenter().getSku());
        item.setCount(getPresenter().getChooseNumber());
        item.setSupplier(getPresenter().getProduct().getSupplier());
        items.add(item);

        Intent intent = new Intent(getContext(), OrderFormActivity.class);
        intent.putExtra("extra_models", items);

        if (getPresenter().getGroupBuying() != null) {
            intent.putExtra("extra_group_buying_id", getPresenter().getGroupBuying().getBookingId());
        }

        startActivity(intent);
    }

    @Override
    public void hideLoading() {

    }

    /**
     * When no user is logged in, the current image is left unchanged.
     */
    @Override
    public void showUserAvatar() {
        if (SettingsPrefs.hasLoginUser()) {
            mImgUserAvatar.setImageURI(SettingsPrefs.getUserInfo().getAvatarUrl());
        }
    }

    /**
     * titleBoxHolder is null until initData runs, so earlier calls do nothing.
     */
    @Override
    public void refreshTitleBox() {
        if (titleBoxHolder != null) {
            adapter.bindTitleBox(titleBoxHolder);
        }
    }

    /**
     * Dispatches by view id. The three buy-style buttons (i_want_box, now_bug_txt,
     * product_bottom_groupbuying_zntv) share one rule: ignore taps while a request runs, and when
     * on sale with state ON_SALE, open the picker with no sku chosen or else buy at once. They
     * differ only in the other case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_img:
                ProductDetailActivity.this.goBack();
                break;
            case R.id.img_user_avatar:
                if (!SettingsPrefs.hasLoginUser()) {
                    openLogin(null);
                }
                break;
            case R.id.comment_input_txt:
                EventUtils.logEventWithParams("CLICK_PRODUCT_DETAIL_COMMENT", EventUtils.buildEventParams(getPresenter().getProduct()));
                // Declared in this case but in scope for the later cases of the switch, each of
                // which assigns it before use.
                Intent intent = new Intent(getContext(), CommentAndShowActivity.class);
                intent.putExtra("extra_model", getPresenter().getProduct());
                intent.putExtra("extra_is_show_keyboard", true);
                intent.putExtra("extra_comment_type", CommentArguments.CommentType.PRODUCT);
                startActivity(intent);
                break;

            case R.id.share_img:
                EventUtils.logEvent("click_product_detail_share");
                intent = new Intent(getContext(), ProductShareDialogActivity.class);
                if (getPresenter().getGroupBuying() != null) {
                    intent.putExtra("extra_group_buying_model", getPresenter().getGroupBuying());
                }
                intent.putExtra("extra_model", getPresenter().getProduct());
                startActivity(intent);
                break;
            case R.id.i_want_box:
                if (!getPresenter().isRequesting()) {
                    if (getPresenter().getProduct().isOnSale() && getPresenter().getProduct().getSaleState() == ProductModel.SaleState.ON_SALE) {
                        EventUtils.logEvent("click_product_detail_now_buy");
                        if (getPresenter().getSku() == null) {
                            openSpecificationSelector(true);
                        } else {
                            buyNow();
                        }
                    } else {
                        // On sale but in another state, this opens WantBugDialogActivity. When not
                        // on sale it opens ShoppingDialog instead.
                        if (getPresenter().getProduct().isOnSale()) {
                            EventUtils.logEvent("click_product_detail_i_want_buy");
                            Log.e("ProductDetailActivity", "onClick: isHasWantBuy = " + getPresenter().getProduct().hasWantBuy());
                            intent = new Intent(getContext(), WantBugDialogActivity.class);
                            intent.putExtra("extra_model", getPresenter().getProduct());
                            startActivity(intent);
                        } else {
                            EventUtils.logEventWithParams("click_product_detail_i_want", EventUtils.buildEventParams(getPresenter().getProduct()));
                            ShoppingDialog shoppingDialog = new ShoppingDialog(this, getPresenter().getProduct());
                            shoppingDialog.show();
                        }
                    }
                }
                break;
            case R.id.comment_img:
            case R.id.shooping_comment_box:
            case R.id.product_recommend_comments_ll:
                EventUtils.logEventWithParams("CLICK_PRODUCT_DETAIL_COMMENT", EventUtils.buildEventParams(getPresenter().getProduct()));
                intent = new Intent(getContext(), CommentAndShowActivity.class);
                intent.putExtra("extra_model", getPresenter().getProduct());
                intent.putExtra("extra_comment_type", CommentArguments.CommentType.PRODUCT);
                startActivity(intent);
                break;
            case R.id.shopping_service_iv:
                // If a chat login exists, the chat opens directly. Otherwise createAccountAndLogin
                // is called instead.
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    afterSalesPresenter.openChat();
                } else {
                    afterSalesPresenter.createAccountAndLogin();
                }
                break;
            case R.id.shopping_cart_img_box:
                EventUtils.logEvent("click_product_detail_shop_cart");
                intent = new Intent(getContext(), ShoppingCartActivity.class);
                startActivity(intent);
                break;
            case R.id.add_shopping_cart:
                if (!getPresenter().isRequesting()) {
                    EventUtils.logEvent("click_product_detail_add_shop_cart");
                    if (getPresenter().getSku() == null) {
                        openSpecificationSelector(false);
                    } else {
                        // With a sku already chosen, the tap goes straight to the login and phone
                        // checks in addToCart, using the presenter's count.
                        addToCart(getPresenter().getSku(), getPresenter().getChooseNumber());
                    }
                }
                break;
            case R.id.now_bug_txt:
                if (!getPresenter().isRequesting()) {
                    if (getPresenter().getProduct().isOnSale() && getPresenter().getProduct().getSaleState() == ProductModel.SaleState.ON_SALE) {
                        EventUtils.logEvent("click_product_detail_now_buy");

                        if (getPresenter().getSku() == null) {
                            openSpecificationSelector(true);
                        } else {
                            buyNow();
                        }
                    } else {
                        // Unlike i_want_box, any product that is not purchasable opens
                        // WantBugDialogActivity, whether or not it is on sale.
                        intent = new Intent(getContext(), WantBugDialogActivity.class);
                        intent.putExtra("extra_model", getPresenter().getProduct());
                        startActivity(intent);
                    }
                }
                break;
            case R.id.product_groupbuying_service_tv:
                if (ChatClient.getInstance().isLoggedInBefore()) {
                    afterSalesPresenter.openChat();
                } else {
                    afterSalesPresenter.createAccountAndLogin();
                }
                break;
            case R.id.product_groupbuying_comment_fl:
                EventUtils.logEventWithParams("CLICK_PRODUCT_DETAIL_COMMENT", EventUtils.buildEventParams(getPresenter().getProduct()));
                intent = new Intent(getContext(), CommentAndShowActivity.class);
                intent.putExtra("extra_model", getPresenter().getProduct());
                intent.putExtra("extra_comment_type", CommentArguments.CommentType.PRODUCT);
                startActivity(intent);
                break;
            case R.id.product_bottom_share_zntv:
                intent = new Intent(getContext(), ProductShareDialogActivity.class);
                // This button sits in the group-buying bar, which updateBottomMenu shows only when
                // group-buying data exists.
                intent.putExtra("extra_group_buying_model", getPresenter().getGroupBuying());
                intent.putExtra("extra_model", getPresenter().getProduct());
                startActivity(intent);
                break;
            case R.id.product_bottom_groupbuying_zntv:
                // When the product is not purchasable, this button does nothing.
                if (!getPresenter().isRequesting()) {
                    if (getPresenter().getProduct().isOnSale() && getPresenter().getProduct().getSaleState() == ProductModel.SaleState.ON_SALE) {
                        EventUtils.logEvent("click_product_detail_now_buy");
                        if (getPresenter().getSku() == null) {
                            openSpecificationSelector(true);
                        } else {
                            buyNow();
                        }
                    }
                }
                break;
            default:
                break;
        }

    }


    @Override
    protected void onDestroy() {
        // Set before the base class tears down, so WebView callbacks posted later skip the refresh
        // layout. The adapter then receives lifecycle code 2 and the countdown is stopped.
        destroyed = true;
        adapter.setLifeCycle(2);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The adapter receives lifecycle code 1 on pause, 0 on resume and 2 on destroy.
        adapter.setLifeCycle(1);
        // The handler exists only once the carousel has started. Pausing stops and hides the
        // carousel, and it restarts only when showContent runs again.
        if (recommendHandler != null) {
            recommendHandler.removeMessages(0);
            recommendHandler.removeMessages(1);
            // Both animations exist here, because startRecommendCarousel loads them before it
            // creates the handler.
            slideInAnimation.cancel();
            slideOutAnimation.cancel();
            mProductRecommendCommentsLl.clearAnimation();
            mProductRecommendCommentsLl.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A page-view event is logged on every resume, including returns from the picker, login
        // and other screens.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("param_id", getString(R.string.pv_statistics_product_detail));
        EventUtils.logEventWithParams("pv_statistics", params);

        adapter.setLifeCycle(0);
    }
}
