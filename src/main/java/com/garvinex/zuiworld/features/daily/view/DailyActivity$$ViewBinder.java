/*
 * Copies the activity's layout views into DailyActivity's view fields and clears them again. bind
 * looks up each of the eighteen ids in source through the ButterKnife Finder and stores the result
 * in the matching field. unbind sets the same eighteen fields back to null. The activity's fields
 * therefore hold views only between a bind and the next unbind, so a callback that runs after
 * unbind, such as the loading view's animation listener, sees null.
 */
package com.garvinex.zuiworld.features.daily.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.ImgWithNumTipsView;
import com.garvinex.zuiworld.custom.views.LikeAnimView;

/**
 * T is bounded by DailyActivity, so the binder also serves its subclasses; it assigns the
 * activity's package-private fields directly, which is why it lives in the activity's package.
 */
public class DailyActivity$$ViewBinder<T extends DailyActivity>
        implements ButterKnife.ViewBinder<T> {
    public DailyActivity$$ViewBinder() {
        if (Boolean.FALSE) System.out.println(Hack.class);
    }

    /**
     * findRequiredView fails with an error instead of returning null when an id is missing from
     * source, and the quoted field name is what that error reports, so after bind returns every
     * field is non-null. A view whose id changes in the layout must be changed here too.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // For a typed field, castView does the cast and reports the same id and field name if the
        // view found is not of the field's type; fields declared as plain View, such as
        // mBottomMenuBox, skip it.
        target.mEmptyViewStub = ((ViewStubCompat) finder.castView((View) finder.findRequiredView(source, R.id.empty_view_stub, "field 'mEmptyViewStub'"), R.id.empty_view_stub, "field 'mEmptyViewStub'"));
        target.mBottomMenuBox = ((View) finder.findRequiredView(source, R.id.bottom_menu_box, "field 'mBottomMenuBox'"));
        target.mLoadingView = ((View) finder.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'"));
        target.mUserAvatarImg = ((SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.img_user_avatar, "field 'mUserAvatarImg'"), R.id.img_user_avatar, "field 'mUserAvatarImg'"));
        target.mCommentNumImg = ((ImgWithNumTipsView) finder.castView((View) finder.findRequiredView(source, R.id.comment_num_img, "field 'mCommentNumImg'"), R.id.comment_num_img, "field 'mCommentNumImg'"));
        target.mLikeNumImg = ((ImgWithNumTipsView) finder.castView((View) finder.findRequiredView(source, R.id.like_num_img, "field 'mLikeNumImg'"), R.id.like_num_img, "field 'mLikeNumImg'"));
        target.mBackImg = ((View) finder.findRequiredView(source, R.id.back_img, "field 'mBackImg'"));
        target.mCommentInputTxt = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_input_txt, "field 'mCommentInputTxt'"), R.id.comment_input_txt, "field 'mCommentInputTxt'"));
        target.mMoreImg = ((View) finder.findRequiredView(source, R.id.more_img, "field 'mMoreImg'"));
        target.mDesignerBox = ((View) finder.findRequiredView(source, R.id.designer_box, "field 'mDesignerBox'"));
        target.mDesignerNameTxt = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.designer_name_txt, "field 'mDesignerNameTxt'"), R.id.designer_name_txt, "field 'mDesignerNameTxt'"));
        target.mDesignerAvatarImg = ((SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.img_designer_avatar, "field 'mDesignerAvatarImg'"), R.id.img_designer_avatar, "field 'mDesignerAvatarImg'"));
        target.mDesignerDabelTxt = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.designer_label_txt, "field 'mDesignerDabelTxt'"), R.id.designer_label_txt, "field 'mDesignerDabelTxt'"));
        target.mRecyclerView = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'"));
        target.mLikeAnimView = ((LikeAnimView) finder.castView((View) finder.findRequiredView(source, R.id.like_view, "field 'mLikeAnimView'"), R.id.like_view, "field 'mLikeAnimView'"));
        target.mDailyCouldBuyIb = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.daily_could_buy_ib, "field 'mDailyCouldBuyIb'"), R.id.daily_could_buy_ib, "field 'mDailyCouldBuyIb'"));
        target.mDailyCouldBuyRl = ((RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.daily_could_buy_rl, "field 'mDailyCouldBuyRl'"), R.id.daily_could_buy_rl, "field 'mDailyCouldBuyRl'"));
        target.mDailyCouldBuyRv = ((RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.daily_could_buy_rv, "field 'mDailyCouldBuyRv'"), R.id.daily_could_buy_rv, "field 'mDailyCouldBuyRv'"));
    }

    /**
     * Nulls each field bind set, in the same order, so the activity no longer references the
     * views; a field added to bind needs its matching line here.
     */
    @Override
    public void unbind(T target) {
        target.mEmptyViewStub = null;
        target.mBottomMenuBox = null;
        target.mLoadingView = null;
        target.mUserAvatarImg = null;
        target.mCommentNumImg = null;
        target.mLikeNumImg = null;
        target.mBackImg = null;
        target.mCommentInputTxt = null;
        target.mMoreImg = null;
        target.mDesignerBox = null;
        target.mDesignerNameTxt = null;
        target.mDesignerAvatarImg = null;
        target.mDesignerDabelTxt = null;
        target.mRecyclerView = null;
        target.mLikeAnimView = null;
        target.mDailyCouldBuyIb = null;
        target.mDailyCouldBuyRl = null;
        target.mDailyCouldBuyRv = null;
    }
}
