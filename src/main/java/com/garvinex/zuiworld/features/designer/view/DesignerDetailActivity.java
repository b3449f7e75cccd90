/*
 * Shows a designer's profile page: photos, avatar, name, label, concept, description, follow and
 * shop buttons, and a paged area with product and article tabs. DesignerDetailPresenter drives it
 * through the DesignerDetailView methods, which push data into the bound views. setupTabs relies
 * on tabMargin and mPagerAdapter, which initTranslucentStatus sets up, so that must run first; it
 * then adds one fragment per non-empty category and wires the tab indicator and pager. Taps,
 * refresh, description expansion and page changes go to onClick or to listener objects, and finish
 * hands the presenter's result bundle back to the caller.
 */
package com.garvinex.zuiworld.features.designer.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.activity.BaseActivity2;
import com.garvinex.zuiworld.base.adapter.ShopPagerAdapter;
import com.garvinex.zuiworld.base.presenter.BasePresenter;
import com.garvinex.zuiworld.common.model.Photo;
import com.garvinex.zuiworld.common.util.Analytics;
import com.garvinex.zuiworld.common.util.ClickUtils;
import com.garvinex.zuiworld.custom.views.ExpandableTextView;
import com.garvinex.zuiworld.custom.views.RhombusViewPager;
import com.garvinex.zuiworld.custom.views.TabView;
import com.garvinex.zuiworld.custom.views.ViewPagerIndicator;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.designer.presenter.DesignerDetailPresenter;
import com.garvinex.zuiworld.features.product.view.ScrollableChild;
import com.garvinex.zuiworld.features.product.view.WithPagerScrollView;
import com.garvinex.zuiworld.features.user.view.LoginActivity;

import java.util.ArrayList;
import java.util.List;

public class DesignerDetailActivity extends BaseActivity2 implements View.OnClickListener, DesignerDetailView {

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.rhombus_viewpager)
    RhombusViewPager mRhombusViewPager;
    @Bind(R.id.author_avatar)
    SimpleDraweeView mDesignerAvatarIv;
    @Bind(R.id.designer_name_txt)
    TextView mDesignerNameTxt;
    @Bind(R.id.designer_label_txt)
    TextView mDesignerLabelTxt;
    @Bind(R.id.designer_concept_txt)
    TextView mDesignerConceptTxt;
    @Bind(R.id.follow_btn)
    TextView mFollowBtn;
    @Bind(R.id.designer_description_txt)
    ExpandableTextView mDesignerDescTxt;

    @Bind(R.id.tab_indicator)
    ViewPagerIndicator mTabIndicator;
    private List<Fragment> mFragments;
    ShopPagerAdapter mPagerAdapter;

    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.back_btn)
    View mBackBtn;
    @Bind(R.id.shop_btn)
    View mShopBtn;
    @Bind(R.id.scroll_view)
    WithPagerScrollView mWithPagerScrollView;

    /**
     * Rebuilt by setupTabs, holding one TabView per fragment added to the pager, in the same
     * order.
     */
    ArrayList<TabView> mTabViews = new ArrayList<>();
    /**
     * Pixel margin on each side of a tab label; it stays 0 until initTranslucentStatus reads
     * tab_margin.
     */
    private int tabMargin = 0;

    /**
     * Builds a centred text tab with tabMargin on both sides, wrapped in a TabView for the
     * indicator and the click listener.
     */
    private TabView createTabView(String title) {
        TextView textView = new TextView(this);
        textView.setText(title);
        textView.setGravity(Gravity.CENTER);
        textView.setTextAppearance(getContext(), R.style.LabelAppearance);

        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.leftMargin = tabMargin;
        params.rightMargin = tabMargin;

        textView.setLayoutParams(params);
        return new TabView(textView);
    }

    @Override
    protected BasePresenter createPresenter(Context context) {
        return createModel(context);
    }

    @Override
    public void setAvatar(Uri url) {
        mDesignerAvatarIv.setImageURI(url);
    }

    @Override
    public void startLogin(Bundle bundle) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Started for a result with request code 21; any bundle given is passed on to
        // LoginActivity as extras.
        startActivityForResult(intent, 21);
    }

    @Override
    public void setupTabs(Designer playboy) {

        mTabViews = new ArrayList<>();
        Bundle args = new Bundle();
        // Both tab fragments receive this same bundle, holding the presenter's designer under
        // extra_model.
        args.putParcelable("extra_model", ((DesignerDetailPresenter) getPresenter()).getDesigner());

        // A tab appears only for a category with a positive count; for example, 3 products and 0
        // articles give one product fragment and one tab.
        if (playboy.getProductCount() > 0) {
            mTabIndicator.setVisibility(View.VISIBLE);
            Fragment fragment = new DesignerProductFragment();
            fragment.setArguments(args);
            mPagerAdapter.addFragment(fragment);
            mTabViews.add(createTabView(getString(R.string.product)));
        }

        if (playboy.getArticleCount() > 0) {
            mTabIndicator.setVisibility(View.VISIBLE);
            Fragment fragment = new DesignerArticleFragment();
            fragment.setArguments(args);
            mPagerAdapter.addFragment(fragment);
            mTabViews.add(createTabView(getString(R.string.playboy_article)));
        }

        // Read after the additions so it reflects the tabs just added.
        mFragments = mPagerAdapter.getFragments();

        mTabIndicator.setLineColor(getResources().getColor(R.color.theme_main));
        // The line is 2 dp converted to pixels; for example, 4 px on a screen with density 2.
        mTabIndicator.setLineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
        mTabIndicator.setTabs(mTabViews);
        mTabIndicator.setGravity(Gravity.CENTER);


        for (final TabView tabView : mTabViews) {
            // Each tab gets its own listener that holds the TabView it belongs to.
            tabView.view.setOnClickListener(new TabClickListener(this, tabView));
        }

        // With no products and no articles, the pager gets no adapter and no current tab is set.
        if (playboy.getProductCount() > 0 || playboy.getArticleCount() > 0) {
            mTabIndicator.setBackgroundColor(getResources().getColor(R.color.tab_background_gray));
            // The offscreen limit equals the fragment count, so every tab page stays alive; with
            // two tabs the limit is 2.
            mViewPager.setOffscreenPageLimit(mFragments.size());
            mViewPager.setAdapter(mPagerAdapter);
            // The outer scroll view is given the first page as its scrollable child when that page
            // can act as one.
            if (mPagerAdapter.getItem(0) instanceof ScrollableChild) {
                mWithPagerScrollView.getScrollHelper().setCurrentScrollableChild((ScrollableChild) mPagerAdapter.getItem(0));
            }

            // Products come first when present, otherwise the articles tab is current
            if (playboy.getProductCount() > 0) {
                ((DesignerDetailPresenter) getPresenter()).setCurrentTab(0);
            } else {
                ((DesignerDetailPresenter) getPresenter()).setCurrentTab(1);
            }
        }
    }

    @Override
    public void setName(String s) {
        mDesignerNameTxt.setText(s);
    }

    @Override
    public void showPhotos(List<Photo> photoList) {
        mRhombusViewPager.setPhotos(photoList);
    }

    protected DesignerDetailPresenter createModel(Context context) {
        return new DesignerDetailPresenter(context);
    }

    @Override
    public void setShopVisible(boolean b) {
        mShopBtn.setVisibility(b ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRefreshing(boolean b) {
        mSwipeRefreshLayout.setRefreshing(b);
    }

    @Override
    public void setFollowText(String s) {
        mFollowBtn.setText(s);
    }

    @Override
    public void setDescription(String s) {
        mDesignerDescTxt.setContent(s);
    }

    @Override
    public void setLabel(String s) {
        mDesignerLabelTxt.setText(s);
    }


    @Override
    public void setConcept(String s) {
        // A null or empty concept hides the line instead of showing the designer_concept format
        // around nothing.
        if (s == null || TextUtils.isEmpty(s)) {
            mDesignerConceptTxt.setVisibility(View.GONE);
        } else {
            mDesignerConceptTxt.setVisibility(View.VISIBLE);
            mDesignerConceptTxt.setText(getString(R.string.designer_concept, s));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.designer_activity_designer_detail;
    }

    @Override
    protected void initTranslucentStatus() {
        // Sets tabMargin and creates the pager adapter here, because setupTabs uses both.
        tabMargin = getResources().getDimensionPixelOffset(R.dimen.tab_margin);
        mPagerAdapter = new ShopPagerAdapter(getSupportFragmentManager());
    }


    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        mFollowBtn.setOnClickListener(this);

        // The indicator follows the pager, and taps on the indicator itself also reach onClick.
        mTabIndicator.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(new DesignerPageChangeListener(this));
        mBackBtn.setOnClickListener(this);
        mShopBtn.setOnClickListener(this);
        mTabIndicator.setOnClickListener(this);

        mSwipeRefreshLayout.setOnRefreshListener(new DesignerRefreshListener(this));
        mDesignerDescTxt.setOnExpandListener(new DescriptionExpandListener(this));
        mRhombusViewPager.setOnTouchListener(new RhombusTouchListener(this));
    }

    @Override
    public void onClick(View v) {
        // Returns early when ClickUtils.isFastDoubleClick reports true, so that tap triggers none
        // of the actions below.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.back_btn:
                goBack();
                break;

            case R.id.follow_btn:
                ((DesignerDetailPresenter) getPresenter()).toggleFollow();
                break;

            case R.id.shop_btn:
                Intent intent = new Intent(this, DesignerDetailShopActivity.class);
                // The shop screen receives the presenter's shop under extra_model, the same key
                // used for the tab arguments.
                intent.putExtra("extra_model", ((DesignerDetailPresenter) getPresenter()).getShop());
                startActivity(intent);
                Analytics.onEvent("click_designer_shop");
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pager adapter is released after the activity's own teardown.
        mPagerAdapter.destroy();
    }

    @Override
    public void finish() {
        // A non-null result bundle from the presenter is returned with RESULT_OK, and a null one
        // sets no result. setResult has to come before super.finish for the caller to receive it.
        Bundle returnBundle = ((DesignerDetailPresenter) getPresenter()).getResultBundle();
        if (returnBundle != null) {
            Intent intent = new Intent();
            intent.putExtras(returnBundle);
            setResult(Activity.RESULT_OK, intent);
        }
        super.finish();
    }
}
