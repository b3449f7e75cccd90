/*
 * Checks the two tabs of the user's collections screen against user 1's data on the test server.
 * The helper list switches the pager and idles the looper so the tab's fragment gets its view,
 * then returns that fragment's RecyclerView. Each list is awaited and laid out before its texts or
 * rows are used.
 */
package com.garvinex.zuiworld.features.mine.view;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.adapter.TabPagerAdapter;
import com.garvinex.zuiworld.features.daily.model.DailyModel;
import com.garvinex.zuiworld.features.daily.view.DailyActivity;
import com.garvinex.zuiworld.features.discover.view.RecommendFragmentTest;
import com.garvinex.zuiworld.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineCollectionsActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** The first tab lists the articles the user saved (favored), the second those liked; a row opens the article. */
    @Test
    public void tabsListSavedAndLikedArticles() {
        rule.login(1);
        MineCollectionsActivity activity = Robolectric.buildActivity(MineCollectionsActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        assertEquals(asList("Saved", "Liked"), asList(pager.getAdapter().getPageTitle(0), pager.getAdapter().getPageTitle(1)));

        RecyclerView saved = list(pager, 0);
        ServerRule.waitFor(() -> saved.getAdapter().getItemCount() == 1);
        RecommendFragmentTest.layout(saved, 800);
        // The single saved row supplies both strings, in this order.
        assertEquals(asList("林木的木头灯", "一个人和一盏灯"), RecommendFragmentTest.texts(saved));

        RecyclerView liked = list(pager, 1);
        ServerRule.waitFor(() -> liked.getAdapter().getItemCount() == 1);
        RecommendFragmentTest.layout(liked, 800);
        // The liked list holds only article 2, which the row click must pass on.
        liked.getChildAt(0).performClick();
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(DailyActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(2, ((DailyModel) article.getParcelableExtra("extra_model")).getArticleId());
    }

    private static RecyclerView list(ViewPager pager, int index) {
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        // Relies on getItem returning the fragment the pager attached, because a fresh instance
        // would have no view.
        return (RecyclerView) ((TabPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.recycler_view);
    }
}
