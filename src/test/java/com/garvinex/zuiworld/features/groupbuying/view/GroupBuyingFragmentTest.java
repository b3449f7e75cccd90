/*
 * Drives the group-buying list end to end against the test server held by ServerRule. The fragment
 * is hosted in a bare activity and its RecyclerView fills from the server. The list is then laid
 * out so its rows exist, and their texts are checked. Finally a row click is caught as an outgoing
 * intent.
 */
package com.garvinex.zuiworld.features.groupbuying.view;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.features.discover.view.RecommendFragmentTest;
import com.garvinex.zuiworld.features.groupbuying.model.GroupBuying;
import com.garvinex.zuiworld.features.product.view.ProductDetailActivity;
import com.garvinex.zuiworld.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyingFragmentTest {
    @Rule
    public ServerRule rule = new ServerRule();

    /** The running campaign shows its product, booking price, days left and progress; the row opens the product as a group buy. */
    @Test
    public void listsTheCampaignsAndOpensOne() {
        FragmentActivity activity = RecommendFragmentTest.host(new GroupBuyingFragment());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.groupbuying_rv);
        // Loading is asynchronous, so the test polls until the single campaign arrives; asserting
        // earlier would see an empty adapter.
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // A RecyclerView has no child views until it is measured and laid out, and 2000 pixels of
        // height is enough for the one row.
        RecommendFragmentTest.layout(list, 2000);
        List<String> shown = RecommendFragmentTest.texts(list);
        assertTrue(shown.containsAll(asList("手工餐盘", "¥88.0", "¥128.0", "2 days left", "At 0/10 booked",
                activity.getString(R.string.product_groupbuying_buy_immediately))));

        list.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The extra defaults to false here, so the assertion fails if the row opened the product
        // as an ordinary purchase.
        assertTrue(opened.getBooleanExtra("extra_intent_from_groupbuying", false));
        assertEquals(1, ((GroupBuying) opened.getParcelableExtra("extra_group_buying_model")).getBookingId());
    }
}
