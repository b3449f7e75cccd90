/*
 * Hooks RecyclerHelper to a 20-item list of 100-px rows in a 1000-px viewport, with a trigger
 * threshold of 2. The test scrolls in steps and counts onLoadMore calls. itemCount and allLoaded
 * are fields, so a test can grow the list or mark it complete, and the adapter and listener read
 * the new values.
 */
package com.garvinex.zuiworld.custom.views.recycler;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecyclerHelperTest {
    private RecyclerView recyclerView;
    /**
     * Read by getItemCount, so raising it before notifying the adapter adds a page.
     */
    private int itemCount = 20;
    private int loads;
    private boolean allLoaded;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }
    };

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        RecyclerHelper.with(recyclerView, new RecyclerHelper.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loads++;
            }

            @Override
            public boolean isLoading() {
                // Always false, so nothing on the listener's side holds back a second load on the
                // same page.
                return false;
            }

            @Override
            public boolean hasLoadedAll() {
                return allLoaded;
            }
        }).setLoadingTriggerThreshold(2).build();
        // Measure and layout must run before scrolling, or the list has no children to scroll.
        layout();
    }

    private void layout() {
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        // Ten 100-px rows fill the 1000-px height, so the last visible index is the top offset
        // plus 999, divided by 100.
        recyclerView.layout(0, 0, 100, 1000);
    }

    @Test
    public void loadsOncePerPageWhenTheLastVisibleItemReachesTheThreshold() {
        recyclerView.scrollBy(0, 650);   // last visible item 16 of 0..19: 3 from the end
        assertEquals(0, loads);
        recyclerView.scrollBy(0, 100);   // item 17: within 2 of the last
        assertEquals(1, loads);
        // At offset 950 the last visible item is 19, yet the count stays at 1.
        recyclerView.scrollBy(0, 200);   // further scrolling on the same page
        assertEquals(1, loads);

        itemCount = 40;                  // the next page arrives
        adapter.notifyItemRangeInserted(20, 20);
        // Lays out again after the insert so that scrolling sees the 40 rows.
        layout();
        // Offset 2450: the last visible item is 34 of 0..39, 5 from the end, so no load.
        recyclerView.scrollBy(0, 1500);
        assertEquals(1, loads);
        // Offset 2950, the end of the list: the last visible item is 39, so the second page
        // triggers one load.
        recyclerView.scrollBy(0, 500);
        assertEquals(2, loads);
    }

    @Test
    public void noLoadOnceAllIsLoaded() {
        allLoaded = true;
        // Offset 1000 shows item 19, the last one, but hasLoadedAll returning true blocks the
        // load.
        recyclerView.scrollBy(0, 1000);
        assertEquals(0, loads);
    }
}
