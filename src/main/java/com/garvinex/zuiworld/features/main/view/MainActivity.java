/*
 * Hosts the four bottom tabs and shows one fragment at a time in the container, creating each
 * fragment on its first visit and hiding the rest. initViews registers on the event bus, reads the
 * inner position extra, updates the days-opened counters, reattaches fragments the fragment
 * manager restored and asks the presenter for the splash ad. initData builds the tabs and makes
 * the first switch, and the listener from initListeners switches on each later selection.
 * currentTab records the shown tab and is shared by switchTab, getCurrentFragment and the back
 * handler. Bus events toggle the red dot on the mine tab.
 */
package com.garvinex.zuiworld.features.main.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.squareup.otto.Subscribe;
import com.garvinex.library.utils.date.DateFormatter;
import com.garvinex.library.utils.toast.ToastUtils;
import com.garvinex.library.core.CoreLibraryInit;
import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.MvpActivity;
import com.garvinex.zuiworld.ui.fragment.HandlerFragment;
import com.garvinex.zuiworld.base.mvp.BasePresenter2;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.model.CountHolder;
import com.garvinex.zuiworld.common.utils.EventUtils;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.features.daily.view.DailyFragment;
import com.garvinex.zuiworld.features.designer.view.fragment.DesignerFragments;
import com.garvinex.zuiworld.features.discover.view.DiscoverFragment;
import com.garvinex.zuiworld.features.main.presenter.SplashPresenter;
import com.garvinex.zuiworld.features.message.helper.UnreadBadgeLoader;
import com.garvinex.zuiworld.features.mine.view.MineFragment;

import java.util.HashMap;

public class MainActivity extends MvpActivity implements MainView{
    @Bind(R.id.tabs)
    TabLayout mTabLayout;
    @Bind(R.id.fragment_container)
    FrameLayout fragmentContainer;
    private FragmentManager fragmentManager;
    private Fragment dailyFragment;
    private Fragment discoverFragment;
    private Fragment designerFragment;
    private Fragment mineFragment;
    private int innerPosition = -1; // 传给发现页和设计师页的内部位置
    private boolean firstLaunch = false; // 当前应用是否是第一次启动

    /**
     * Index of the tab whose fragment is shown, or -1 before the first switch. switchTab returns
     * early when asked for this same index.
     */
    int currentTab = -1;

    /**
     * Builds the custom view for one tab. An empty title gives an icon-only ImageView, the mine
     * title gives a RelativeLayout with a centred label and a red dot, and any other title gives a
     * label with its icon drawn above. The title is also set as the tab text, which onTabSelected
     * reads for its click event.
     */
    private TabLayout.Tab createTabView(String title, int iconRes) {
        View contentView;
        if (TextUtils.isEmpty(title)) {
            contentView = new ImageView(this.getContext());
            ((ImageView) contentView).setImageResource(iconRes);
        } else if (title.equals(getString(R.string.tab_mine))) {
            contentView = new RelativeLayout(getContext());
            TextView txtTitle = new TextView(getContext());
            txtTitle.setGravity(Gravity.CENTER);
            txtTitle.setCompoundDrawablesWithIntrinsicBounds(
                    null, getResources().getDrawable(iconRes), null, null);
            txtTitle.setTextColor(getResources().getColorStateList(R.color.tab_title_selector));
            txtTitle.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.bottom_bar_txt_padding_top));
            txtTitle.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.bottom_bar_txt_padding_top), 0, 0);
            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_micro_size));
            txtTitle.setText(title);
            RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
            ((RelativeLayout) contentView).addView(txtTitle, layoutParams1);

            // The dot's id lets onMessageCountUpdated find it later. It starts visible only when
            // the stored message count is above zero, so a count of 0 sets it to GONE.
            ImageView txtMessageCount = new ImageView(getContext());
            txtMessageCount.setId(R.id.txt_message_count);
            txtMessageCount.setBackgroundResource(R.drawable.messahe_oval);
            RelativeLayout.LayoutParams layouParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layouParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layouParams.rightMargin = getResources().getDimensionPixelOffset(R.dimen.mine_red_point_margin_right);
            ((RelativeLayout) contentView).addView(txtMessageCount, layouParams);
            txtMessageCount.setVisibility(SettingsPrefs.getMessageCount() > 0 ? View.VISIBLE : View.GONE);
        } else {
            TextView txtTitle = new TextView(getContext());
            txtTitle.setGravity(Gravity.CENTER);
            txtTitle.setCompoundDrawablesWithIntrinsicBounds(
                    null, getResources().getDrawable(iconRes), null, null);
            txtTitle.setTextColor(getResources().getColorStateList(R.color.tab_title_selector));
            txtTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_micro_size));
            txtTitle.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.bottom_bar_txt_padding_top));
            txtTitle.setPadding(0, getResources().getDimensionPixelOffset(R.dimen.bottom_bar_txt_padding_top), 0, 0);
            txtTitle.setText(title);
            contentView = txtTitle;
        }

        TabLayout.Tab tab = mTabLayout.newTab();
        tab.setText(title);
        tab.setCustomView(contentView);
        return tab;
    }

    /**
     * Selects a tab only when the index is in range and the tab exists, so with four tabs a
     * position of 4 or -1 does nothing. The fragment change comes from the OnTabSelectedListener,
     * not from this method.
     */
    private void selectTab(int position) {
        if (position >= 0 && position < mTabLayout.getTabCount()) {
            TabLayout.Tab tab = mTabLayout.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }
    }

    /**
     * Adds a hide to the caller's transaction for each created fragment that is still visible. The
     * caller commits it.
     */
    @SuppressLint("NewApi")
    private void hideAllFragments(FragmentTransaction transaction) {
        if (dailyFragment != null && !dailyFragment.isHidden()) {
            transaction.hide(dailyFragment);
        }
        if (discoverFragment != null && !discoverFragment.isHidden()) {
            transaction.hide(discoverFragment);
        }
        if (designerFragment != null && !designerFragment.isHidden()) {
            transaction.hide(designerFragment);
        }
        if (mineFragment != null && !mineFragment.isHidden()) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Shows a tab's fragment in one transaction: all fragments are hidden first, then the target
     * is either created and added with its class name as tag or, if it already exists, shown
     * again. A repeat request for currentTab returns before any transaction begins. Page-view
     * events are logged only for the daily and designer tabs.
     */
    private void switchTab(int position) {
        if (currentTab == position) {
            return;
        }
        currentTab = position;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideAllFragments(transaction);
        HashMap<String, String> params = new HashMap<>();
        switch (position) {
            case 0:
                if (dailyFragment == null) {
                    // firstLaunch here, and innerPosition below, are read only when a fragment is
                    // first created. An existing fragment is just shown and gets no new value.
                    dailyFragment = DailyFragment.newInstance(firstLaunch);
                    // initFragments looks up this class-name tag to find the fragment again after
                    // the activity is recreated.
                    transaction.add(R.id.fragment_container, dailyFragment, DailyFragment.class.getName());
                } else {
                    transaction.show(dailyFragment);
                }
                params.put("param_id", getString(R.string.pv_statistics_daily_list));
                EventUtils.logEventWithParams("pv_statistics", params);
                break;
            case 1:
                if (discoverFragment == null) {
                    discoverFragment = DiscoverFragment.newInstance(innerPosition);
                    transaction.add(R.id.fragment_container, discoverFragment, DiscoverFragment.class.getName());
                } else {
                    transaction.show(discoverFragment);
                }
                break;
            case 2:
                if (designerFragment == null) {
                    designerFragment = DesignerFragments.newInstance(innerPosition);
                    transaction.add(R.id.fragment_container, designerFragment, DesignerFragments.class.getName());
                } else {
                    transaction.show(designerFragment);
                }
                params.put("param_id", getString(R.string.pv_statistics_designer_list));
                EventUtils.logEventWithParams("pv_statistics", params);
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.fragment_container, mineFragment, MineFragment.class.getName());
                } else {
                    transaction.show(mineFragment);
                }
                break;
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * After recreation the fragment manager may bring back earlier fragments. Looking them up by
     * the tags used in switchTab keeps the fields pointing at them, so switchTab shows them
     * instead of adding duplicates. All are hidden so none shows until switchTab picks one, and
     * commitAllowingStateLoss lets the commit go through even after the state has been saved.
     */
    private void initFragments() {
        dailyFragment = fragmentManager.findFragmentByTag(DailyFragment.class.getName());
        discoverFragment = fragmentManager.findFragmentByTag(DiscoverFragment.class.getName());
        designerFragment = fragmentManager.findFragmentByTag(DesignerFragments.class.getName());
        mineFragment = fragmentManager.findFragmentByTag(MineFragment.class.getName());

        if (dailyFragment != null || discoverFragment != null
                || designerFragment != null || mineFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            hideAllFragments(transaction);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Maps currentTab to its fragment field. It returns null before the first switch or when that
     * tab's fragment has not been created yet.
     */
    private Fragment getCurrentFragment() {
        Fragment fragment = null;
        if (currentTab >= 0 && currentTab <= mTabLayout.getTabCount()) {
            switch (currentTab) {
                case 0:
                    fragment = dailyFragment;
                    break;
                case 1:
                    fragment = discoverFragment;
                    break;
                case 2:
                    fragment = designerFragment;
                    break;
                case 3:
                    fragment = mineFragment;
                    break;
                default:
                    break;
            }
        }
        return fragment;
    }

    @Override
    protected BasePresenter2 createPresenter(Context context){
        return newMainPresenter(context);
    }

    /**
     * initViews casts getPresenter() to SplashPresenter, so this factory fixes the type that the
     * cast relies on.
     */
    protected SplashPresenter newMainPresenter(Context context) {
        return new SplashPresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // Registration lets onMessageCountUpdated receive CountHolder events; onDestroy
        // unregisters.
        BusHelper.register(this);

        // Defaults to -1 when the extra is absent.
        innerPosition = getIntent().getIntExtra("extra_inner_position", -1);

        CoreLibraryInit.init(getApplicationContext());
        // Counts the distinct days the app has been opened. With no stored date the count starts
        // at 1; on a new day it goes up by one, so last date yesterday with count 5 becomes today
        // with 6; a second open on the same day changes nothing. The very first open records no
        // date and only sets firstLaunch, so counting starts at 1 on the next launch.
        if (!SettingsPrefs.isFirstOpenApp()) {
            String lastOpenDate = SettingsPrefs.getLastOpenDate();
            if (TextUtils.isEmpty(lastOpenDate)) {
                SettingsPrefs.setLastOpenDate(DateFormatter.getCurrentDate());
                SettingsPrefs.setOpenTimesByDay(1);
            } else if (!lastOpenDate.equals(DateFormatter.getCurrentDate())) {
                SettingsPrefs.setLastOpenDate(DateFormatter.getCurrentDate());
                SettingsPrefs.setOpenTimesByDay(SettingsPrefs.getOpenTimesByDay() + 1);
            }
        } else {
            firstLaunch = true;
        }
        // Cleared on every launch, so firstLaunch is true only during the first one.
        SettingsPrefs.setFirstOpenApp(false);
        fragmentManager = getSupportFragmentManager();
        initFragments();

        ((SplashPresenter)getPresenter()).loadSplashAd();
    }

    @Override
    protected void initData() {
        // Tabs are added in the order 0 daily, 1 recommend, 2 designer, 3 mine. This matches the
        // cases in switchTab and getCurrentFragment and the index 3 used for the red dot.
        mTabLayout.addTab(createTabView(getString(R.string.tab_daily), R.drawable.bottombar_daily_selector), true);
        mTabLayout.addTab(createTabView(getString(R.string.tab_recommend), R.drawable.bottombar_discover_selector));
        mTabLayout.addTab(createTabView(getString(R.string.tab_designer), R.drawable.bottombar_designer_selector));
        mTabLayout.addTab(createTabView(getString(R.string.tab_mine), R.drawable.bottombar_mine_selector));

        // Starts at 0 unless currentTab already holds a tab. Resetting currentTab to -1 keeps the
        // equality check in switchTab from skipping this initial switch.
        int position = 0;
        if (currentTab >= 0) {
            position = currentTab;
        }
        currentTab = -1; // 首次切换
        selectTab(position);
        switchTab(position);
    }

    @Override
    protected void initListeners() {
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                HashMap<String, String> params = new HashMap<>();
                // The tab text is logged when present. The icon-only tab, whose title is empty,
                // logs the event with no tab parameter.
                if (!TextUtils.isEmpty(tab.getText())) {
                    params.put("tab", tab.getText().toString());
                }
                EventUtils.logEventWithParams("click_bottom_tab", params);
                MainActivity.this.switchTab(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Time of the last unconsumed back press. Starting at 0 makes the first press always show the
     * exit hint.
     */
    private long lastBackPressTime = 0;

    /**
     * A current fragment implementing HandlerFragment.Guard gets the press first, and it is
     * consumed when consumeBackPress() returns true. Otherwise two presses within 2000 ms finish
     * the activity. Presses at 0 and 1500 ms exit; presses at 0 and 2500 ms only show the hint again.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        if (fragment != null && fragment instanceof HandlerFragment.Guard && ((HandlerFragment.Guard) fragment).consumeBackPress()) {
            return;
        }
        long current = System.currentTimeMillis();
        if (current - lastBackPressTime > 2000) {
            ToastUtils.show(this.getContext(), R.string.double_back_exit);
            lastBackPressTime = current;
        } else {
            this.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A tab index from the launch intent. Values below 0, including the default -1, leave the
        // selection alone.
        int position = getIntent().getIntExtra("extra_position", -1);
        if (position >= 0) {
            selectTab(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusHelper.unregister(this);
        // Clears the image pipeline's in-memory caches as the activity goes away.
        com.facebook.drawee.backends.pipeline.Fresco.getImagePipeline().clearMemoryCaches();
    }

    /**
     * Shows the mine tab's red dot when the count is above zero and hides it otherwise. The guards
     * return quietly while views are unbound, before the four tabs exist, or when tab 3 lacks the
     * RelativeLayout custom view, which createTabView builds only for the mine title.
     */
    @Subscribe
    public void onMessageCountUpdated(CountHolder countHolder) {
        if (mTabLayout == null) {
            return;
        }
        if (mTabLayout.getTabAt(3) == null) {
            return;
        }
        if (mTabLayout.getTabCount() <= 3) {
            return;
        }
        if (mTabLayout.getTabAt(3).getCustomView() == null) {
            return;
        }
        if (!(mTabLayout.getTabAt(3).getCustomView() instanceof RelativeLayout)) {
            return;
        }
        View view = ((RelativeLayout) mTabLayout.getTabAt(3).getCustomView()).findViewById(R.id.txt_message_count);
        if (view != null) {
            view.setVisibility(countHolder.count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        int position = intent.getIntExtra("extra_position", -1);
        // innerPosition is replaced on every new intent and falls back to -1 when the extra is
        // missing. It reaches only fragments created after this point.
        innerPosition = intent.getIntExtra("extra_inner_position", -1);
        if (position >= 0) {
            selectTab(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the unread count each time the activity returns to the foreground.
        UnreadBadgeLoader.loadUnreadCount();
    }
}
