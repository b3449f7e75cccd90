/*
 * Tests that the category product list fragment shows all the products of a category, then narrows
 * them to one sub-category picked from its popup spinner. The category is parsed from inline JSON
 * with Category.parseCategories, and the fragment is hosted through RecommendFragmentTest.host.
 * The popup is reached through the latest popup window recorded by the application shadow.
 */
package com.garvinex.zuiworld.features.discover.view;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.TextView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.features.discover.model.Category;
import com.garvinex.zuiworld.testing.ServerRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryProductListFragmentTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** The page of 家居 lists all its products; choosing 灯具 in the spinner narrows the list to that sub-category. */
    @Test
    public void categoryListsItsProductsAndTheSpinnerPicksASubCategory() throws Exception {
        // The products come from the server, so category id 1 and sub-category ids 11 and 12
        // decide what the lists below hold.
        Category home = Category.parseCategories(new JSONObject("{\"categories\":[{\"id\":1,\"name\":\"家居\","
                + "\"sub_categories\":[{\"id\":11,\"name\":\"灯具\"},{\"id\":12,\"name\":\"餐具\"}]}]}")).get(0);
        FragmentActivity activity = RecommendFragmentTest.host(CategoryProductListFragment.newInstance(home));
        TextView spinner = (TextView) activity.findViewById(R.id.category_box);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        // All four products of the category must load before the spinner is touched.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 4);
        RecommendFragmentTest.layout(list, 4000);
        assertTrue(RecommendFragmentTest.texts(list).containsAll(asList("一盏会呼吸的灯", "握在手里的温度", "好好吃饭", "光从竹缝里落下")));
        assertEquals("All", spinner.getText().toString());

        long now = SystemClock.uptimeMillis();
        // The tap is sent as raw down and up events with the same timestamp, at a point inside the
        // view.
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        spinner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        // The choices live in a popup window, not in the activity's view tree, so they are found
        // through the latest popup that the application shadow recorded.
        RecyclerView choices = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.recycler_view);
        // Laid out 400 pixels high so that all three choice rows exist as children.
        RecommendFragmentTest.layout(choices, 400);
        assertEquals(asList("All", "灯具", "餐具"), RecommendFragmentTest.texts(choices));
        // Child 1 is 灯具; child 0 would be All.
        choices.getChildAt(1).performClick();

        // Only the two 灯具 products remain, 好好吃饭 is gone, and the spinner shows the chosen name.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 2);
        RecommendFragmentTest.layout(list, 4000);
        List<String> shown = RecommendFragmentTest.texts(list);
        assertTrue(shown.containsAll(asList("一盏会呼吸的灯", "光从竹缝里落下")));
        assertFalse(shown.contains("好好吃饭"));
        assertEquals("灯具", spinner.getText().toString());
    }
}
