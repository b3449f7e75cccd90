/*
 * Share dialog for a product that also offers a wish-list toggle, unless the product has a
 * group-buying model. createShareModel builds the ProductDetailPresenter, keeps it in shareModel
 * and returns it as the base class's SharePresenter. initData then reads that presenter's
 * group-buying model and product. Each share override logs an event and then defers to the base
 * behaviour.
 */
package com.garvinex.zuiworld.features.product.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.mvp.BasePresenter;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.features.common.presenter.SharePresenter;
import com.garvinex.zuiworld.features.common.view.BaseShareAndLikeDialogActivity;
import com.garvinex.zuiworld.features.product.presenter.ProductDetailPresenter;

public class ProductShareDialogActivity extends BaseShareAndLikeDialogActivity {
    /**
     * Set in createShareModel and null until createPresenter has run; initData relies on it being
     * set by then.
     */
    ProductDetailPresenter shareModel;

    @Override
    protected SharePresenter createPresenter(Context context) {
        return createShareModel(context);
    }

    @Override
    public void setMarked(boolean marked) {
        // The icon's selected state and the label both follow the mark, so a later onMarkClick
        // reads the current mark from the icon.
        mMarkImg.setSelected(marked);
        if (marked) {
            mMarkTxt.setText(R.string.product_has_add_wish_list);
        } else {
            mMarkTxt.setText(R.string.product_add_wish_list);
        }
    }

    protected SharePresenter createShareModel(Context context) {
        shareModel = new ProductDetailPresenter(context);
        return shareModel;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void initData() {
        super.initData();
        // INVISIBLE hides the copy-link option but keeps its space in the layout.
        mCopyLinkBox.setVisibility(View.INVISIBLE);
        // With a group-buying model, the mark box and title are hidden and the subtitle is shown.
        // Otherwise the mark box and title appear, and the icon starts from the product's current
        // mark.
        if (shareModel.getGroupBuyingModel() != null) {
            mMarkBox.setVisibility(View.GONE);
            mShareSubtitleTv.setVisibility(View.VISIBLE);
            mTitleTxtTv.setVisibility(View.GONE);
        } else {
            mMarkBox.setVisibility(View.VISIBLE);
            mShareSubtitleTv.setVisibility(View.GONE);
            mTitleTxtTv.setVisibility(View.VISIBLE);
            mMarkImg.setBackground(getResources().getDrawable(R.drawable.ic_share_add_wish_selector));
            setMarked(shareModel.getProduct().isMarked());
        }
    }

    @Override
    public void shareToWeixinFriend() {
        EventUtils.logEvent("click_product_detail_share_wixin_friend");
        super.shareToWeixinFriend();
    }

    @Override
    public void shareToWeixinTimeline() {
        EventUtils.logEvent("click_product_detail_share_wixin_timeline");
        super.shareToWeixinTimeline();
    }

    @Override
    public void shareToWeibo() {
        EventUtils.logEvent("click_product_detail_share_sian_weibo");
        super.shareToWeibo();
    }

    @Override
    public void shareToQq() {
        EventUtils.logEvent("click_product_detail_share_qq");
        super.shareToQq();
    }

    @Override
    public void shareToQzone() {
        EventUtils.logEvent("click_product_detail_share_qq");
        super.shareToQzone();
    }

    @Override
    public void shareMore() {
        EventUtils.logEvent("click_product_detail_share_more");
        super.shareMore();
    }

    @Override
    public void onMarkClick() {
        // The branch uses the icon's selected state as it stands after super.onMarkClick: selected
        // leads to unlike, unselected to like.
        super.onMarkClick();
        if (mMarkImg.isSelected()) {
            shareModel.unlike(shareModel.getProduct());
        } else {
            shareModel.like(shareModel.getProduct());
        }
    }
}
