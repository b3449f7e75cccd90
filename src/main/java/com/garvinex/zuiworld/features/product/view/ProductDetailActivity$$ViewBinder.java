/*
 * Connects the view fields of ProductDetailActivity to views in its layout by id, and later clears
 * them. bind looks each id up through the supplied finder against source. It casts the view when
 * the field's type is narrower than View, then assigns it to the target. unbind sets the same
 * fields back to null in the same order. bind must run after the activity's layout has been set,
 * because every lookup is required. After unbind, the activity's code sees null in every one of
 * these fields.
 */
package com.garvinex.zuiworld.features.product.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

/**
 * The bound T lets this binder serve ProductDetailActivity or any subclass, since it writes only
 * fields the subclass inherits. The activity declares those fields with no access modifier. This
 * class can assign them directly only because it sits in the same package.
 */
public class ProductDetailActivity$$ViewBinder<T extends com.garvinex.zuiworld.features.product.view.ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs the lookups one after another and reuses a single View local for each result. Every
     * lookup goes through findRequiredView, so a layout lacking any one id makes bind fail with an
     * exception. Fields bound before the failing id stay set and the later ones stay null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // Scratch variable holding the view just found before it is cast or assigned to a field.
        View view;
        // The quoted text names the target field and only ends up in the error message; it plays
        // no part in which view is found. The id here has to agree with the @Bind annotation on
        // the same field in the activity.
        view = finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        // castView turns the found view into the field's declared type, here SwipeRefreshLayout.
        // If the layout puts a different widget under this id, the failure names this field
        // instead of surfacing later as a bare cast error.
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.img_user_avatar, "field 'mImgUserAvatar'");
        target.mImgUserAvatar = finder.castView(view, R.id.img_user_avatar, "field 'mImgUserAvatar'");
        view = finder.findRequiredView(source, R.id.i_want_txt, "field 'mIWantTxt'");
        target.mIWantTxt = finder.castView(view, R.id.i_want_txt, "field 'mIWantTxt'");
        view = finder.findRequiredView(source, R.id.comment_img, "field 'mCommentImg'");
        target.mCommentImg = finder.castView(view, R.id.comment_img, "field 'mCommentImg'");
        view = finder.findRequiredView(source, R.id.comment_input_txt, "field 'mCommentInputTxt'");
        target.mCommentInputTxt = finder.castView(view, R.id.comment_input_txt, "field 'mCommentInputTxt'");
        view = finder.findRequiredView(source, R.id.bottom_menu_box, "field 'mCommonBottomMenuBox'");
        target.mCommonBottomMenuBox = finder.castView(view, R.id.bottom_menu_box, "field 'mCommonBottomMenuBox'");
        view = finder.findRequiredView(source, R.id.back_img, "field 'mBackImg'");
        target.mBackImg = finder.castView(view, R.id.back_img, "field 'mBackImg'");
        // Fields declared as plain View, such as the cover box, need no cast, so the found view is
        // assigned as is. The activity later wraps these containers in the adapter's holder
        // objects.
        view = finder.findRequiredView(source, R.id.cover_box, "field 'mCoverBox'");
        target.mCoverBox = view;
        view = finder.findRequiredView(source, R.id.product_title_box, "field 'mTitleBox'");
        target.mTitleBox = view;
        view = finder.findRequiredView(source, R.id.logistics_info_items_box, "field 'mShoppingDescItemsBox'");
        target.mShoppingDescItemsBox = view;
        // The content stub is bound as a ViewStub, not as what it inflates to. After the activity
        // inflates it in showContent, this field still refers to the stub object rather than to
        // the inflated content.
        view = finder.findRequiredView(source, R.id.stub_content_view, "field 'mStubContentView'");
        target.mStubContentView = finder.castView(view, R.id.stub_content_view, "field 'mStubContentView'");
        view = finder.findRequiredView(source, R.id.server_explain_txt, "field 'mServerExplainTxt'");
        target.mServerExplainTxt = finder.castView(view, R.id.server_explain_txt, "field 'mServerExplainTxt'");
        view = finder.findRequiredView(source, R.id.designer_item_box, "field 'mDesignerBox'");
        target.mDesignerBox = view;
        view = finder.findRequiredView(source, R.id.related_daily_item_box, "field 'mRelateDailyBox'");
        target.mRelateDailyBox = view;
        view = finder.findRequiredView(source, R.id.comment_list_item_box, "field 'mCommentListBox'");
        target.mCommentListBox = view;
        view = finder.findRequiredView(source, R.id.share_img, "field 'mShareImg'");
        target.mShareImg = view;
        view = finder.findRequiredView(source, R.id.want_buy_num_txt, "field 'mWantBuyNumTxt'");
        target.mWantBuyNumTxt = finder.castView(view, R.id.want_buy_num_txt, "field 'mWantBuyNumTxt'");
        view = finder.findRequiredView(source, R.id.i_want_box, "field 'mIwantBox'");
        target.mIwantBox = view;
        view = finder.findRequiredView(source, R.id.shop_bottom_menu_box, "field 'mShopBottomMenuBox'");
        target.mShopBottomMenuBox = finder.castView(view, R.id.shop_bottom_menu_box, "field 'mShopBottomMenuBox'");
        view = finder.findRequiredView(source, R.id.now_bug_txt, "field 'mNowBugTxt'");
        target.mNowBugTxt = finder.castView(view, R.id.now_bug_txt, "field 'mNowBugTxt'");
        view = finder.findRequiredView(source, R.id.add_shopping_cart, "field 'mAddShoppingCartTxt'");
        target.mAddShoppingCartTxt = finder.castView(view, R.id.add_shopping_cart, "field 'mAddShoppingCartTxt'");
        view = finder.findRequiredView(source, R.id.shopping_cart_img, "field 'mShoppingCartIMg'");
        target.mShoppingCartIMg = finder.castView(view, R.id.shopping_cart_img, "field 'mShoppingCartIMg'");
        view = finder.findRequiredView(source, R.id.shooping_comment_img, "field 'mShoppingCommentImg'");
        target.mShoppingCommentImg = finder.castView(view, R.id.shooping_comment_img, "field 'mShoppingCommentImg'");
        view = finder.findRequiredView(source, R.id.shopping_cart_img_box, "field 'mShoppingCartImgBox'");
        target.mShoppingCartImgBox = finder.castView(view, R.id.shopping_cart_img_box, "field 'mShoppingCartImgBox'");
        view = finder.findRequiredView(source, R.id.shooping_comment_box, "field 'mShoppingCommentBox'");
        target.mShoppingCommentBox = finder.castView(view, R.id.shooping_comment_box, "field 'mShoppingCommentBox'");
        view = finder.findRequiredView(source, R.id.shopping_cart_count_txt, "field 'mShoppingCartCountBallView'");
        target.mShoppingCartCountBallView = finder.castView(view, R.id.shopping_cart_count_txt, "field 'mShoppingCartCountBallView'");
        view = finder.findRequiredView(source, R.id.shopping_service_iv, "field 'mShoppingServiceIv'");
        target.mShoppingServiceIv = finder.castView(view, R.id.shopping_service_iv, "field 'mShoppingServiceIv'");
        // The group-buying views from here to the participate layout are bound like all the
        // others, with no condition. The layout must therefore contain them even when the page is
        // not opened from a group buying. The activity only changes their visibility.
        view = finder.findRequiredView(source, R.id.groupbuying_progress_pv, "field 'mGroupBuyingProgressPv'");
        target.mGroupBuyingProgressPv = finder.castView(view, R.id.groupbuying_progress_pv, "field 'mGroupBuyingProgressPv'");
        view = finder.findRequiredView(source, R.id.groupbuying_book_number_zntv, "field 'mGroupBuyingBookNumberZntv'");
        target.mGroupBuyingBookNumberZntv = finder.castView(view, R.id.groupbuying_book_number_zntv, "field 'mGroupBuyingBookNumberZntv'");
        view = finder.findRequiredView(source, R.id.groupbuying_countdown_tv, "field 'mGroupBuyingCoutDownTv'");
        target.mGroupBuyingCoutDownTv = finder.castView(view, R.id.groupbuying_countdown_tv, "field 'mGroupBuyingCoutDownTv'");
        view = finder.findRequiredView(source, R.id.groupbuying_status_iv, "field 'mGroupBuyingStatusIv'");
        target.mGroupBuyingStatusIv = finder.castView(view, R.id.groupbuying_status_iv, "field 'mGroupBuyingStatusIv'");
        view = finder.findRequiredView(source, R.id.groupbuying_progress_zntv, "field 'mGroupbuyingProgressZntv'");
        target.mGroupbuyingProgressZntv = finder.castView(view, R.id.groupbuying_progress_zntv, "field 'mGroupbuyingProgressZntv'");
        view = finder.findRequiredView(source, R.id.groupbuying_days_zntv, "field 'mGroupbuyingDaysZntv'");
        target.mGroupbuyingDaysZntv = finder.castView(view, R.id.groupbuying_days_zntv, "field 'mGroupbuyingDaysZntv'");
        view = finder.findRequiredView(source, R.id.product_reserver_number_zntv, "field 'mProductReserverNumberZntv'");
        target.mProductReserverNumberZntv = finder.castView(view, R.id.product_reserver_number_zntv, "field 'mProductReserverNumberZntv'");
        // The progress container is another untyped View. The activity only shows or hides it as
        // the booking status changes.
        view = finder.findRequiredView(source, R.id.product_progress_view, "field 'mProductProgressView'");
        target.mProductProgressView = view;
        view = finder.findRequiredView(source, R.id.product_group_buying_rule_rl, "field 'mProductGroupBuyingRuleRl'");
        target.mProductGroupBuyingRuleRl = finder.castView(view, R.id.product_group_buying_rule_rl, "field 'mProductGroupBuyingRuleRl'");
        view = finder.findRequiredView(source, R.id.product_bottom_groupbuying_ll, "field 'mProductBottomGroupBuyingLl'");
        target.mProductBottomGroupBuyingLl = finder.castView(view, R.id.product_bottom_groupbuying_ll, "field 'mProductBottomGroupBuyingLl'");
        view = finder.findRequiredView(source, R.id.product_group_buying_wish_tv, "field 'mShoppingWishTv'");
        target.mShoppingWishTv = finder.castView(view, R.id.product_group_buying_wish_tv, "field 'mShoppingWishTv'");
        view = finder.findRequiredView(source, R.id.product_groupbuying_explain_sdv, "field 'mProductGroupBuyingExplainSdv'");
        target.mProductGroupBuyingExplainSdv = finder.castView(view, R.id.product_groupbuying_explain_sdv, "field 'mProductGroupBuyingExplainSdv'");
        view = finder.findRequiredView(source, R.id.product_groupbuying_comment_fl, "field 'mProductGroupBuyingCommentFl'");
        target.mProductGroupBuyingCommentFl = finder.castView(view, R.id.product_groupbuying_comment_fl, "field 'mProductGroupBuyingCommentFl'");
        view = finder.findRequiredView(source, R.id.product_groupbuying_service_tv, "field 'mProductGroupBuyingServiceTv'");
        target.mProductGroupBuyingServiceTv = finder.castView(view, R.id.product_groupbuying_service_tv, "field 'mProductGroupBuyingServiceTv'");
        view = finder.findRequiredView(source, R.id.product_bottom_groupbuying_zntv, "field 'mProductBottomGroupBuyingZntv'");
        target.mProductBottomGroupBuyingZntv = finder.castView(view, R.id.product_bottom_groupbuying_zntv, "field 'mProductBottomGroupBuyingZntv'");
        view = finder.findRequiredView(source, R.id.groupbuying_reserve_over_instatistics_ll, "field 'mGroupBuyingReserveOverInstatisticsLl'");
        target.mGroupBuyingReserveOverInstatisticsLl = finder.castView(view, R.id.groupbuying_reserve_over_instatistics_ll, "field 'mGroupBuyingReserveOverInstatisticsLl'");
        view = finder.findRequiredView(source, R.id.product_bottom_share_zntv, "field 'mGroupBuyingBottomShareZntv'");
        target.mGroupBuyingBottomShareZntv = finder.castView(view, R.id.product_bottom_share_zntv, "field 'mGroupBuyingBottomShareZntv'");
        view = finder.findRequiredView(source, R.id.product_groupbuying_comment_number_tv, "field 'mProductGroupBuyingCommentNumberTv'");
        target.mProductGroupBuyingCommentNumberTv = finder.castView(view, R.id.product_groupbuying_comment_number_tv, "field 'mProductGroupBuyingCommentNumberTv'");
        view = finder.findRequiredView(source, R.id.product_groupbuying_participate_rl, "field 'mProductGroupBuyingParticipateRl'");
        target.mProductGroupBuyingParticipateRl = finder.castView(view, R.id.product_groupbuying_participate_rl, "field 'mProductGroupBuyingParticipateRl'");
        // The sold-out overlay is also untyped. showContent toggles its visibility and never reads
        // its contents.
        view = finder.findRequiredView(source, R.id.product_sell_out_view, "field 'mProductSellOutView'");
        target.mProductSellOutView = view;
        view = finder.findRequiredView(source, R.id.product_recommend_comments_ll, "field 'mProductRecommendCommentsLl'");
        target.mProductRecommendCommentsLl = finder.castView(view, R.id.product_recommend_comments_ll, "field 'mProductRecommendCommentsLl'");
        view = finder.findRequiredView(source, R.id.product_recommend_comments_sdv, "field 'mProductRecommendCommentsSdv'");
        target.mProductRecommendCommentsSdv = finder.castView(view, R.id.product_recommend_comments_sdv, "field 'mProductRecommendCommentsSdv'");
        // The last three bindings cover the recommended-comment strip: its container, plus the
        // avatar image and text that the carousel rewrites for each comment it shows.
        view = finder.findRequiredView(source, R.id.product_recommend_comments_tv, "field 'mProductRecommendCommentsTv'");
        target.mProductRecommendCommentsTv = finder.castView(view, R.id.product_recommend_comments_tv, "field 'mProductRecommendCommentsTv'");
    }

    /**
     * Drops every reference assigned in bind, so the activity stops holding views of a layout that
     * is being torn down. It does not remove listeners or stop timers. For that reason the
     * activity's countdown tick and its carousel handler check their fields for null before using
     * them.
     */
    @Override
    public void unbind(T target) {
        // Same order as bind. Once this has run, any activity code that reads one of these fields
        // gets null.
        target.mSwipeRefreshLayout = null;
        target.mImgUserAvatar = null;
        target.mIWantTxt = null;
        target.mCommentImg = null;
        target.mCommentInputTxt = null;
        target.mCommonBottomMenuBox = null;
        target.mBackImg = null;
        target.mCoverBox = null;
        target.mTitleBox = null;
        target.mShoppingDescItemsBox = null;
        target.mStubContentView = null;
        target.mServerExplainTxt = null;
        target.mDesignerBox = null;
        target.mRelateDailyBox = null;
        target.mCommentListBox = null;
        target.mShareImg = null;
        target.mWantBuyNumTxt = null;
        target.mIwantBox = null;
        target.mShopBottomMenuBox = null;
        target.mNowBugTxt = null;
        target.mAddShoppingCartTxt = null;
        target.mShoppingCartIMg = null;
        target.mShoppingCommentImg = null;
        target.mShoppingCartImgBox = null;
        target.mShoppingCommentBox = null;
        target.mShoppingCartCountBallView = null;
        target.mShoppingServiceIv = null;
        target.mGroupBuyingProgressPv = null;
        target.mGroupBuyingBookNumberZntv = null;
        target.mGroupBuyingCoutDownTv = null;
        target.mGroupBuyingStatusIv = null;
        target.mGroupbuyingProgressZntv = null;
        target.mGroupbuyingDaysZntv = null;
        target.mProductReserverNumberZntv = null;
        target.mProductProgressView = null;
        target.mProductGroupBuyingRuleRl = null;
        target.mProductBottomGroupBuyingLl = null;
        target.mShoppingWishTv = null;
        target.mProductGroupBuyingExplainSdv = null;
        target.mProductGroupBuyingCommentFl = null;
        target.mProductGroupBuyingServiceTv = null;
        target.mProductBottomGroupBuyingZntv = null;
        target.mGroupBuyingReserveOverInstatisticsLl = null;
        target.mGroupBuyingBottomShareZntv = null;
        target.mProductGroupBuyingCommentNumberTv = null;
        target.mProductGroupBuyingParticipateRl = null;
        target.mProductSellOutView = null;
        target.mProductRecommendCommentsLl = null;
        target.mProductRecommendCommentsSdv = null;
        target.mProductRecommendCommentsTv = null;
    }
}
