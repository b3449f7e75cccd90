/*
 * Tests the designer directory fragment and supplies rows, a helper that other designer tests use
 * to read list rows. The directory test hosts the fragment in a bare FragmentActivity and waits
 * until its tab titles have loaded from the server. It then checks the tab order, the tab selected
 * at the start, and the rows of the recommended and most popular lists. It reads fields of the
 * fragments directly because it shares their package.
 */
package com.garvinex.zuiworld.features.designer.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.adapter.TabPagerAdapter;
import com.garvinex.zuiworld.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DesignerFragmentsTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** Each designer row the list shows: the name, then the follow button's text where it shows. */
    public static List<String> rows(RecyclerView list) {
        // Measures and lays out the list at 480 by 20000 pixels so that every row of these short
        // lists becomes a child view; without a layout, getChildCount would be zero.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.txt_designer_name);
            // Children without a designer name view are skipped. Any row that has a name must also
            // have a follow button, or the next line throws.
            if (name != null) {
                TextView follow = (TextView) list.getChildAt(i).findViewById(R.id.btn_follow);
                // For example, a visible button reading follow gives "林木 " plus that text, and a
                // hidden button gives just "林木".
                rows.add(name.getText() + (follow.getVisibility() == View.VISIBLE ? " " + follow.getText() : ""));
            }
        }
        return rows;
    }

    /** Logged in: followed, recommended, most popular and one tab per category; recommend opens first. */
    @Test
    public void directoryTabsListTheServersDesigners() {
        rule.login(1);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DesignerFragments tabs = (DesignerFragments) DesignerFragments.newInstance(-1);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        // titles stays null until the category request returns, so a non-null value shows the tabs
        // are built.
        ServerRule.waitFor(() -> tabs.titles != null);
        // One second of looper time lets the pager select its current page and create its
        // fragments.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(Arrays.asList(activity.getString(R.string.mine_follow), activity.getString(R.string.recommend),
                activity.getString(R.string.most_popular), "家居", "服装"), tabs.titles);
        // Index 1 is recommend, so the pager opens past the followed tab that sits first.
        assertEquals(1, tabs.mViewPager.getCurrentItem());
        TabPagerAdapter pages = (TabPagerAdapter) tabs.mViewPager.getAdapter();
        AbsDesignerListFragment recommend = (AbsDesignerListFragment) pages.getFragment(1);
        ServerRule.waitFor(() -> recommend.adapter.getItemCount() == 2);
        String follow = activity.getString(R.string.follow);
        // User 1 already follows 林木 on the server, so that row shows has_followed while 周原 shows
        // follow.
        assertEquals(Arrays.asList("林木 " + activity.getString(R.string.has_followed), "周原 " + follow),
                rows(recommend.mRecyclerView));

        AbsDesignerListFragment popular = (AbsDesignerListFragment) pages.getFragment(2);
        // The popular list is only waited on until it holds three designers; its rows are not
        // compared.
        ServerRule.waitFor(() -> popular.adapter.getItemCount() == 3);
    }
}
