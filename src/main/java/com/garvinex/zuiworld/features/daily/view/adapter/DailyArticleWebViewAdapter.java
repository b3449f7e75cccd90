/*
 * Declares the WebView article adapter's context accessor and two holder types whose
 * ButterKnife-annotated fields use the same ids as the scroll adapter's holders. Nothing in the
 * class calls ButterKnife.bind; the sibling ViewBinder classes fill and clear these fields. Its
 * adapter and holder constructors are protected and pass null to their superclasses.
 */
package com.garvinex.zuiworld.features.daily.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.features.product.view.adapter.BaseScrollViewDesignerDailyCommentAdapter;

public class DailyArticleWebViewAdapter extends BaseScrollViewDesignerDailyCommentAdapter {

    /**
     * Returns the inherited context field directly instead of going through the superclass
     * accessor.
     */
    @Override
    public Context getContext() {
        return this.context;
    }

    protected DailyArticleWebViewAdapter() {
        super(null);
    }

    /**
     * Same eight fields and ids as the scroll adapter's AvatarHolder, but its constructor does not
     * bind them.
     */
    public static class AvatarHolder extends ViewHolderBase{
        @Bind(R.id.img_cover)
        public SimpleDraweeView designerProductIv;
        @Bind(R.id.title_txt)
        public TextView titleTxt;
        @Bind(R.id.date_txt)
        public  TextView dateText;
        @Bind(R.id.dexc_txt)
        public TextView descText;
        @Bind(R.id.author_name_txt)
        public TextView authorNameTxt;
        @Bind(R.id.author_sign)
        public TextView authorSignTxt;
        @Bind(R.id.author_avatar)
        public SimpleDraweeView authorAvatar;
        @Bind(R.id.author_info_box)
        public ViewGroup authorInfoBox;

        protected AvatarHolder() {
            super(null);
        }
    }

    /**
     * Unlike AvatarHolder, this one extends RecyclerView.ViewHolder directly rather than
     * ViewHolderBase.
     */
    public static class ShareHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.qq_box)
        public View qq;
        @Bind(R.id.weixin_box)
        public View weixin;
        @Bind(R.id.weibo_box)
        public View weibo;
        @Bind(R.id.apply_to_bo_author_btn)
        public TextView applyToBeAuthorBtn;

        protected ShareHolder() {
            super(null);
        }
    }
}
