/*
 * Robolectric tests for the sales screen, whose pager holds a current-sales page, a past-sales
 * page and any category tabs cached from an earlier visit. open builds the activity and waits for
 * the pager adapter. tabs and page lay a view out by hand and collect its texts through
 * RecommendFragmentTest helpers; page first selects a tab and waits until that list holds the
 * expected number of rows. Past sales open SaleActivityDetailActivity, which the test builds from
 * the intent the click started.
 */
package com.garvinex.zuiworld.features.discover.sale.view;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.base.adapter.TabPagerAdapter;
import com.garvinex.zuiworld.common.utils.SettingsPrefs;
import com.garvinex.zuiworld.custom.views.ptrefreshlayout.PTRefreshLayout;
import com.garvinex.zuiworld.features.discover.view.RecommendFragmentTest;
import com.garvinex.zuiworld.testing.ServerRule;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SalesActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /**
     * Both fields are set again by each call to open, so after a reopen they point at the new
     * screen.
     */
    private SalesActivity activity;
    private ViewPager pager;

    private void open() {
        activity = Robolectric.buildActivity(SalesActivity.class).setup().get();
        pager = (ViewPager) activity.findViewById(R.id.all_could_buy_view_pager);
        ServerRule.waitFor(() -> pager.getAdapter() != null);
    }

    private List<String> tabs() {
        View indicator = activity.findViewById(R.id.all_could_buy_tab_indicator);
        // The indicator is laid out at a 60 pixel height so that the tab views exist before their
        // texts are read.
        RecommendFragmentTest.layout(indicator, 60);
        return RecommendFragmentTest.texts(indicator);
    }

    /** The list of the given page once it holds count rows. */
    private RecyclerView page(int index, int id, int count) {
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        // The fragment's view exists only after its page has been selected and the looper idled,
        // which is why those two steps come first.
        RecyclerView list = (RecyclerView) ((TabPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(id);
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == count);
        RecommendFragmentTest.layout(list, 4000);
        return list;
    }

    /** The current sale's banner and products come first; past sales are listed and open their own detail. */
    @Test
    public void currentSaleAndPastSales() {
        open();
        assertEquals(asList("Current Sales", "Past Sales"), tabs());
        List<String> current = RecommendFragmentTest.texts(page(0, R.id.all_could_buy_rv, 4));
        assertTrue(current.containsAll(asList("器物专场", "Limit 3 per person", "¥99.0", "¥128.0", "握在手里的温度", "一盏会呼吸的灯", "¥299.0")));
        // Exactly one product in the current sale carries the sold-out label.
        assertEquals(1, current.stream().filter(activity.getString(R.string.sell_over)::equals).count());

        RecyclerView past = page(1, R.id.past_sales_rv, 2);
        assertEquals(asList("0", "2", "0", "1"), RecommendFragmentTest.texts(past));
        // The second past sale's banner opens its detail, and the start is recorded on the
        // application's shadow.
        past.getChildAt(1).findViewById(R.id.past_sales_item_banner_sdv).performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SaleActivityDetailActivity.class.getName(), detail.getComponent().getClassName());

        SaleActivityDetailActivity sale = Robolectric.buildActivity(SaleActivityDetailActivity.class, detail).setup().get();
        assertEquals("Sale No. 1", ((TextView) sale.findViewById(R.id.base_title_text)).getText().toString());
        RecyclerView products = (RecyclerView) sale.findViewById(R.id.all_could_buy_rv);
        // The detail list is awaited until it holds three rows before it is laid out and read.
        ServerRule.waitFor(() -> products.getAdapter().getItemCount() == 3);
        RecommendFragmentTest.layout(products, 4000);
        assertTrue(RecommendFragmentTest.texts(products).containsAll(asList("木作专场", "一盏会呼吸的灯", "光从竹缝里落下")));

        // The same sale without products shows the empty view once it has loaded.
        Map<Integer, JsonObject> sales = ReflectionHelpers.getField(ReflectionHelpers.getField(rule.server, "state"), "sales");
        sales.get(detail.getIntExtra("extra_past_sale_activity_id", 0)).add("product_ids", new JsonArray());
        SaleActivityDetailActivity empty = Robolectric.buildActivity(SaleActivityDetailActivity.class, detail).setup().get();
        PTRefreshLayout refresh = (PTRefreshLayout) empty.findViewById(R.id.all_could_buy_prl);
        // The empty view is checked only once refreshing has stopped, so that the load has ended.
        ServerRule.waitFor(() -> !refresh.isRefreshing());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.ll_empty_view).getVisibility());
    }

    /** The sale tabs fetched on one visit are tabs of the next one, each with its own products. */
    @Test
    public void saleTabsFetchedOnceAreShownNextTime() {
        open();
        // The first visit stores the fetched tabs in SettingsPrefs; waiting for a non-empty cache
        // makes sure they are saved before the screen closes.
        ServerRule.waitFor(() -> !SettingsPrefs.getCachedSalesActivityTabsJson().isEmpty());
        activity.finish();
        open();
        // The second visit adds the two cached tabs after the two fixed ones, and the first
        // category tab lists five products.
        assertEquals(asList("Current Sales", "Past Sales", "家居", "服饰"), tabs());
        assertTrue(RecommendFragmentTest.texts(page(2, R.id.all_could_buy_rv, 5)).containsAll(asList("一盏会呼吸的灯", "光从竹缝里落下", "握在手里的温度")));
    }
}
