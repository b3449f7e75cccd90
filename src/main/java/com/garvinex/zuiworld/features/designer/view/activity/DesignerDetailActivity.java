/*
 * Shows one designer's profile screen. The header shows avatar, name, label, a quoted concept
 * line, category tags and follow state, plus a square auto-scrolling image pager. Below it, a
 * tabbed ViewPager holds up to four pages: products, articles, offline shops and online shops.
 * Data flows from DesignerDetailPresenter2, which the activity calls back through the
 * DesignerListView and DesignerItemView methods; DesignerFollowPresenter handles follow and
 * unfollow. The detail presenter's selected index (0 to 3 for the four page kinds) is the shared
 * state that ties tab building, page changes and pull-to-refresh together. It also decides which
 * page a refresh reaches.
 */
package com.garvinex.zuiworld.features.designer.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.dodola.rocoo.Hack;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.garvinex.library.utils.click.ClickUtils;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.adapter.TabPagerAdapter;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.base2.PresenterActivity;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.CodeHolder;
import com.garvinex.zuiworld.common.model2.PictureModel;
import com.garvinex.zuiworld.common.utils.AppContext;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.custom.views.AutoScrollViewPager;
import com.garvinex.zuiworld.custom.views.ExpandableTextView;
import com.garvinex.zuiworld.custom.views.RecyclerTabIndicator;
import com.garvinex.zuiworld.custom.views.ViewPagerIndicator;
import com.garvinex.zuiworld.features.designer.loader.DesignerDetailPresenter2;
import com.garvinex.zuiworld.features.designer.loader.DesignerFollowPresenter;
import com.garvinex.zuiworld.features.designer.model.Category;
import com.garvinex.zuiworld.features.designer.model.Designer;
import com.garvinex.zuiworld.features.designer.view.contract.DesignerItemView;
import com.garvinex.zuiworld.features.designer.view.contract.DesignerListView;
import com.garvinex.zuiworld.features.designer.view.fragment.DesignerArticleFragment;
import com.garvinex.zuiworld.features.designer.view.fragment.DesignerProductFragment;
import com.garvinex.zuiworld.features.designer.view.fragment.OfflineShopFragment;
import com.garvinex.zuiworld.features.designer.view.fragment.OnlineShopFragment;
import com.garvinex.zuiworld.features.main.view.tabs.TabIndicatorAdapter;
import com.garvinex.zuiworld.features.product.view.ScrollHelper;
import com.garvinex.zuiworld.features.product.view.WithPagerScrollView;
import com.garvinex.zuiworld.features.product.view.adapter.ImagePagerAdapter;
import com.garvinex.zuiworld.features.user.view.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DesignerDetailActivity extends PresenterActivity implements View.OnClickListener, DesignerListView, DesignerItemView {

    @Bind(R.id.img_designer_avatar)
    SimpleDraweeView mDesignerAvatarIv;

    @Bind(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.cover_img_indicator)
    ViewPagerIndicator mCoverImgPagerIndicator;

    @Bind(R.id.rhombus_view_pager)
    AutoScrollViewPager mRhombusViewPager;

    @Bind(R.id.txt_designer_name)
    TextView mDesignerNameTxt;

    @Bind(R.id.txt_designer_label)
    TextView mDesignerLabelTxt;

    @Bind(R.id.txt_designer_concept)
    TextView mDesignerConceptTxt;

    @Bind(R.id.btn_follow)
    TextView mFollowBtn;

    @Bind(R.id.txt_designer_desc)
    ExpandableTextView mDesignerDescTxt;

    @Bind(R.id.tab_indicator)
    RecyclerTabIndicator mRecyclerTabIndicator;

    @Bind(R.id.view_pager)
    ViewPager mViewPager;

    @Bind(R.id.btn_back)
    View mBackBtn;

    @Bind(R.id.back_arrow_img)
    View mBackArrowImg;

    @Bind(R.id.tag_box)
    View mTagBox;

    @Bind(R.id.flowlayout)
    TagFlowLayout mFlowLayout;

    @Bind(R.id.follow_num_txt)
    TextView mFollowNumTxt;

    @Bind(R.id.with_pager_scroll_view)
    WithPagerScrollView mWithPagerScrollView;

    /**
     * Created in createPresenters and read through getDetailPresenter. It owns the designer model,
     * the shop info and the selected tab kind.
     */
    DesignerDetailPresenter2 detailPresenter;

    DesignerFollowPresenter followPresenter;

    /**
     * Holds the tab titles in page order. onPageSelected reads it back to work out which kind of
     * page is shown, so it must stay in step with the fragments added to fragmentAdapter.
     */
    private ArrayList<String> tabTitles = new ArrayList<>();
    private TabPagerAdapter fragmentAdapter;

    TabIndicatorAdapter tabAdapter;

    private List<Fragment> fragments;

    public DesignerDetailActivity() {
        // Never executed; only keeps a reference to Hack
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Builds an HTML string that wraps the concept between two img tags whose src is a drawable
     * resource id written as a decimal number. createImageGetter parses that number back, so the
     * src must stay a plain integer.
     */
    private String buildConceptHtml(String concept) {
        // img sources are drawable resource ids, resolved by the image getter
        StringBuilder conceptHtml = new StringBuilder();
        conceptHtml.append("<img src='" + R.drawable.designer_concept_quote_left + "'/>  ");
        conceptHtml.append(concept);
        conceptHtml.append("  <img src='" + R.drawable.designer_concept_quote_right + "'/>");
        return conceptHtml.toString();
    }

    /**
     * Html.fromHtml calls getDrawable once per img tag with the src text. The getter turns that
     * text into a resource id and sizes the drawable at its intrinsic dimensions, because fromHtml
     * needs bounds set to draw it inline.
     */
    private Html.ImageGetter createImageGetter() {
        return new Html.ImageGetter() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Drawable getDrawable(String s) {
                // Throws NumberFormatException for any src that is not an integer, so only strings
                // produced by buildConceptHtml should reach this getter.
                int drawableId = Integer.parseInt(s);
                Drawable drawable = getResources().getDrawable(drawableId);
                int height = drawable.getIntrinsicHeight();
                int width = drawable.getIntrinsicWidth();
                if (width == 0) {
                    width = drawable.getIntrinsicWidth();
                }
                drawable.setBounds(0, 0, width, height);
                return drawable;
            }
        };
    }

    @Override
    public void openLogin(Bundle extras) {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // The login result comes back to this activity through onActivityResult under request code
        // 21.
        startActivityForResult(intent, 21);
    }

    @Override
    public void showDesignerDetail(Designer designer) {
        tabTitles = new ArrayList<>();

        Bundle bundle = new Bundle();
        // Both content tabs share one argument bundle holding the designer model. The shop tabs
        // get a separate bundle that carries the shop info as well as the designer.
        bundle.putParcelable("extra_model", getDetailPresenter().getModel());

        if (designer.getProductNum() > 0) {
            Fragment fragment = new DesignerProductFragment();
            fragment.setArguments(bundle);
            fragmentAdapter.addFragment(fragment);
            tabTitles.add(getString(R.string.designer_tab_product));
            // Only the first tab added sets the selected index, so after all checks it holds the
            // kind of the first page. onPageSelected sets it again when the page changes.
            if (tabTitles.size() == 1) getDetailPresenter().setSelectedIndex(0);
        }

        if (designer.getArticleNum() > 0) {
            Fragment fragment = new DesignerArticleFragment();
            fragment.setArguments(bundle);
            fragmentAdapter.addFragment(fragment);
            tabTitles.add(getString(R.string.designer_tab_article));
            if (tabTitles.size() == 1) getDetailPresenter().setSelectedIndex(1);
        }

        Bundle phoneBundle = new Bundle();
        phoneBundle.putParcelable("extra_model", getDetailPresenter().getInfo());
        phoneBundle.putParcelable("extra_designer_model", getDetailPresenter().getModel());

        // Shop tabs depend on the presenter's info object. When it is null, only the product and
        // article tabs can appear.
        if (getDetailPresenter().getInfo() != null) {
            if (getDetailPresenter().getInfo().getShops() != null && !getDetailPresenter().getInfo().getShops().isEmpty()) {
                Fragment fragment = new OfflineShopFragment();
                fragment.setArguments(phoneBundle);
                fragmentAdapter.addFragment(fragment);
                tabTitles.add(getString(R.string.designer_shop_offline_title));
                if (tabTitles.size() == 1) getDetailPresenter().setSelectedIndex(2);

            }

            if (getDetailPresenter().getInfo().getOnlineShops() != null && !getDetailPresenter().getInfo().getOnlineShops().isEmpty()) {
                Fragment fragment = new OnlineShopFragment();
                fragment.setArguments(phoneBundle);
                fragmentAdapter.addFragment(fragment);
                tabTitles.add(getString(R.string.designer_shop_online_title));
                if (tabTitles.size() == 1) getDetailPresenter().setSelectedIndex(3);
            }
        }

        fragments = fragmentAdapter.getFragments();
        // Setting the offscreen limit to the page count keeps every tab's fragment alive, so
        // switching tabs does not rebuild pages or lose their scroll position.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(fragmentAdapter);

        tabAdapter = new TabIndicatorAdapter(getContext(), mViewPager, tabTitles, true, true);
        int padding_left = getResources().getDimensionPixelOffset(R.dimen.designer_tab_indicator_item_padding_left);
        int padding_right = getResources().getDimensionPixelOffset(R.dimen.designer_tab_indicator_item_padding_right);
        tabAdapter.setPadding(padding_left, padding_right);
        mRecyclerTabIndicator.setUpWithAdapter(tabAdapter);
        mRecyclerTabIndicator.setIndicatorColor(getResources().getColor(R.color.white));

        // The outer scroll view passes scrolling to the current page through its helper. Here the
        // first page is set as that host, and onPageSelected changes it later.
        if (fragmentAdapter.getFragment(0) instanceof ScrollHelper.ScrollableHost) {
            mWithPagerScrollView.getHelper().setHost((ScrollHelper.ScrollableHost) fragmentAdapter.getFragment(0));
        }

    }

    @Override
    public void showDesignerItem(Designer designer, int result) {
        mFollowNumTxt.setText(getString(R.string.num_of_follower, designer.getFollowNum() + ""));
        mFollowBtn.setSelected(designer.isFollowed());
        if (designer.isFollowed()) {
            mFollowBtn.setText(getContext().getString(R.string.has_followed));
        } else {
            mFollowBtn.setText(getContext().getString(R.string.follow));
        }
    }

    @Override
    public void showDesignerList(List<PictureModel> urls) {
        if (mRhombusViewPager.getAdapter() == null) {
            ViewGroup.LayoutParams params = mRhombusViewPager.getLayoutParams();
            params.width = AppContext.getScreenWidth();
            params.height = AppContext.getScreenWidth();
            mRhombusViewPager.setLayoutParams(params);

            ImagePagerAdapter adapter = new ImagePagerAdapter(urls, getContext());
            mRhombusViewPager.setAdapter(adapter);
            if (urls != null && !urls.isEmpty()) {
                mCoverImgPagerIndicator.setVisibility(View.VISIBLE);
                ArrayList<ViewPagerIndicator.TabItem> tabList = new ArrayList<>();
                // Adds one indicator dot per adapter page, so the dot count follows the adapter
                // rather than the list size.
                for (int i = 0; i < adapter.getCount(); i++) {
                    tabList.add(ViewPagerIndicator.createTabView(getContext()));
                }
                mCoverImgPagerIndicator.setLineColor(getContext().getResources().getColor(android.R.color.transparent));
                mCoverImgPagerIndicator.setLineHeight(0);
                mCoverImgPagerIndicator.setTabs(tabList);
                mCoverImgPagerIndicator.setGravity(Gravity.CENTER);
                mCoverImgPagerIndicator.setViewPager(mRhombusViewPager);
            } else {
                // INVISIBLE rather than GONE keeps the indicator's space in the header when there
                // are no images.
                mCoverImgPagerIndicator.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        mSwipeRefreshLayout.setRefreshing(isRefreshing);
    }

    @Override
    protected List<BasePresenter2> createPresenters(Context context) {
        detailPresenter = new DesignerDetailPresenter2(context);
        followPresenter = new DesignerFollowPresenter<>(context);

        List<BasePresenter2> presenterList = new ArrayList<>();
        presenterList.add(detailPresenter);
        presenterList.add(followPresenter);
        return presenterList;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.designer_detail_activity;
    }


    @Override
    public void finish() {
        Bundle bundle = getDetailPresenter().saveState();
        if (bundle != null) {
            Intent intent = new Intent();
            intent.putExtras(bundle);
            setResult(Activity.RESULT_OK, intent);
        }

        super.finish();
    }

    @Override
    protected void initView() {
        fragmentAdapter = new TabPagerAdapter(getSupportFragmentManager());
        mSwipeRefreshLayout.post(new Runnable() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void run() {
                getDetailPresenter().loadDetails();
            }
        });
    }

    @Override
    public void showDesignerInfo(final Designer designer) {
        mDesignerAvatarIv.setImageURI(designer.getAvatarUrl());
        mDesignerNameTxt.setText(designer.getName());
        mDesignerLabelTxt.setText(designer.getLabel());

        mDesignerDescTxt.setText(designer.getDescription());
        if (!TextUtils.isEmpty(designer.getConcept())) {
            mDesignerConceptTxt.setVisibility(View.VISIBLE);
            mDesignerConceptTxt.setText(
                    Html.fromHtml(
                            buildConceptHtml(designer.getConcept()),
                            createImageGetter(),
                            null
                    )
            );
        } else {
            mDesignerConceptTxt.setVisibility(View.GONE);
        }

        mFollowNumTxt.setText(getString(R.string.num_of_follower, designer.getFollowNum() + ""));
        mFollowBtn.setSelected(designer.isFollowed());
        if (designer.isFollowed()) {
            mFollowBtn.setText(getContext().getString(R.string.has_followed));
        } else {
            mFollowBtn.setText(getContext().getString(R.string.follow));
        }

        if (designer.getCategories() != null && !designer.getCategories().isEmpty()) {
            mTagBox.setVisibility(View.VISIBLE);
            CategoryTagAdapter adapter = new CategoryTagAdapter(designer.getCategories(), getContext());
            mFlowLayout.setAdapter(adapter);
            mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(Hack.class);
                    }
                }

                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Reads the category from the designer captured when the listener was set, so
                    // the position indexes the same list the adapter was built from.
                    Category category = designer.getCategories().get(position);

                    HashMap<String, String> eventParams = new HashMap<String, String>();
                    // The tag parameter joins id and name with a bar. For example, id 7 and name
                    // "Knit" log "7|Knit".
                    eventParams.put("tag", category.getId() + "|" + category.getName());
                    EventUtils.logEventWithParams("click_designer_detail_tag", eventParams);

                    Intent intent = new Intent(getContext(), DesignerListByCategoryActivity.class);
                    intent.putExtra("extra_model", category);
                    startActivity(intent);
                    return true;
                }
            });
        } else {
            mTagBox.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        showDesignerInfo(getDetailPresenter().getModel());
        if (getDetailPresenter().getModel().getIntroduceImages() != null && !getDetailPresenter().getModel().getIntroduceImages().isEmpty()) {
            showDesignerList(getDetailPresenter().getModel().getIntroduceImages());
        }
    }

    @Override
    protected void initListener() {
        mWithPagerScrollView.setOnScrollListener(new WithPagerScrollView.OnScrollListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onScrolled(int l, int t) {
                boolean showBackArrow = !ViewCompat.canScrollVertically(mWithPagerScrollView, 0);
                if (showBackArrow) {
                    if (mBackArrowImg.getVisibility() != View.VISIBLE) {
                        mBackArrowImg.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (mBackArrowImg.getVisibility() == View.VISIBLE) {
                        mBackArrowImg.setVisibility(View.INVISIBLE);
                    }
                }
            }
        });
        mFollowBtn.setOnClickListener(this);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onPageSelected(int position) {
                fragmentAdapter.dispatchSelection(position);
                if (fragmentAdapter.getFragment(position) instanceof ScrollHelper.ScrollableHost) {
                    mWithPagerScrollView.getHelper().setHost((ScrollHelper.ScrollableHost) fragmentAdapter.getFragment(position));
                }
                String pageTitle = tabTitles.get(position);
                if (pageTitle.equals(getString(R.string.designer_tab_product))) {
                    getDetailPresenter().setSelectedIndex(0);
                } else if (pageTitle.equals(getString(R.string.designer_tab_article))) {
                    getDetailPresenter().setSelectedIndex(1);
                } else if (pageTitle.equals(getString(R.string.designer_shop_offline_title))) {
                    getDetailPresenter().setSelectedIndex(2);
                } else if (pageTitle.equals(getString(R.string.designer_shop_online_title))) {
                    getDetailPresenter().setSelectedIndex(3);
                }

                // A refresh started on the previous page is stopped here, because a later refresh
                // is sent to the newly selected kind.
                mSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBackBtn.setOnClickListener(this);
        mBackArrowImg.setOnClickListener(this);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onRefresh() {
                //to notify which tab should be refreshed
                if (getDetailPresenter().getSelectedIndex() == 0 ||
                        getDetailPresenter().getSelectedIndex() == 1) {
                    BusHelper.post(new CodeHolder(getDetailPresenter().getSelectedIndex()));
                } else if (getDetailPresenter().getSelectedIndex() == -1) {
                    //to load base info
                    getDetailPresenter().loadDetails();
                } else {
                    mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        mDesignerDescTxt.setOnExpandStateChangeListener(new ExpandableTextView.OnExpandStateChangeListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                // Logs a separate event for expanding and for collapsing the description.
                EventUtils.logEvent(isExpanded ? "click_designer_desc_expand"
                        : "click_designer_desc_collapse");
            }
        });

        mRhombusViewPager.setOnTouchListener(new View.OnTouchListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        mSwipeRefreshLayout.setEnabled(true);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        mSwipeRefreshLayout.setEnabled(false);
                        break;
                }
                return false;
            }
        });
    }

    public DesignerDetailPresenter2 getDetailPresenter() {
        return detailPresenter;
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_back:
            case R.id.back_arrow_img:
                goBack();
                break;
            case R.id.btn_follow:
                final Designer designer = getDetailPresenter().getModel();
                if (designer == null) {
                    return;
                }

                // Unfollowing needs confirmation in a dialog, but following happens at once. The
                // unfollow event is logged when the dialog opens, whether or not the user
                // confirms.
                if (designer.isFollowed()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage(getString(R.string.unfollow_tips, designer.getName()));
                    builder.setPositiveButton(
                            getString(R.string.confirm),
                            new DialogInterface.OnClickListener() {
                                {
                                    if (Boolean.FALSE) {
                                        System.out.println(Hack.class);
                                    }
                                }

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    followPresenter.unfollow(designer);
                                }
                            }
                    );
                    builder.setNegativeButton(getString(R.string.cancel), null);
                    builder.show();

                    EventUtils.logEventWithParams(
                            "click_designer_detail_unfollow",
                            EventUtils.buildEventParams(designer)
                    );
                } else {
                    followPresenter.follow(designer);

                    EventUtils.logEventWithParams(
                            "click_designer_detail_follow",
                            EventUtils.buildEventParams(designer)
                    );
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        mRhombusViewPager.setLifeCycle(2);
        fragmentAdapter.clearFragments();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mRhombusViewPager.setLifeCycle(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs a page-view event on every resume, so returning from another screen counts as a new
        // view.
        HashMap<String, String> eventParams = new HashMap<>();
        eventParams.put(
                "param_id",
                getString(R.string.pv_statistics_designer_detail)
        );
        EventUtils.logEventWithParams("pv_statistics", eventParams);

        mRhombusViewPager.setLifeCycle(0);
    }

    /**
     * Turns each Category into a tag view inflated from the black tag layout, showing only the
     * name. The view is inflated against the parent for its layout params, but with attachToRoot
     * false, because the flow layout adds it.
     */
    static class CategoryTagAdapter extends TagAdapter<Category> {
        Context context;

        public CategoryTagAdapter(List<Category> datas, Context context) {
            super(datas);
            this.context = context;
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public View getView(FlowLayout parent, int position, Category category) {
            TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.designer_list_category_tag_black_view, parent, false);
            tv.setText(category.getName());
            return tv;
        }
    }
}
