/*
 * Binds each view field of MineFragment to the view with the matching id in the fragment's layout,
 * and later clears those fields. bind looks up each id with findRequiredView, which throws when
 * the view is missing and names the quoted field in the message. It then either casts the view to
 * the field's declared type or, for fields typed as plain View, assigns it directly. unbind sets
 * the same eighteen fields back to null so the fragment no longer holds the views.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

/**
 * T is bounded by MineFragment, so the same binder also serves subclasses that inherit these
 * fields.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the root view or host that finder searches; every lookup below reads from it in
     * order, and the first missing id stops the rest.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each view is only needed until it is
        // stored in its field.
        View view;
        view = finder.findRequiredView(source, R.id.iv_mine_avatar, "field 'mMineAvatarIv'");
        // castView converts the found view to the field's type (here SimpleDraweeView); the id and
        // field description are passed again for its error message.
        target.mMineAvatarIv = finder.castView(view, R.id.iv_mine_avatar, "field 'mMineAvatarIv'");
        view = finder.findRequiredView(source, R.id.mine_avatar_box, "field 'mAvatarBox'");
        target.mAvatarBox = finder.castView(view, R.id.mine_avatar_box, "field 'mAvatarBox'");
        view = finder.findRequiredView(source, R.id.txt_mine_name, "field 'mMineNameTxt'");
        target.mMineNameTxt = finder.castView(view, R.id.txt_mine_name, "field 'mMineNameTxt'");
        view = finder.findRequiredView(source, R.id.ll_mine_collections, "field 'mMineCollectionsLL'");
        // This field is declared as View, so the lookup result is stored without a cast; the
        // clickable rows below follow the same pattern.
        target.mMineCollectionsLL = view;
        view = finder.findRequiredView(source, R.id.text_favor_article_num, "field 'mFavorArticleNumTxt'");
        target.mFavorArticleNumTxt = finder.castView(view, R.id.text_favor_article_num, "field 'mFavorArticleNumTxt'");
        view = finder.findRequiredView(source, R.id.ll_mine_designers, "field 'mMineDesignersLL'");
        target.mMineDesignersLL = view;
        view = finder.findRequiredView(source, R.id.text_follow_designer_num, "field 'mFollowDesignerNumTxt'");
        target.mFollowDesignerNumTxt = finder.castView(view, R.id.text_follow_designer_num, "field 'mFollowDesignerNumTxt'");
        view = finder.findRequiredView(source, R.id.ll_mine_wish_list, "field 'mMineWishListLL'");
        target.mMineWishListLL = view;
        view = finder.findRequiredView(source, R.id.ll_edit_view, "field 'mEditViewLL'");
        target.mEditViewLL = view;
        view = finder.findRequiredView(source, R.id.ll_feed_back, "field 'mFeedBackTxt'");
        // The ll_feed_back row is stored in mFeedBackTxt, which is typed View, so no TextView cast
        // is applied.
        target.mFeedBackTxt = view;
        view = finder.findRequiredView(source, R.id.ll_zui_app_ad, "field 'mZuiAppAdBox'");
        target.mZuiAppAdBox = view;
        view = finder.findRequiredView(source, R.id.ll_mine_message, "field 'mMessageBox'");
        target.mMessageBox = view;
        view = finder.findRequiredView(source, R.id.mine_address, "field 'mMineAddress'");
        target.mMineAddress = view;
        view = finder.findRequiredView(source, R.id.ll_mine_orders, "field 'mMineOrders'");
        target.mMineOrders = view;
        view = finder.findRequiredView(source, R.id.text_message_num, "field 'mMessageCountTxt'");
        target.mMessageCountTxt = finder.castView(view, R.id.text_message_num, "field 'mMessageCountTxt'");
        view = finder.findRequiredView(source, R.id.customer_service_ll, "field 'mCustomerServiceLl'");
        target.mCustomerServiceLl = finder.castView(view, R.id.customer_service_ll, "field 'mCustomerServiceLl'");
        view = finder.findRequiredView(source, R.id.mine_shopping_cart_tv, "field 'mMineShoppingCartTv'");
        target.mMineShoppingCartTv = finder.castView(view, R.id.mine_shopping_cart_tv, "field 'mMineShoppingCartTv'");
        view = finder.findRequiredView(source, R.id.mine_shopping_cart_num_tv, "field 'mMineShoppingCartNumTv'");
        target.mMineShoppingCartNumTv = finder.castView(view, R.id.mine_shopping_cart_num_tv, "field 'mMineShoppingCartNumTv'");
    }

    /**
     * After unbind, each listed field is null, so fragment code that touches these views must run
     * only while bound.
     */
    @Override
    public void unbind(T target) {
        target.mMineAvatarIv = null;
        target.mAvatarBox = null;
        target.mMineNameTxt = null;
        target.mMineCollectionsLL = null;
        target.mFavorArticleNumTxt = null;
        target.mMineDesignersLL = null;
        target.mFollowDesignerNumTxt = null;
        target.mMineWishListLL = null;
        target.mEditViewLL = null;
        target.mFeedBackTxt = null;
        target.mZuiAppAdBox = null;
        target.mMessageBox = null;
        target.mMineAddress = null;
        target.mMineOrders = null;
        target.mMessageCountTxt = null;
        target.mCustomerServiceLl = null;
        target.mMineShoppingCartTv = null;
        target.mMineShoppingCartNumTv = null;
    }
}
