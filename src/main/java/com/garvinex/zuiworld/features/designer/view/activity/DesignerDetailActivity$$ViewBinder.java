/*
 * Wires the detail screen's views to the activity's fields and clears them again. bind looks up
 * each view by its layout id in the source, casts it to the field's declared type and assigns it
 * to the target activity. unbind sets every one of those same seventeen fields back to null. The
 * binding library picks this class by the generic target type, so bind must run after the layout
 * is inflated and before the activity touches any of these fields.
 */
package com.garvinex.zuiworld.features.designer.view.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.custom.views.AutoScrollViewPager;
import com.garvinex.zuiworld.custom.views.ExpandableTextView;
import com.garvinex.zuiworld.custom.views.RecyclerTabIndicator;
import com.garvinex.zuiworld.custom.views.ViewPagerIndicator;
import com.garvinex.zuiworld.features.product.view.WithPagerScrollView;

/**
 * The generic bound allows a subclass of the activity to reuse this binder, since it only reads
 * and writes fields declared on DesignerDetailActivity.
 */
public class DesignerDetailActivity$$ViewBinder<T extends com.garvinex.zuiworld.features.designer.view.activity.DesignerDetailActivity>
        implements ButterKnife.ViewBinder<T> {

    /**
     * The binding library creates this class reflectively, so it needs a public no-argument
     * constructor.
     */
    public DesignerDetailActivity$$ViewBinder() {
        // Never executed; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * findRequiredView fails with the given field description if the id is absent from the source,
     * so a layout missing any of these ids stops binding with an error naming that field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView checks the found view against the field type and reports the same id and field
        // name if the cast fails, for example if the layout puts a plain View where a
        // SwipeRefreshLayout is expected.
        target.mSwipeRefreshLayout =
                (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
        target.mCoverImgPagerIndicator =
                (ViewPagerIndicator) finder.castView((View) finder.findRequiredView(source, R.id.cover_img_indicator, "field 'mCoverImgPagerIndicator'"), R.id.cover_img_indicator, "field 'mCoverImgPagerIndicator'");
        target.mRhombusViewPager =
                (AutoScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.rhombus_view_pager, "field 'mRhombusViewPager'"), R.id.rhombus_view_pager, "field 'mRhombusViewPager'");
        target.mDesignerAvatarIv =
                (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.img_designer_avatar, "field 'mDesignerAvatarIv'"), R.id.img_designer_avatar, "field 'mDesignerAvatarIv'");
        target.mDesignerNameTxt =
                (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_designer_name, "field 'mDesignerNameTxt'"), R.id.txt_designer_name, "field 'mDesignerNameTxt'");
        target.mDesignerLabelTxt =
                (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_designer_label, "field 'mDesignerLabelTxt'"), R.id.txt_designer_label, "field 'mDesignerLabelTxt'");
        target.mDesignerConceptTxt =
                (TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_designer_concept, "field 'mDesignerConceptTxt'"), R.id.txt_designer_concept, "field 'mDesignerConceptTxt'");
        target.mFollowBtn =
                (TextView) finder.castView((View) finder.findRequiredView(source, R.id.btn_follow, "field 'mFollowBtn'"), R.id.btn_follow, "field 'mFollowBtn'");
        target.mDesignerDescTxt =
                (ExpandableTextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_designer_desc, "field 'mDesignerDescTxt'"), R.id.txt_designer_desc, "field 'mDesignerDescTxt'");
        target.mRecyclerTabIndicator = (RecyclerTabIndicator) finder.castView((View)
                finder.findRequiredView(source, R.id.tab_indicator, "field 'mRecyclerTabIndicator'"), R.id
                .tab_indicator, "field 'mRecyclerTabIndicator'");
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager,
                "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
        // Fields typed as plain View need no castView step, because findRequiredView already
        // returns a View.
        target.mBackBtn = (View) finder.findRequiredView(source, R.id.btn_back, "field 'mBackBtn'");
        target.mBackArrowImg = (View) finder.findRequiredView(source, R.id.back_arrow_img, "field 'mBackArrowImg'");
        target.mTagBox = (View) finder.findRequiredView(source, R.id.tag_box, "field 'mTagBox'");
        target.mFlowLayout = (TagFlowLayout) finder.castView((View) finder.findRequiredView(source, R.id.flowlayout,
                "field 'mFlowLayout'"), R.id.flowlayout, "field 'mFlowLayout'");
        target.mFollowNumTxt = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.follow_num_txt,
                "field 'mFollowNumTxt'"), R.id.follow_num_txt, "field 'mFollowNumTxt'");
        target.mWithPagerScrollView = (WithPagerScrollView) finder.castView((View)
                finder.findRequiredView(source, R.id.with_pager_scroll_view, "field 'mWithPagerScrollView'"), R.id
                .with_pager_scroll_view, "field 'mWithPagerScrollView'");
    }

    /**
     * Nulling every bound field lets the views be collected even while the activity object is
     * still referenced. Any access after this point throws NullPointerException.
     */
    @Override
    public void unbind(T target) {
        target.mSwipeRefreshLayout = null;
        target.mCoverImgPagerIndicator = null;
        target.mRhombusViewPager = null;
        target.mDesignerAvatarIv = null;
        target.mDesignerNameTxt = null;
        target.mDesignerLabelTxt = null;
        target.mDesignerConceptTxt = null;
        target.mFollowBtn = null;
        target.mDesignerDescTxt = null;
        target.mRecyclerTabIndicator = null;
        target.mViewPager = null;
        target.mBackBtn = null;
        target.mBackArrowImg = null;
        target.mTagBox = null;
        target.mFlowLayout = null;
        target.mFollowNumTxt = null;
        target.mWithPagerScrollView = null;
    }
}
