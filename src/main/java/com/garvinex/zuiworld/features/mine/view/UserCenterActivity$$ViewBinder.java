/*
 * Wires UserCenterActivity's view fields to the views in its layout and clears them again. bind
 * looks up each id in source through the finder and, for fields with a specific widget type, casts
 * the found view to that type, while fields declared as plain View are assigned directly. unbind
 * nulls the same fourteen fields so the activity stops holding its views.
 */
package com.garvinex.zuiworld.features.mine.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.zuiworld.R;

public class UserCenterActivity$$ViewBinder<T extends UserCenterActivity> implements ButterKnife.ViewBinder<T> {
    public void bind(ButterKnife.Finder finder, final T t, Object source) {
        View view;
        // Every lookup here is required: with ButterKnife, an id missing from the layout makes
        // findRequiredView fail with an exception carrying the quoted field description, so the
        // layout must contain all fourteen ids.
        view = finder.findRequiredView(source, R.id.iv_mine_avatar, "field 'mMineAvatarIv'");
        t.mMineAvatarIv = finder.castView(view, R.id.iv_mine_avatar, "field 'mMineAvatarIv'");
        view = finder.findRequiredView(source, R.id.mine_avatar_box, "field 'mAvatarBox'");
        t.mAvatarBox = finder.castView(view, R.id.mine_avatar_box, "field 'mAvatarBox'");
        view = finder.findRequiredView(source, R.id.txt_mine_name, "field 'mMineNameTxt'");
        t.mMineNameTxt = finder.castView(view, R.id.txt_mine_name, "field 'mMineNameTxt'");
        // No castView step because mMineCollectionsLL is declared as View; the designers row, the
        // wish-list row and the back button are assigned the same way.
        view = finder.findRequiredView(source, R.id.ll_mine_collections, "field 'mMineCollectionsLL'");
        t.mMineCollectionsLL = view;
        view = finder.findRequiredView(source, R.id.text_favor_article_num, "field 'mFavorArticleNumTxt'");
        t.mFavorArticleNumTxt = finder.castView(view, R.id.text_favor_article_num, "field 'mFavorArticleNumTxt'");
        view = finder.findRequiredView(source, R.id.ll_mine_designers, "field 'mMineDesignersLL'");
        t.mMineDesignersLL = view;
        view = finder.findRequiredView(source, R.id.text_follow_designer_num, "field 'mFollowDesignerNumTxt'");
        t.mFollowDesignerNumTxt = finder.castView(view, R.id.text_follow_designer_num, "field 'mFollowDesignerNumTxt'");
        view = finder.findRequiredView(source, R.id.ll_mine_wish_list, "field 'mMineWishListLL'");
        t.mMineWishListLL = view;
        view = finder.findRequiredView(source, R.id.his_collections_txt, "field 'mHisCollectionsTxt'");
        t.mHisCollectionsTxt = finder.castView(view, R.id.his_collections_txt, "field 'mHisCollectionsTxt'");
        view = finder.findRequiredView(source, R.id.his_designers_txt, "field 'mHisDesignersTxt'");
        t.mHisDesignersTxt = finder.castView(view, R.id.his_designers_txt, "field 'mHisDesignersTxt'");
        view = finder.findRequiredView(source, R.id.his_wish_list, "field 'mHisWishListTxt'");
        t.mHisWishListTxt = finder.castView(view, R.id.his_wish_list, "field 'mHisWishListTxt'");
        view = finder.findRequiredView(source, R.id.text_mark_product_num, "field 'mMarkProductNumTxt'");
        t.mMarkProductNumTxt = finder.castView(view, R.id.text_mark_product_num, "field 'mMarkProductNumTxt'");
        view = finder.findRequiredView(source, R.id.btn_back, "field 'mBackBtn'");
        t.mBackBtn = view;
        view = finder.findRequiredView(source, R.id.user_center_back_iv, "field 'mUserCenterBackIv'");
        t.mUserCenterBackIv = finder.castView(view, R.id.user_center_back_iv, "field 'mUserCenterBackIv'");
    }

    /**
     * Must clear exactly the fields that bind sets; a field added to bind but not here keeps its
     * view referenced after unbinding.
     */
    public void unbind(T t) {
        t.mMineAvatarIv = null;
        t.mAvatarBox = null;
        t.mMineNameTxt = null;
        t.mMineCollectionsLL = null;
        t.mFavorArticleNumTxt = null;
        t.mMineDesignersLL = null;
        t.mFollowDesignerNumTxt = null;
        t.mMineWishListLL = null;
        t.mHisCollectionsTxt = null;
        t.mHisDesignersTxt = null;
        t.mHisWishListTxt = null;
        t.mMarkProductNumTxt = null;
        t.mBackBtn = null;
        t.mUserCenterBackIv = null;
    }
}
