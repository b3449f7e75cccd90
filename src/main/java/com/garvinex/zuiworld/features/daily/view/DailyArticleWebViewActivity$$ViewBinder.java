/*
 * Fills the activity's annotated view fields and clears them again, acting as the ButterKnife
 * binder for DailyArticleWebViewActivity and its subclasses. bind uses the Finder to look up each
 * field's view by id in the source. It requires the view to be present, casts it to the field's
 * declared type and assigns it straight to the target's field. unbind sets the same nineteen
 * fields back to null. The two methods must stay in step, so a field bound in one needs clearing
 * in the other.
 */
package com.garvinex.zuiworld.features.daily.view;

import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ViewStubCompat;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.ImgWithNumTipsView;
import com.garvinex.zuiworld.custom.views.LikeAnimView;
import com.garvinex.zuiworld.custom.views.NestedScrollView;
import com.garvinex.zuiworld.custom.views.ZUINormalTextView;

/**
 * T is bounded by the activity, so this binder also serves subclasses. The target's fields cannot
 * be private, because they are assigned from this class in the same package.
 */
public class DailyArticleWebViewActivity$$ViewBinder<T extends DailyArticleWebViewActivity> implements ButterKnife.ViewBinder<T> {
    public DailyArticleWebViewActivity$$ViewBinder() {
        // Boolean.FALSE unboxes to false, so this println never runs. The branch only leaves a
        // reference to Hack.class in the constructor.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each line passes the id and a text naming the field to both findRequiredView and
        // castView. A missing view or a view of the wrong type is then reported against the field
        // it was meant for; for example, a layout without observable_scroll_view yields an error
        // naming mObservableScrollView.
        target.mObservableScrollView = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.observable_scroll_view, "field 'mObservableScrollView'"), R.id.observable_scroll_view, "field 'mObservableScrollView'");
        target.mBackImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.back_img, "field 'mBackImg'"), R.id.back_img, "field 'mBackImg'");
        target.mDesignerNameTxt = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.designer_name_txt, "field 'mDesignerNameTxt'"), R.id.designer_name_txt, "field 'mDesignerNameTxt'");
        target.mDesignerDabelTxt = (AppCompatTextView) finder.castView((View) finder.findRequiredView(source, R.id.designer_label_txt, "field 'mDesignerDabelTxt'"), R.id.designer_label_txt, "field 'mDesignerDabelTxt'");
        target.mDesignerAvatarImg = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.img_designer_avatar, "field 'mDesignerAvatarImg'"), R.id.img_designer_avatar, "field 'mDesignerAvatarImg'");
        target.mDesignerBox = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_designer_box, "field 'mDesignerBox'"), R.id.top_designer_box, "field 'mDesignerBox'");
        target.mUserAvatarImg = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.img_user_avatar, "field 'mUserAvatarImg'"), R.id.img_user_avatar, "field 'mUserAvatarImg'");
        target.mMoreImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.more_img, "field 'mMoreImg'"), R.id.more_img, "field 'mMoreImg'");
        target.mLikeNumImg = (ImgWithNumTipsView) finder.castView((View) finder.findRequiredView(source, R.id.like_num_img, "field 'mLikeNumImg'"), R.id.like_num_img, "field 'mLikeNumImg'");
        target.mCommentNumImg = (ImgWithNumTipsView) finder.castView((View) finder.findRequiredView(source, R.id.comment_num_img, "field 'mCommentNumImg'"), R.id.comment_num_img, "field 'mCommentNumImg'");
        target.mCommentInputTxt = (ZUINormalTextView) finder.castView((View) finder.findRequiredView(source, R.id.comment_input_txt, "field 'mCommentInputTxt'"), R.id.comment_input_txt, "field 'mCommentInputTxt'");
        target.mBottomMenuBox = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.bottom_menu_box, "field 'mBottomMenuBox'"), R.id.bottom_menu_box, "field 'mBottomMenuBox'");
        // The two stubs are bound as stubs, not as the layouts they inflate. The activity inflates
        // them later and keeps the results in its own fields, while these fields go on holding the
        // stubs.
        target.mEmptyViewStub = (ViewStubCompat) finder.castView((View) finder.findRequiredView(source, R.id.empty_view_stub, "field 'mEmptyViewStub'"), R.id.empty_view_stub, "field 'mEmptyViewStub'");
        target.mLoadingView = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'"), R.id.loading_view, "field 'mLoadingView'");
        target.mLikeAnimView = (LikeAnimView) finder.castView((View) finder.findRequiredView(source, R.id.like_view, "field 'mLikeAnimView'"), R.id.like_view, "field 'mLikeAnimView'");
        target.mScrollViewStub = (ViewStub) finder.castView((View) finder.findRequiredView(source, R.id.scroll_view_stub, "field 'mScrollViewStub'"), R.id.scroll_view_stub, "field 'mScrollViewStub'");
        target.mDailyWebCouldBuyIb = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.daily_web_could_buy_ib, "field 'mDailyWebCouldBuyIb'"), R.id.daily_web_could_buy_ib, "field 'mDailyWebCouldBuyIb'");
        target.mDailyWebCouldBuyRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.daily_web_could_buy_rl, "field 'mDailyWebCouldBuyRl'"), R.id.daily_web_could_buy_rl, "field 'mDailyWebCouldBuyRl'");
        // The products list is bound here, and the activity gives it a layout manager and adapter
        // only when products arrive.
        target.mDailyWebCouldBuyRv = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.daily_web_could_buy_rv, "field 'mDailyWebCouldBuyRv'"), R.id.daily_web_could_buy_rv, "field 'mDailyWebCouldBuyRv'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, so the activity no longer holds its views after
        // unbinding. Callbacks still running afterwards, such as the loading view's fade, must
        // null-check these fields.
        target.mObservableScrollView = null;
        target.mBackImg = null;
        target.mDesignerNameTxt = null;
        target.mDesignerDabelTxt = null;
        target.mDesignerAvatarImg = null;
        target.mDesignerBox = null;
        target.mUserAvatarImg = null;
        target.mMoreImg = null;
        target.mLikeNumImg = null;
        target.mCommentNumImg = null;
        target.mCommentInputTxt = null;
        target.mBottomMenuBox = null;
        target.mEmptyViewStub = null;
        target.mLoadingView = null;
        target.mLikeAnimView = null;
        target.mScrollViewStub = null;
        target.mDailyWebCouldBuyIb = null;
        target.mDailyWebCouldBuyRl = null;
        target.mDailyWebCouldBuyRv = null;
    }
}
