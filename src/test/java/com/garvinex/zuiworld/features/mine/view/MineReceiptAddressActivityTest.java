/*
 * Robolectric tests of the receipt-address screen, run against the server held by ServerRule.
 * open() logs in user 1, adds a second address through the API, builds the activity and lays out
 * its list so both rows exist as child views. The tests then tap those rows and check either the
 * server's address list or the activity's result.
 */
package com.garvinex.zuiworld.features.mine.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvinex.zuiworld.R;
import com.garvinex.zuiworld.api.ApiClient;
import com.garvinex.zuiworld.features.discover.view.RecommendFragmentTest;
import com.garvinex.zuiworld.features.mine.address.Address;
import com.garvinex.zuiworld.testing.ServerRule;
import com.google.gson.JsonArray;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineReceiptAddressActivityTest {
    @Rule
    public ServerRule rule = new ServerRule();

    private MineReceiptAddressActivity open(Intent intent) {
        // The address is added through the API, blocking, before the activity is built, so the
        // first load already sees it. Waiting for two items means user 1 starts with one address.
        rule.login(1);
        ApiClient.getApiInstance().addAddress("小林", null, "13900000002", "上海市", "上海市", "静安区", "南京西路 1 号")
                .toBlocking().single();
        MineReceiptAddressActivity activity = Robolectric.buildActivity(MineReceiptAddressActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view);
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Without a layout pass the RecyclerView has no child views, and row() would get null.
        RecommendFragmentTest.layout(list, 1920);
        return activity;
    }

    private View row(Activity activity, int position) {
        // Child index matches adapter position only while the list is unscrolled and every row is
        // attached.
        return ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(position);
    }

    @Test
    public void setsDefaultAndDeletes() {
        MineReceiptAddressActivity activity = open(new Intent());
        row(activity, 1).findViewById(R.id.default_check_txt).performClick();
        // Making the added address the default shows up as it moving to the front of the server's
        // list.
        ServerRule.waitFor(() -> rule.server.addresses(1).get(0).getAsJsonObject().get("username").getAsString().equals("小林"));

        // Row 0 still holds the first address here: after it is deleted, only the added one
        // remains.
        row(activity, 0).findViewById(R.id.del_txt).performClick();
        RecommendFragmentTest.clickPositive();
        ServerRule.waitFor(() -> rule.server.addresses(1).size() == 1);
        JsonArray left = rule.server.addresses(1);
        assertEquals("小林", left.get(0).getAsJsonObject().get("username").getAsString());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void returnsTheTappedAddressInSelectMode() {
        MineReceiptAddressActivity activity = open(new Intent().putExtra("extra_is_select_receipt_address", true));
        row(activity, 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Address picked = shadowOf(activity).getResultIntent().getParcelableExtra("extra_model");
        assertEquals("小林", picked.getUsername());
    }
}
