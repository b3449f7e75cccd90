/*
 * Robolectric tests of the discover fragment's tab pager. They cover which tabs appear when logged
 * in and logged out, which tab the pager opens on, what the Liked and followed-designer tabs list,
 * and how a logout event rebuilds the tabs. open hosts the fragment and waits for the pager
 * adapter. tabs and page then read the indicator and a page's list, so open must run first. Logout
 * is driven by posting a LogoutEvent through BusHelper.
 */
package com.garvinex.zuiworld.features.discover.view;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.adapter.TabPagerAdapter;
import com.garvinex.zuiworld.common.bus.BusHelper;
import com.garvinex.zuiworld.common.bus.event.LogoutEvent;
import com.garvinex.zuiworld.features.product.model.ProductModel;
import com.garvinex.zuiworld.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DiscoverFragmentTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private FragmentActivity activity;
    private ViewPager pager;

    private void open() {
        activity = RecommendFragmentTest.host(DiscoverFragment.newInstance(-1));
        pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // The adapter is present only once the pager is ready, so the tests wait for it before
        // reading tabs or pages.
        ServerRule.waitFor(() -> pager.getAdapter() != null);
    }

    private List<String> tabs() {
        View indicator = activity.findViewById(R.id.recycler_tab_indicator);
        // Laid out at 480 by 60 pixels before reading, so the tab text views are bound.
        RecommendFragmentTest.layout(indicator, 60);
        return RecommendFragmentTest.texts(indicator);
    }

    /** The list of the pager page at the given index. */
    private RecyclerView page(int index) {
        // Selecting the page and idling makes the pager create it, so getView does not return
        // null.
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = ((TabPagerAdapter) pager.getAdapter()).getItem(index);
        return (RecyclerView) page.getView().findViewById(R.id.recycler_view);
    }

    /** Logged in, the tab bar starts with Liked and From Followed and opens on Daily Picks; logging out removes both. */
    @Test
    public void followedDesignersProductsTabOnlyWhileLoggedIn() {
        rule.login(1);
        open();
        assertEquals(asList("Liked", "From Followed", "Daily Picks", "家居", "服饰"), tabs());
        // Index 2 is Daily Picks, the tab after the two personal tabs.
        assertEquals(2, pager.getCurrentItem());

        RecyclerView followed = page(1);
        // User 1's followed designers have two products, and both must appear.
        ServerRule.waitFor(() -> followed.getAdapter().getItemCount() == 2);
        RecommendFragmentTest.layout(followed, 4000);
        assertTrue(RecommendFragmentTest.texts(followed).containsAll(asList("一盏会呼吸的灯", "光从竹缝里落下")));

        BusHelper.post(new LogoutEvent());
        // The tabs are read right after the post without advancing the looper, so the rebuild
        // happens during the post itself.
        assertEquals(asList("Daily Picks", "家居", "服饰"), tabs());
        // With the personal tabs gone, Daily Picks moves to index 0 and is selected.
        assertEquals(0, pager.getCurrentItem());
    }

    /** The Liked tab shows the user's liked products; a cover opens the product. */
    @Test
    public void likedTabListsTheLikedProducts() {
        rule.login(1);
        open();
        RecyclerView liked = page(0);
        ServerRule.waitFor(() -> liked.getAdapter().getItemCount() == 2);
        RecommendFragmentTest.layout(liked, 4000);
        Set<String> opened = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            // Each tap first advances a second of looper time, so a click throttle does not drop
            // the second tap.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            liked.getChildAt(i).findViewById(R.id.img_cover).performClick();
            // Each cover opens an activity carrying the ProductModel as extra_model. The ids go
            // into a set, so the order of the rows does not matter.
            opened.add(((ProductModel) shadowOf(activity).getNextStartedActivity().getParcelableExtra("extra_model")).getId());
        }
        assertEquals(new HashSet<>(asList("101", "105")), opened);
    }

    /** Logged out there are no personal tabs: Daily Picks comes first. */
    @Test
    public void loggedOutStartsWithDailyPicks() {
        open();
        assertEquals(asList("Daily Picks", "家居", "服饰"), tabs());
        assertEquals(0, pager.getCurrentItem());
    }

    /** A user who follows no designer sees the tip to follow some. */
    @Test
    public void followedTabTellsWhenNoDesignerIsFollowed() {
        rule.login(3);
        // The followed-designers list fragment is hosted on its own for user 3, who follows no
        // designer. The tip view exists only once the empty result has been shown.
        FragmentActivity host = RecommendFragmentTest.host(new MineFollowDesignersProductListFragment());
        ServerRule.waitFor(() -> host.findViewById(R.id.text_empty_tips) != null);
        assertEquals(host.getString(R.string.mine_followed_products_empty_tips),
                ((TextView) host.findViewById(R.id.text_empty_tips)).getText().toString());
    }
}
